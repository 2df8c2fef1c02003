// Stand-in for Minecraft 1.21.1, which no registry here serves: only what simplestamina calls.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/** Named numbers; a missing key reads as 0. */
public class CompoundTag {
    private final Map<String, Number> tags = new HashMap<>();

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public int getInt(String key) {
        return tags.getOrDefault(key, 0).intValue();
    }

    public void putInt(String key, int value) {
        tags.put(key, value);
    }

    public double getDouble(String key) {
        return tags.getOrDefault(key, 0).doubleValue();
    }

    public void putDouble(String key, double value) {
        tags.put(key, value);
    }
}
