// Stand-in for Minecraft 1.21.1, which no registry here serves: only what simplestamina calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    // A 1280x720 window at gui scale 3.
    private final Window window = new Window(427, 240);
    // The client's own player; the host sets it when the player joins.
    @Nullable
    public Player player;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Window getWindow() {
        return window;
    }
}
