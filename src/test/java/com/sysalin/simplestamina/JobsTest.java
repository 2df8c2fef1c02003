/*
 * Tests each feature of the mod through Host, whose static block runs once for the whole JVM;
 * registrations, configs and bus listeners are therefore shared by every test. Each test starts
 * from Host.login, which makes new server and client players, so fatigue never carries over
 * between tests. The config test rewrites the shared common config and restores it in a finally
 * block so later tests see the defaults again. The static helpers here are also used by RulesTest.
 */
package com.sysalin.simplestamina;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sysalin.simplestamina.common.handler.FatigueSystem;
import com.sysalin.simplestamina.config.ModConfig;
import com.sysalin.simplestamina.core.registry.ModEffects;
import com.sysalin.simplestamina.core.registry.ModPotions;
import com.sysalin.simplestamina.example.Host;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.Potions;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.entity.player.PlayerWakeUpEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import org.junit.jupiter.api.Test;

/** One test for each job in ../shared/JOBS.md, through the mod as the example host loads it. */
class JobsTest {
    /**
     * 427 / 2 is 213 in integer division, so the bar's left edge is column 223 of the 427 x 240
     * gui-scaled window.
     */
    static final int BAR_X = 427 / 2 + 10;
    /**
     * Row 191, which is 49 rows above the bottom edge.
     */
    static final int BAR_Y = 240 - 49;

    static void post(Event event) {
        NeoForge.EVENT_BUS.post(event);
    }

    static int fatigue(Player player) {
        // Reads the server player's data; a key that was never written reads as 0.
        return player.getPersistentData().getInt(FatigueSystem.FATIGUE_KEY);
    }

    static void ticks(Player player, int count) {
        for (int i = 0; i < count; i++) {
            Host.tick(player);
        }
    }

    /** The top row of the drawn bar at its left edge, or -1 when nothing is drawn. */
    static int barTop(BufferedImage image) {
        // Scans the bar's left column from the top; a pixel never drawn stays 0 in the ARGB image,
        // so the first non-zero row is the bar's top.
        for (int y = 0; y < image.getHeight(); y++) {
            if (image.getRGB(BAR_X, y) != 0) {
                return y;
            }
        }
        return -1;
    }

    @Test
    void loadingTheModRegistersEffectsPotionsConfigsAndRecipes() {
        // Adding a GUI layer or a brewing recipe means updating these counts.
        assertEquals(1, Host.LAYERS.size());
        assertEquals(7, Host.RECIPES.size());
        // Only checks that get succeeds for each of the three effects and seven potions.
        List.<Supplier<?>>of(ModEffects.FATIGUE_EFFECT, ModEffects.ENERGY_EFFECT, ModEffects.ENDURANCE_EFFECT, ModPotions.FATIGUE_POTION,
                ModPotions.STRONG_FATIGUE_POTION, ModPotions.ENERGY_POTION, ModPotions.STRONG_ENERGY_POTION, ModPotions.ENDURANCE_POTION,
                ModPotions.STRONG_ENDURANCE_POTION, ModPotions.LONG_ENDURANCE_POTION).forEach(Supplier::get);
        // Registering the configs writes these files into the directory that Host gave the
        // ModContainer.
        assertTrue(Files.exists(Path.of("config/simplestamina-common.toml")));
        assertTrue(Files.exists(Path.of("config/simplestamina-client.toml")));
    }

    @Test
    void breakingPlacingJumpingAndMovingBuildFatigue() {
        Player player = Host.login();
        // One point each for breaking, placing and jumping makes 3.
        post(new BlockEvent.BreakEvent(player));
        post(new BlockEvent.EntityPlaceEvent(player));
        post(new LivingEvent.LivingJumpEvent(player));
        assertEquals(3, fatigue(player));
        // With 0.2 blocks per tick, fatigue stays 3 for ticks 1 to 19 and reaches 4 on tick 20.
        for (int i = 1; i <= 20; i++) {
            player.setPos(i * 0.2, 0, 0);
            Host.tick(player);
            assertEquals(i < 20 ? 3 : 4, fatigue(player));
        }
    }

    @Test
    void foodSleepAndStandingStillRecoverFatigue() {
        Player player = Host.login();
        // Then bread takes 800 to 750, waking halves 750 to 375, 199 still ticks change nothing,
        // and the 200th removes 10, leaving 365.
        FatigueSystem.addFatigue(player, 800);
        post(new LivingEntityUseItemEvent.Finish(player, new ItemStack(Items.BREAD)));
        assertEquals(750, fatigue(player));
        post(new PlayerWakeUpEvent(player));
        assertEquals(375, fatigue(player));
        ticks(player, 199);
        assertEquals(375, fatigue(player));
        Host.tick(player);
        assertEquals(365, fatigue(player));
    }

    @Test
    void fullFatigueGivesTheTopTierRenewedEvery20Ticks() {
        Player player = Host.login();
        FatigueSystem.addFatigue(player, 1000);
        // Each check sees durations of 40 again, not counting down, because the tier effects are
        // renewed every 20 ticks.
        for (int tick = 20; tick <= 80; tick += 20) {
            ticks(player, 20);
            assertEquals("[minecraft:slowness 2 (40), minecraft:weakness 2 (40), minecraft:mining_fatigue 2 (40), minecraft:hunger 0 (40)]",
                    player.getActiveEffects().toString());
        }
    }

    @Test
    void storedMaxAndEnduranceSetTheMaximum() {
        Player player = Host.login();
        // A new player has the default maximum of 1000; strong endurance raises it to 1500.
        assertEquals(1000, FatigueSystem.getMaxFatigue(player));
        Host.drink(player, ModPotions.STRONG_ENDURANCE_POTION);
        assertEquals(1500, FatigueSystem.getMaxFatigue(player));
        player.getPersistentData().putInt(FatigueSystem.MAX_FATIGUE_KEY, 500);
        // The result of 1000 is the stored 500 plus the 500 that strong endurance added above
        // (1500 − 1000).
        FatigueSystem.addFatigue(player, 5000);
        assertEquals(1000, fatigue(player));
    }

    @Test
    void potionsChangeFatigueAtOnceOrGrantEndurance() {
        Player player = Host.login();
        // Fatigue +100, strong fatigue +200 gives 300, energy −100 gives 200, and strong energy
        // −200 gives 0.
        int[] expected = {100, 300, 200, 0};
        List<Holder<Potion>> instant = List.of(ModPotions.FATIGUE_POTION, ModPotions.STRONG_FATIGUE_POTION, ModPotions.ENERGY_POTION,
                ModPotions.STRONG_ENERGY_POTION);
        for (int i = 0; i < instant.size(); i++) {
            Host.drink(player, instant.get(i));
            assertEquals(expected[i], fatigue(player));
        }
        // Durations are in ticks: 3600, 1800 and 9600.
        assertEquals("[simplestamina:endurance_effect 0 (3600)]", enduranceOf(ModPotions.ENDURANCE_POTION));
        assertEquals("[simplestamina:endurance_effect 1 (1800)]", enduranceOf(ModPotions.STRONG_ENDURANCE_POTION));
        assertEquals("[simplestamina:endurance_effect 0 (9600)]", enduranceOf(ModPotions.LONG_ENDURANCE_POTION));
    }

    static String enduranceOf(Holder<Potion> potion) {
        // A fresh player on each call, so the effects of one potion never show up in another's
        // result.
        Player player = Host.login();
        Host.drink(player, potion);
        return player.getActiveEffects().toString();
    }

    @Test
    void brewingStandMakesTheSevenPotions() {
        Object[][] recipes = {{Potions.AWKWARD, Items.ROTTEN_FLESH, ModPotions.FATIGUE_POTION},
                {Potions.AWKWARD, Items.SWEET_BERRIES, ModPotions.ENERGY_POTION},
                {ModPotions.FATIGUE_POTION, Items.GLOWSTONE_DUST, ModPotions.STRONG_FATIGUE_POTION},
                {ModPotions.ENERGY_POTION, Items.GLOWSTONE_DUST, ModPotions.STRONG_ENERGY_POTION},
                {Potions.AWKWARD, Items.COCOA_BEANS, ModPotions.ENDURANCE_POTION},
                {ModPotions.ENDURANCE_POTION, Items.REDSTONE, ModPotions.LONG_ENDURANCE_POTION},
                {ModPotions.ENDURANCE_POTION, Items.GLOWSTONE_DUST, ModPotions.STRONG_ENDURANCE_POTION}};
        for (Object[] recipe : recipes) {
            @SuppressWarnings("unchecked")
            ItemStack output = Host.brew(Host.bottle((Holder<Potion>) recipe[0]), new ItemStack((Item) recipe[1]));
            assertTrue(output.is(Items.POTION));
            @SuppressWarnings("unchecked")
            Holder<Potion> expected = (Holder<Potion>) recipe[2];
            // The message names the potion whose recipe failed.
            assertTrue(output.get(DataComponents.POTION_CONTENTS).is(expected), recipe[2].toString());
        }
    }

    @Test
    void clientReceivesFatigueAndMaxOnLoginAndAfterChanges() {
        Player player = Host.login();
        Player client = Minecraft.getInstance().player;
        // The login event alone already syncs the default maximum to the client.
        assertEquals(1000, client.getPersistentData().getInt(FatigueSystem.MAX_FATIGUE_KEY));
        Host.drink(player, ModPotions.ENDURANCE_POTION);
        // Drinking endurance is not checked on the client; the jump's sync carries both fatigue 1
        // and the 1250 maximum that endurance allows.
        post(new LivingEvent.LivingJumpEvent(player));
        assertEquals(1, fatigue(client));
        assertEquals(1250, client.getPersistentData().getInt(FatigueSystem.MAX_FATIGUE_KEY));
    }

    @Test
    void hudDrawsTheBarFilledToTheFatigueShare() throws IOException {
        BufferedImage texture = ImageIO.read(JobsTest.class.getResource("/assets/simplestamina/textures/gui/fatigue_ui.png"));
        // 990 of 1000 fills 80 of the 81 columns.
        FatigueSystem.addFatigue(Host.login(), 990);
        // The bar is drawn from the client player's synced values, here 990 of 1000.
        BufferedImage image = Host.draw().image();
        assertEquals(BAR_Y, barTop(image));
        // Nothing is drawn left of the bar.
        assertEquals(0, image.getRGB(BAR_X - 1, BAR_Y));
        // Image row 8 matches texture row 17, so the filled sprite starts at v 9; column 79 is the
        // last filled one.
        assertEquals(texture.getRGB(79, 17), image.getRGB(BAR_X + 79, BAR_Y + 8));
        // Column 80 shows the background sprite, which starts at v 0.
        assertEquals(texture.getRGB(80, 0), image.getRGB(BAR_X + 80, BAR_Y));
        // Nothing is drawn in column 81, so the bar is 81 columns wide.
        assertEquals(0, image.getRGB(BAR_X + 81, BAR_Y));
    }

    @Test
    void configFileIsReadWithDefaultsForMissingAndOutOfRangeValues() throws IOException {
        Player player = Host.login();
        Path file = Path.of("config-test/simplestamina-common.toml");
        ModContainer container = new ModContainer("simplestamina", file.getParent());
        Files.createDirectories(file.getParent());
        // maxFatigue 0 is out of range and falls back to 1000, jumpCost 7 is taken as written, and
        // all keys not written here keep their defaults.
        Files.writeString(file, "[max_fatigue_settings]\nmaxFatigue = 0\n[consumption_settings]\njumpCost = 7\n"
                + "[potion_settings]\nstrongEndurancePotionDuration = 100\n");
        try {
            container.registerConfig(net.neoforged.fml.config.ModConfig.Type.COMMON, ModConfig.SPEC);
            post(new LivingEvent.LivingJumpEvent(player));
            assertEquals(7, fatigue(player));
            assertEquals(1000, FatigueSystem.getMaxFatigue(player));
            // Registration writes the missing defaults back into the file.
            assertTrue(Files.readString(file).contains("idleRecoveryAmount = 10"));
            assertEquals("[simplestamina:endurance_effect 1 (100)]", enduranceOf(ModPotions.STRONG_ENDURANCE_POTION));
            // Only the strong endurance duration was changed; the other two keep 3600 and 9600.
            assertEquals("[simplestamina:endurance_effect 0 (3600)]", enduranceOf(ModPotions.ENDURANCE_POTION));
            assertEquals("[simplestamina:endurance_effect 0 (9600)]", enduranceOf(ModPotions.LONG_ENDURANCE_POTION));
        } finally {
            Files.delete(file);
            // Re-registering with the file deleted puts the shared spec back on its defaults for
            // the tests that run after this one.
            container.registerConfig(net.neoforged.fml.config.ModConfig.Type.COMMON, ModConfig.SPEC);
        }
    }
}
