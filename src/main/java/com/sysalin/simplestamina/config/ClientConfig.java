/*
 * Defines two client-side integer settings that place the stamina bar on the HUD, both inside one
 * pushed section. The static block pushes the section, defines the values, pops it and only then
 * builds SPEC.
 */
package com.sysalin.simplestamina.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ClientConfig {
    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.IntValue STAMINA_X_OFFSET;
    public static final ModConfigSpec.IntValue STAMINA_Y_OFFSET;

    static {
        BUILDER.push("Stamina HUD Settings");

        STAMINA_X_OFFSET = BUILDER
                .comment("Смещение полоски выносливости по оси X от центра экрана (по умолчанию +10)")
                .defineInRange("staminaXOffset", 10, -1000, 1000);

        STAMINA_Y_OFFSET = BUILDER
                .comment("Позиция полоски по оси Y относительно низа экрана (по умолчанию -49)")
                .defineInRange("staminaYOffset", -49, -1000, 0);

        BUILDER.pop();
        SPEC = BUILDER.build();
    }
}
