/*
 * Tracks player fatigue on the server as an integer stored in each player's persistent NBT.
 * Breaking and placing blocks, jumping and moving add configured costs, while eating, waking up
 * and standing still take fatigue away. Every change goes through addFatigue, which clamps the
 * value to the range 0 to the current maximum and sends the player a FatigueSyncPacket. Login,
 * respawn and dimension change resend the stored value. Once every 20 ticks, tiered status effects
 * are applied according to the fatigue fraction, and the maximum comes from getMaxFatigue, which
 * the endurance effect raises.
 */
package com.sysalin.simplestamina.common.handler;

import com.sysalin.simplestamina.config.ModConfig;
import com.sysalin.simplestamina.core.registry.ModEffects;
import com.sysalin.simplestamina.network.FatigueSyncPacket;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerWakeUpEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "simplestamina", bus = EventBusSubscriber.Bus.GAME)
public class FatigueSystem {
    /**
     * These key names are also read by the client overlay. Missing keys read as 0.
     */
    public static final String FATIGUE_KEY = "fatigue";
    public static final String IDLE_TIMER_KEY = "idle_timer";
    public static final String MAX_FATIGUE_KEY = "max_fatigue";

    /**
     * Negative amounts reduce fatigue. With a maximum of 1000, adding 80 to 950 gives 1000, and
     * adding −30 to 10 gives 0. Client-side, creative and spectator calls change nothing.
     */
    public static void addFatigue(Player player, int amount) {
        if (player.level().isClientSide || player.isCreative() || player.isSpectator()) {
            return;
        }

        CompoundTag data = player.getPersistentData();
        int current = data.getInt(FATIGUE_KEY);
        int maxFatigue = getMaxFatigue(player);
        int newValue = Math.max(0, Math.min(maxFatigue, current + amount));
        data.putInt(FATIGUE_KEY, newValue);

        // A packet goes out on every call, even when clamping left the value unchanged.
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.connection.send(new FatigueSyncPacket(newValue, maxFatigue));
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            int fatigue = player.getPersistentData().getInt(FATIGUE_KEY);
            int maxFatigue = getMaxFatigue(player);
            player.connection.send(new FatigueSyncPacket(fatigue, maxFatigue));
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // The client's player is created anew with empty data, so the stored value is sent again.
        if (event.getEntity() instanceof ServerPlayer player) {
            player.connection.send(new FatigueSyncPacket(player.getPersistentData().getInt(FATIGUE_KEY), getMaxFatigue(player)));
        }
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // As on respawn, the client's player is created anew with empty data.
        if (event.getEntity() instanceof ServerPlayer player) {
            player.connection.send(new FatigueSyncPacket(player.getPersistentData().getInt(FATIGUE_KEY), getMaxFatigue(player)));
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Client-side events are filtered out inside addFatigue.
        addFatigue(event.getPlayer(), ModConfig.BREAK_BLOCK_COST.get());
    }

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        if (event.getEntity() instanceof Player player) {
            addFatigue(player, ModConfig.PLACE_BLOCK_COST.get());
        }
    }

    @SubscribeEvent
    public static void onJump(LivingEvent.LivingJumpEvent event) {
        if (event.getEntity() instanceof Player player) {
            addFatigue(player, ModConfig.JUMP_COST.get());
        }
    }

    @SubscribeEvent
    public static void onEat(LivingEntityUseItemEvent.Finish event) {
        if (event.getEntity() instanceof Player player) {
            ItemStack item = event.getItem();
            FoodProperties foodProperties = item.getFoodProperties(player);
            if (foodProperties != null) {
                int nutrition = foodProperties.nutrition();
                // The nutrition value is multiplied and then negated; nutrition 6 with a
                // multiplier of 5 removes 30. Items without food properties are ignored.
                addFatigue(player, -(nutrition * ModConfig.EAT_RECOVERY_MULTIPLIER.get()));
            }
        }
    }

    @SubscribeEvent
    public static void onWakeUp(PlayerWakeUpEvent event) {
        Player player = event.getEntity();
        if (player.level().isClientSide) {
            return;
        }
        int current = player.getPersistentData().getInt(FATIGUE_KEY);
        // Recovery is proportional to current fatigue and truncated, so 801 × 0.5 removes 400.
        int recovery = (int) (current * ModConfig.WAKE_UP_RECOVERY_RATIO.get());
        addFatigue(player, -recovery);
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();

        if (player.level().isClientSide || player.isCreative() || player.isSpectator()) {
            return;
        }

        CompoundTag data = player.getPersistentData();
        int fatigue = data.getInt(FATIGUE_KEY);
        int idleTimer = data.getInt(IDLE_TIMER_KEY);

        // These hold the position from the previous tick. On a player's first tick they read as
        // 0.0, so that tick normally counts as movement.
        double lastX = data.getDouble("lastX");
        double lastY = data.getDouble("lastY");
        double lastZ = data.getDouble("lastZ");
        // A squared distance above 0.01 means moving more than 0.1 blocks since the last tick.
        boolean isMoving = player.distanceToSqr(lastX, lastY, lastZ) > 0.01;

        if (isMoving) {
            idleTimer = 0;
            // Movement is charged only on ticks where tickCount is a multiple of 20, so at most
            // once a second while moving.
            if (player.tickCount % 20 == 0) {
                addFatigue(player, ModConfig.MOVEMENT_COST.get());
            }
        } else {
            // The timer counts consecutive still ticks and restarts after each threshold, so
            // recovery repeats every IDLE_TIMER_TICKS ticks of standing still.
            idleTimer++;
            if (idleTimer >= ModConfig.IDLE_TIMER_TICKS.get()) {
                // This compares the value read at the start of the tick, not any value changed
                // earlier in the same tick.
                if (fatigue > ModConfig.IDLE_RECOVERY_MIN_THRESHOLD.get()) {
                    addFatigue(player, -ModConfig.IDLE_RECOVERY_AMOUNT.get());
                }
                idleTimer = 0;
            }
        }

        // Saving the position after the checks lets the next tick compare against this one.
        data.putDouble("lastX", player.getX());
        data.putDouble("lastY", player.getY());
        data.putDouble("lastZ", player.getZ());
        data.putInt(IDLE_TIMER_KEY, idleTimer);

        if (player.tickCount % 20 == 0) {
            // Effects use the fatigue read before this tick's changes, so they can lag one tick
            // behind.
            applyFatigueEffects(player, fatigue);
        }
    }

    /**
     * Effects last 40 ticks but are reapplied every 20, so they stay on without gaps while a tier
     * holds; the flags hide particles but keep the icon. With a maximum of 1000: 600 gives
     * Slowness I, 700 gives Slowness II and Weakness I, 900 adds Mining Fatigue and raises
     * Weakness to II, and 1000 raises all three to III and adds Hunger I.
     */
    private static void applyFatigueEffects(Player player, int fatigue) {
        int maxFatigue = getMaxFatigue(player);
        float percent = (float) fatigue / maxFatigue;

        if (percent >= 1.0f) {
            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 2, false, false, true));
            player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 40, 2, false, false, true));
            player.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, 40, 2, false, false, true));
            player.addEffect(new MobEffectInstance(MobEffects.HUNGER, 40, 0, false, false, true));
        } else if (percent >= 0.9f) {
            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 1, false, false, true));
            player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 40, 1, false, false, true));
            player.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, 40, 1, false, false, true));
        } else if (percent >= 0.7f) {
            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 1, false, false, true));
            player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 40, 0, false, false, true));
        } else if (percent >= 0.6f) {
            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 0, false, false, true));
        }
    }

    /**
     * A stored maximum overrides the config value. Endurance then adds boost × (amplifier + 1), so
     * 1000 with a boost of 200 at amplifier 1 becomes 1400.
     */
    public static int getMaxFatigue(Player player) {
        int max = player.getPersistentData().contains(MAX_FATIGUE_KEY)
                ? player.getPersistentData().getInt(MAX_FATIGUE_KEY)
                : ModConfig.MAX_FATIGUE.get();
        if (player.hasEffect(ModEffects.ENDURANCE_EFFECT)) {
            int amplifier = player.getEffect(ModEffects.ENDURANCE_EFFECT).getAmplifier();
            max += ModConfig.ENDURANCE_BOOST.get() * (amplifier + 1);
        }
        return max;
    }
}
