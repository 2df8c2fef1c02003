// Stand-in for NeoForge 21.1, which no registry here serves: only what simplestamina calls.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
