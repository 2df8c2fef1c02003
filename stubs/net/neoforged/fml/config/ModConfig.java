// Stand-in for NeoForge 21.1, which no registry here serves: only what simplestamina calls.
package net.neoforged.fml.config;

public class ModConfig {
    public enum Type {
        COMMON, CLIENT
    }
}
