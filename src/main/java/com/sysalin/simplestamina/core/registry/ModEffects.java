/*
 * Declares three mob effects in a deferred register for the "simplestamina" namespace. Fatigue and
 * energy share one instant class that changes a player's fatigue through FatigueSystem once, at
 * the moment it applies, and differ only in the sign of the change. Endurance is a plain timed
 * beneficial effect.
 */
package com.sysalin.simplestamina.core.registry;

import com.sysalin.simplestamina.common.handler.FatigueSystem;
import com.sysalin.simplestamina.config.ModConfig;

import javax.annotation.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.InstantenousMobEffect;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEffects {
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, "simplestamina");

    /**
     * Harmful variant: isEnergy false, so applying it raises fatigue.
     */
    public static final DeferredHolder<MobEffect, MobEffect> FATIGUE_EFFECT = EFFECTS.register("fatigue_effect",
            () -> new InstantFatigueEffect(MobEffectCategory.HARMFUL, 0x330000, false));

    /**
     * Beneficial variant: isEnergy true, so the same computed amount is subtracted.
     */
    public static final DeferredHolder<MobEffect, MobEffect> ENERGY_EFFECT = EFFECTS.register("energy_effect",
            () -> new InstantFatigueEffect(MobEffectCategory.BENEFICIAL, 0xFFFF00, true));

    public static final DeferredHolder<MobEffect, MobEffect> ENDURANCE_EFFECT = EFFECTS.register("endurance_effect",
            EnduranceEffect::new);

    // Instant effect that adds or removes fatigue once when applied
    public static class InstantFatigueEffect extends InstantenousMobEffect {
        /**
         * Picks the sign passed to FatigueSystem.addFatigue; the amount itself is computed
         * identically for both variants.
         */
        private final boolean isEnergy;

        public InstantFatigueEffect(MobEffectCategory category, int color, boolean isEnergy) {
            super(category, color);
            this.isEnergy = isEnergy;
        }

        @Override
        public void applyInstantenousEffect(@Nullable Entity source, @Nullable Entity indirectSource, LivingEntity entity, int amplifier, double multiplier) {
            // Non-player targets, such as mobs hit by a splash, are ignored.
            if (entity instanceof Player player) {
                // Amount is based on the Instant Fatigue config and the potion tier
                int amount = (int) (ModConfig.INSTANT_FATIGUE_BASE_AMOUNT.get() * (amplifier + 1) * multiplier);

                if (isEnergy) {
                    // Energy potions reduce fatigue
                    FatigueSystem.addFatigue(player, -amount);
                } else {
                    // Fatigue potions increase fatigue
                    FatigueSystem.addFatigue(player, amount);
                }
            }
        }
    }

    /**
     * Timed beneficial effect; the potions that carry it supply its duration and tier.
     */
    public static class EnduranceEffect extends MobEffect {
        public EnduranceEffect() {
            super(MobEffectCategory.BENEFICIAL, 0x00AADD);
        }
        @Override
        public void onEffectStarted(LivingEntity entity, int amplifier) {
        }
    }
}
