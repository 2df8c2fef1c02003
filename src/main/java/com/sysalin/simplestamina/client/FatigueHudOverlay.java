/*
 * Draws the player's fatigue bar on the client HUD, registered as a GUI layer drawn above all the
 * others. Each frame, render reads fatigue and its maximum from the local player's persistent data
 * under the keys FatigueSystem defines, turns them into a 0–1 fraction and draws an 81-pixel
 * background strip plus a proportional fill strip. The bar sits at a configurable offset from the
 * bottom centre of the screen and is raised above mount hearts and air bubbles when those are
 * showing.
 */
package com.sysalin.simplestamina.client;

import com.sysalin.simplestamina.common.handler.FatigueSystem;
import com.sysalin.simplestamina.config.ClientConfig;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;

@EventBusSubscriber(modid = "simplestamina", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class FatigueHudOverlay {
    /**
     * Both strips come from one 256x256 texture: the background row starts at v=0 and the fill row
     * at v=9, and each is 81x9 pixels.
     */
    private static final ResourceLocation FATIGUE_HUD =
            ResourceLocation.fromNamespaceAndPath("simplestamina", "textures/gui/fatigue_ui.png");

    @SubscribeEvent
    public static void onRegisterGuiLayers(RegisterGuiLayersEvent event) {
        event.registerAboveAll(ResourceLocation.fromNamespaceAndPath("simplestamina", "fatigue_hud"), FatigueHudOverlay::render);
    }

    public static void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        final Minecraft minecraft = Minecraft.getInstance();
        final Player player = minecraft.player;
        // Creative and spectator players get no bar, matching the server side, which never changes
        // fatigue in those modes.
        if (player == null || player.isCreative() || player.isSpectator()) {
            return;
        }

        final int screenWidth = minecraft.getWindow().getGuiScaledWidth();
        final int screenHeight = minecraft.getWindow().getGuiScaledHeight();
        final int fatigue = player.getPersistentData().getInt(FatigueSystem.FATIGUE_KEY);
        // With no stored maximum, 1000 is used, so a fatigue of 250 reads as 0.25.
        final int maxFatigue = player.getPersistentData().contains(FatigueSystem.MAX_FATIGUE_KEY)
                ? player.getPersistentData().getInt(FatigueSystem.MAX_FATIGUE_KEY)
                : 1000;
        // Clamping keeps the fill inside the background; for example 1200 out of 1000 is drawn as
        // 1.0.
        final float percent = Math.max(0.0f, Math.min(1.0f, (float) fatigue / maxFatigue));

        // These defaults stay in effect if reading the client config throws.
        int xOffset = 10;
        int yOffset = -49;

        try {
            xOffset = ClientConfig.STAMINA_X_OFFSET.get();
            yOffset = ClientConfig.STAMINA_Y_OFFSET.get();
        } catch (Exception e) {
            System.err.println("[SimpleStamina] Ошибка чтения конфигурации интерфейса: " + e.getMessage());
        }

        // The bar is anchored to the horizontal centre and the bottom edge, so the defaults give x
        // = centre + 10 and y = height − 49.
        int x = (screenWidth / 2) + xOffset;
        int y = screenHeight + yOffset;

        // Поднимаем полосу над сердцами ездового животного
        if (player.getVehicle() instanceof LivingEntity vehicle) {
            final float maxHealth = vehicle.getMaxHealth();
            // Each heart row holds 20 health, so max health 53 gives ceil(2.65) = 3 rows and
            // raises the bar by 20 pixels; the first row causes no shift.
            final int heartRows = (int) Math.ceil(maxHealth / 20.0f);
            if (heartRows > 1) {
                y -= (heartRows - 1) * 10;
            }
        }

        // Air bubbles appear while air is below its maximum, so the bar moves up one more row.
        if (player.getAirSupply() < player.getMaxAirSupply()) {
            y -= 10;
        }

        guiGraphics.blit(FATIGUE_HUD, x, y, 0.0f, 0.0f, 81, 9, 256, 256);
        // The width is truncated, so half fatigue gives 40 pixels. A zero width skips the second
        // blit entirely.
        int fillWidth = (int) (81.0f * percent);
        if (fillWidth > 0) {
            guiGraphics.blit(FATIGUE_HUD, x, y, 0.0f, 9.0f, fillWidth, 9, 256, 256);
        }
    }
}
