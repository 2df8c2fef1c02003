/*
 * Checks the limits behind the features, using Host and the static helpers of JobsTest. Every test
 * starts from a fresh Host.login, so it does not depend on the shared players of other tests.
 * tierAt builds a player at a given fatigue, adds endurance if asked, and ticks 20 times so the
 * tier effects are applied. It then removes the endurance effect from the list, so only the tier
 * effects are compared.
 */
package com.sysalin.simplestamina;

import static com.sysalin.simplestamina.JobsTest.BAR_Y;
import static com.sysalin.simplestamina.JobsTest.barTop;
import static com.sysalin.simplestamina.JobsTest.fatigue;
import static com.sysalin.simplestamina.JobsTest.post;
import static com.sysalin.simplestamina.JobsTest.ticks;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sysalin.simplestamina.common.handler.FatigueSystem;
import com.sysalin.simplestamina.core.registry.ModEffects;
import com.sysalin.simplestamina.core.registry.ModPotions;
import com.sysalin.simplestamina.example.Host;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.player.PlayerWakeUpEvent;
import org.junit.jupiter.api.Test;

/** The rules the jobs rest on: bounds, who is left alone, the idle timer, tiers, brewing and the HUD's place. */
class RulesTest {

    /** The tier effects a new player has after 20 ticks at this fatigue. */
    private static String tierAt(int fatigue, boolean endurance) {
        Player player = Host.login();
        FatigueSystem.addFatigue(player, fatigue);
        if (endurance) {
            Host.drink(player, ModPotions.ENDURANCE_POTION);
        }
        ticks(player, 20);
        // Compares by reference against ModEffects.ENDURANCE_EFFECT, the holder the endurance
        // potion adds.
        return player.getActiveEffects().stream().filter(e -> e.getEffect() != ModEffects.ENDURANCE_EFFECT).toList().toString();
    }

    @Test
    void fatigueStaysWithinZeroAndMax() {
        Player player = Host.login();
        // 990 + 20 clamps to the maximum of 1000; −1005 then clamps to 0, and a further −30 stays
        // at 0.
        FatigueSystem.addFatigue(player, 990);
        FatigueSystem.addFatigue(player, 20);
        assertEquals(1000, fatigue(player));
        FatigueSystem.addFatigue(player, -1005);
        FatigueSystem.addFatigue(player, -30);
        assertEquals(0, fatigue(player));
    }

    @Test
    void creativeSpectatorAndClientSidePlayersAreLeftAlone() {
        Player creative = Host.login();
        creative.setGameMode(GameType.CREATIVE);
        // This second login replaces the client player, so the client checked here belongs to the
        // spectator's login.
        Player spectator = Host.login();
        spectator.setGameMode(GameType.SPECTATOR);
        Player client = Minecraft.getInstance().player;
        for (Player player : List.of(creative, spectator, client)) {
            FatigueSystem.addFatigue(player, 100);
            post(new PlayerWakeUpEvent(player));
            ticks(player, 20);
            assertEquals(0, fatigue(player));
            // The idle timer key is never written for these players.
            assertFalse(player.getPersistentData().contains(FatigueSystem.IDLE_TIMER_KEY));
        }
    }

    @Test
    void idleRecoveryNeedsFatigueAboveThresholdAndRestartsTheTimer() {
        Player player = Host.login();
        FatigueSystem.addFatigue(player, 300);
        // At 300, 200 still ticks recover nothing, yet the timer still restarts at 0.
        ticks(player, 200);
        assertEquals(300, fatigue(player));
        assertEquals(0, player.getPersistentData().getInt(FatigueSystem.IDLE_TIMER_KEY));
        FatigueSystem.addFatigue(player, 1);
        ticks(player, 100);
        // Moving restarts the timer, so the 100 ticks before the move do not count.
        player.setPos(1, 0, 0);
        Host.tick(player);
        ticks(player, 199);
        // 199 still ticks after the move are not enough; the 200th takes 301 down to 291.
        assertEquals(301, fatigue(player));
        ticks(player, 1);
        assertEquals(291, fatigue(player));
        ticks(player, 200);
        // At 291, fatigue is no longer above 300, so another 200 ticks recover nothing.
        assertEquals(291, fatigue(player));
    }

    @Test
    void eachTierGivesItsEffectsAndEnduranceMovesAPlayerDown() {
        // The tiers start at 600, 700 and 900, with 1000 giving the top tier that JobsTest checks.
        assertEquals("[]", tierAt(599, false));
        assertEquals("[minecraft:slowness 0 (40)]", tierAt(600, false));
        assertEquals("[minecraft:slowness 1 (40), minecraft:weakness 0 (40)]", tierAt(700, false));
        assertEquals("[minecraft:slowness 1 (40), minecraft:weakness 1 (40), minecraft:mining_fatigue 1 (40)]", tierAt(900, false));
        // 1000 of the 1250 that endurance allows is 80%, and it lands on the same tier as 700 of
        // 1000.
        assertEquals("[minecraft:slowness 1 (40), minecraft:weakness 0 (40)]", tierAt(1000, true));
    }

    @Test
    void eatingSomethingThatIsNoFoodRecoversNothing() {
        Player player = Host.login();
        FatigueSystem.addFatigue(player, 100);
        post(new LivingEntityUseItemEvent.Finish(player, new ItemStack(Items.STICK)));
        assertEquals(100, fatigue(player));
    }

    @Test
    void wrongInputOrIngredientBrewsNothing() {
        assertTrue(Host.brew(Host.bottle(Potions.AWKWARD), new ItemStack(Items.GLOWSTONE_DUST)).isEmpty());
        // Strong fatigue has no glowstone upgrade, and a potion stack without contents matches
        // nothing.
        assertTrue(Host.brew(Host.bottle(ModPotions.STRONG_FATIGUE_POTION), new ItemStack(Items.GLOWSTONE_DUST)).isEmpty());
        assertTrue(Host.brew(new ItemStack(Items.POTION), new ItemStack(Items.ROTTEN_FLESH)).isEmpty());
    }

    @Test
    void hudRisesForMountHeartsAndAirAndHidesInCreative() {
        Host.login();
        Player client = Minecraft.getInstance().player;
        client.startRiding(new LivingEntity(new Level(true), 20));
        // A mount built with 20 leaves the bar in place; one built with 53 lifts it by 20 rows.
        assertEquals(BAR_Y, barTop(Host.draw().image()));
        client.startRiding(new LivingEntity(new Level(true), 53));
        assertEquals(BAR_Y - 20, barTop(Host.draw().image()));
        client.setAirSupply(299);
        // An air supply of 299 lifts the bar another 10 rows.
        assertEquals(BAR_Y - 30, barTop(Host.draw().image()));
        client.setGameMode(GameType.SPECTATOR);
        // In spectator and creative nothing is drawn at all.
        assertEquals(-1, barTop(Host.draw().image()));
        client.setGameMode(GameType.CREATIVE);
        assertEquals(-1, barTop(Host.draw().image()));
    }
}
