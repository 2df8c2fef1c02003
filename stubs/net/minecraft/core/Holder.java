// Stand-in for Minecraft 1.21.1, which no registry here serves: only what simplestamina calls.
package net.minecraft.core;

public interface Holder<T> {
    T value();

    /** A built-in entry under its id. */
    record Reference<T>(String id, T value) implements Holder<T> {
        @Override
        public String toString() {
            return id;
        }
    }
}
