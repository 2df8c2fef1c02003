// Stand-in for NeoForge 21.1, which no registry here serves: only what simplestamina calls.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceLocation id;
    @Nullable
    private T value;

    DeferredHolder(ResourceLocation id) {
        this.id = id;
    }

    /**
     * Set by direct call, not looked up in a registry as NeoForge does.
     */
    void bind(T value) {
        this.value = value;
    }

    @Override
    public R value() {
        return get();
    }

    @Override
    public T get() {
        if (value == null) {
            throw new IllegalStateException("Trying to access unbound value: " + id);
        }
        return value;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
