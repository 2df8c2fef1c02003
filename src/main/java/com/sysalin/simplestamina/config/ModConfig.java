/*
 * Declares the common gameplay settings for stamina: the fatigue maximum and its per-level bonus,
 * fatigue added per action, recovery rules and potion durations. One static initializer creates a
 * builder, defines each value inside one of four pushed sections, pops each section and builds
 * SPEC at the end. Because each key sits under the section pushed before it, its path is the
 * section name plus the key, such as max_fatigue_settings.maxFatigue. The final IntValue and
 * DoubleValue fields keep the handles that the define calls return.
 */
package com.sysalin.simplestamina.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
    public static final ModConfigSpec SPEC;

    // --- Максимальная выносливость ---
    public static final ModConfigSpec.IntValue MAX_FATIGUE;
    public static final ModConfigSpec.IntValue ENDURANCE_BOOST;

    // --- Расход выносливости ---
    public static final ModConfigSpec.IntValue BREAK_BLOCK_COST;
    public static final ModConfigSpec.IntValue PLACE_BLOCK_COST;
    public static final ModConfigSpec.IntValue JUMP_COST;
    public static final ModConfigSpec.IntValue MOVEMENT_COST;

    // --- Восстановление выносливости ---
    public static final ModConfigSpec.IntValue EAT_RECOVERY_MULTIPLIER;
    public static final ModConfigSpec.DoubleValue WAKE_UP_RECOVERY_RATIO;
    public static final ModConfigSpec.IntValue IDLE_TIMER_TICKS;
    public static final ModConfigSpec.IntValue IDLE_RECOVERY_MIN_THRESHOLD;
    public static final ModConfigSpec.IntValue IDLE_RECOVERY_AMOUNT;

    // --- Настройки зелий ---
    public static final ModConfigSpec.IntValue INSTANT_FATIGUE_BASE_AMOUNT;
    public static final ModConfigSpec.IntValue ENDURANCE_POTION_DURATION;
    public static final ModConfigSpec.IntValue STRONG_ENDURANCE_POTION_DURATION;
    public static final ModConfigSpec.IntValue LONG_ENDURANCE_POTION_DURATION;

    static {
        // The builder is a local variable, so only this block can add entries to it, unlike the
        // public builder in ClientConfig.
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        builder.comment("Настройки максимальной выносливости (усталости)").push("max_fatigue_settings");
        MAX_FATIGUE = builder
                .comment("Базовое максимальное значение усталости")
                .defineInRange("maxFatigue", 1000, 1, Integer.MAX_VALUE);
        ENDURANCE_BOOST = builder
                .comment("Прибавка к максимальной выносливости за каждый уровень эффекта Стойкости (Endurance)")
                .defineInRange("enduranceBoostPerLevel", 250, 0, Integer.MAX_VALUE);
        builder.pop();

        builder.comment("Настройки расхода выносливости").push("consumption_settings");
        BREAK_BLOCK_COST = builder
                .comment("Сколько усталости добавляется при ломании блока")
                .defineInRange("breakBlockCost", 1, 0, Integer.MAX_VALUE);
        PLACE_BLOCK_COST = builder
                .comment("Сколько усталости добавляется при установке блока")
                .defineInRange("placeBlockCost", 1, 0, Integer.MAX_VALUE);
        JUMP_COST = builder
                .comment("Сколько усталости добавляется при прыжке")
                .defineInRange("jumpCost", 1, 0, Integer.MAX_VALUE);
        MOVEMENT_COST = builder
                .comment("Сколько усталости добавляется при движении (раз в секунду / 20 тиков)")
                .defineInRange("movementCost", 1, 0, Integer.MAX_VALUE);
        builder.pop();

        builder.comment("Настройки восстановления выносливости").push("recovery_settings");
        EAT_RECOVERY_MULTIPLIER = builder
                .comment("Множитель сытости еды для восстановления выносливости (nutrition * множитель)")
                .defineInRange("eatRecoveryMultiplier", 10, 0, Integer.MAX_VALUE);
        WAKE_UP_RECOVERY_RATIO = builder
                .comment("Какая доля текущей усталости снимается при пробуждении (0.5 = 50%)")
                .defineInRange("wakeUpRecoveryRatio", 0.5, 0.0, 1.0);
        IDLE_TIMER_TICKS = builder
                .comment("Сколько тиков нужно стоять на месте, чтобы началось пассивное восстановление")
                .defineInRange("idleTimerTicks", 200, 0, Integer.MAX_VALUE);
        IDLE_RECOVERY_MIN_THRESHOLD = builder
                .comment("Ниже какого значения усталость не будет пассивно восстанавливаться на месте")
                .defineInRange("idleRecoveryMinThreshold", 300, 0, Integer.MAX_VALUE);
        IDLE_RECOVERY_AMOUNT = builder
                .comment("Сколько усталости восстанавливается за один цикл пассивного отдыха")
                .defineInRange("idleRecoveryAmount", 10, 0, Integer.MAX_VALUE);
        builder.pop();

        builder.comment("Настройки зелий и эффектов").push("potion_settings");
        INSTANT_FATIGUE_BASE_AMOUNT = builder
                .comment("Базовое количество изменения усталости от моментальных эффектов усталости/энергии")
                .defineInRange("instantFatigueBaseAmount", 100, 0, Integer.MAX_VALUE);
        ENDURANCE_POTION_DURATION = builder
                .comment("Длительность обычного зелья Стойкости в тиках (20 тиков = 1 секунда)")
                .defineInRange("endurancePotionDuration", 3600, 1, Integer.MAX_VALUE);
        STRONG_ENDURANCE_POTION_DURATION = builder
                .comment("Длительность усиленного зелья Стойкости в тиках")
                .defineInRange("strongEndurancePotionDuration", 1800, 1, Integer.MAX_VALUE);
        LONG_ENDURANCE_POTION_DURATION = builder
                .comment("Длительность удлиненного зелья Стойкости в тиках")
                .defineInRange("longEndurancePotionDuration", 9600, 1, Integer.MAX_VALUE);
        builder.pop();

        // This call comes after the last pop, so every section is closed before the spec is built.
        SPEC = builder.build();
    }
}
