// Stand-in for Minecraft 1.21.1, which no registry here serves: only what simplestamina calls.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.alchemy.Potion;

public class Registries {
    /**
     * These keys hold only a location, while Minecraft's registry keys also name the root
     * registry.
     */
    public static final ResourceKey<Registry<MobEffect>> MOB_EFFECT =
            new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "mob_effect"));
    public static final ResourceKey<Registry<Potion>> POTION =
            new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "potion"));
}
