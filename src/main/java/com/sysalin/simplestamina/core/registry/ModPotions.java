/*
 * Registers seven potions. Fatigue and energy potions wrap the instant effects with a one-tick
 * duration, using amplifier 0 for normal and 1 for strong. Endurance potions use DynamicPotion,
 * whose effect duration is read from ModConfig each time getEffects is called rather than when the
 * registry entry is built.
 */
package com.sysalin.simplestamina.core.registry;

import com.sysalin.simplestamina.config.ModConfig;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.Potion;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModPotions {
    public static final DeferredRegister<Potion> POTIONS =
            DeferredRegister.create(Registries.POTION, "simplestamina");

    // ── Standard fixed-duration potions ──────────────────────────────────────
    public static final DeferredHolder<Potion, Potion> FATIGUE_POTION = POTIONS.register("fatigue",
            () -> new Potion(new MobEffectInstance(ModEffects.FATIGUE_EFFECT, 1, 0)));

    /**
     * Amplifier 1 doubles the fatigue added, through the (amplifier + 1) factor in
     * InstantFatigueEffect.
     */
    public static final DeferredHolder<Potion, Potion> STRONG_FATIGUE_POTION = POTIONS.register("strong_fatigue",
            () -> new Potion(new MobEffectInstance(ModEffects.FATIGUE_EFFECT, 1, 1)));

    public static final DeferredHolder<Potion, Potion> ENERGY_POTION = POTIONS.register("energy",
            () -> new Potion(new MobEffectInstance(ModEffects.ENERGY_EFFECT, 1, 0)));

    public static final DeferredHolder<Potion, Potion> STRONG_ENERGY_POTION = POTIONS.register("strong_energy",
            () -> new Potion(new MobEffectInstance(ModEffects.ENERGY_EFFECT, 1, 1)));

    /**
     * The supplier is wrapped so ENDURANCE_POTION_DURATION is read on demand rather than at
     * registration.
     */
    public static final DeferredHolder<Potion, Potion> ENDURANCE_POTION = POTIONS.register("endurance",
            () -> new DynamicPotion(() -> new MobEffectInstance(ModEffects.ENDURANCE_EFFECT, ModConfig.ENDURANCE_POTION_DURATION.get(), 0)));

    public static final DeferredHolder<Potion, Potion> STRONG_ENDURANCE_POTION = POTIONS.register("strong_endurance",
            () -> new DynamicPotion(() -> new MobEffectInstance(ModEffects.ENDURANCE_EFFECT, ModConfig.STRONG_ENDURANCE_POTION_DURATION.get(), 1)));

    /**
     * Same amplifier as the normal endurance potion; only the config key for its duration differs.
     */
    public static final DeferredHolder<Potion, Potion> LONG_ENDURANCE_POTION = POTIONS.register("long_endurance",
            () -> new DynamicPotion(() -> new MobEffectInstance(ModEffects.ENDURANCE_EFFECT, ModConfig.LONG_ENDURANCE_POTION_DURATION.get(), 0)));

    // ── Dynamic Potion Helper ────────────────────────────────────────────────
    // Overrides getEffects() to return the live config-backed supplier value,
    // so the config is not read when the potion is constructed.
    public static class DynamicPotion extends Potion {
        /**
         * Called on every getEffects request, so it must be usable whenever the config values are
         * available.
         */
        private final Supplier<MobEffectInstance> effectSupplier;

        public DynamicPotion(Supplier<MobEffectInstance> effectSupplier) {
            super(); // no effect instances passed, avoids early config access
            this.effectSupplier = effectSupplier;
        }

        @Override
        public List<MobEffectInstance> getEffects() {
            // Builds a fresh single-element immutable list on each call, so a changed config
            // duration applies to the next lookup without re-registering the potion.
            return List.of(effectSupplier.get());
        }
    }
}
