/*
 * Tracks a per-player fatigue value on the server, kept in the player's persistent NBT data
 * together with an idle timer and the last seen position. Breaking or placing blocks, jumping and
 * moving raise it, while eating, waking up and standing still lower it. All of these go through
 * addFatigue, which clamps the value to zero up to getMaxFatigue and then sends the new value and
 * the maximum to that player's client. Login, respawn and dimension change resend the stored
 * value. Once per second the tick handler applies debuffs that grow as fatigue nears the maximum.
 */
package com.sysalin.simplestamina.server;

import com.sysalin.simplestamina.core.registry.ModEffects;
import com.sysalin.simplestamina.network.FatigueSyncPacket;
import com.sysalin.simplestamina.network.Messages;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "simplestamina", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FatigueSystem {
    private static final String FATIGUE_KEY = "fatigue";
    private static final String IDLE_TIMER_KEY = "idle_timer";
    /**
     * When this key is absent, getMaxFatigue falls back to 1000.
     */
    public static final String MAX_FATIGUE_KEY = "max_fatigue";

    public static void addFatigue(Player player, int amount) {
        // Returning early leaves the stored value untouched on the client and for creative or
        // spectator players.
        if (player.level().isClientSide || player.isCreative() || player.isSpectator()) return;

        CompoundTag data = player.getPersistentData();
        int current = data.getInt(FATIGUE_KEY);
        int maxFatigue = getMaxFatigue(player);
        // The value is clamped to the range 0 to max, e.g. current 995 plus 10 with max 1000
        // stores 1000, and current 5 minus 40 stores 0.
        int newValue = Math.max(0, Math.min(maxFatigue, current + amount));
        data.putInt(FATIGUE_KEY, newValue);

        if (player instanceof ServerPlayer serverPlayer) {
            Messages.sendToPlayer(new FatigueSyncPacket(newValue, maxFatigue), serverPlayer);
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // A missing key reads as 0 through getInt, so a player with no stored fatigue starts
            // at zero.
            int fatigue = player.getPersistentData().getInt(FATIGUE_KEY);
            int maxFatigue = getMaxFatigue(player);
            Messages.sendToPlayer(new FatigueSyncPacket(fatigue, maxFatigue), player);
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // The client's player is created anew with empty data, so the stored value is sent again.
        if (event.getEntity() instanceof ServerPlayer player) {
            Messages.sendToPlayer(new FatigueSyncPacket(player.getPersistentData().getInt(FATIGUE_KEY), getMaxFatigue(player)), player);
        }
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // As on respawn, the client's player is created anew with empty data.
        if (event.getEntity() instanceof ServerPlayer player) {
            Messages.sendToPlayer(new FatigueSyncPacket(player.getPersistentData().getInt(FATIGUE_KEY), getMaxFatigue(player)), player);
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // No player type check is made here; addFatigue's own client-side, creative and spectator
        // checks apply.
        addFatigue(event.getPlayer(), 1);
    }

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        if (event.getEntity() instanceof Player player) {
            addFatigue(player, 1);
        }
    }

    @SubscribeEvent
    public static void onJump(LivingEvent.LivingJumpEvent event) {
        if (event.getEntity() instanceof Player player) {
            addFatigue(player, 1);
        }
    }

    @SubscribeEvent
    public static void onEat(LivingEntityUseItemEvent.Finish event) {
        if (event.getEntity() instanceof Player player) {
            ItemStack item = event.getItem();
            if (item.getItem().isEdible()) {
                int nutrition = item.getItem().getFoodProperties(item, player).getNutrition();
                // Each point of nutrition removes 10 fatigue, e.g. nutrition 4 gives -40.
                addFatigue(player, -(nutrition * 10));
            }
        }
    }

    @SubscribeEvent
    public static void onWakeUp(PlayerWakeUpEvent event) {
        Player player = event.getEntity(); // Получаем игрока из события

        // Проверка на сервер
        if (player.level().isClientSide) return;

        // Сбрасываем половину усталости
        int current = player.getPersistentData().getInt(FATIGUE_KEY);
        // Integer division rounds the removed half down, e.g. 501 fatigue removes 250 and leaves
        // 251.
        addFatigue(player, -(current / 2));
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase on the server is handled, so the logic runs once per player per tick.
        if (event.phase != TickEvent.Phase.END || event.player.level().isClientSide) return;
        Player player = event.player;
        if (player.isCreative() || player.isSpectator()) return;

        CompoundTag data = player.getPersistentData();
        int fatigue = data.getInt(FATIGUE_KEY);
        int idleTimer = data.getInt(IDLE_TIMER_KEY);

        double lastX = data.getDouble("lastX");
        double lastY = data.getDouble("lastY");
        double lastZ = data.getDouble("lastZ");
        // A squared distance above 0.01 means a move of more than 0.1 blocks since the previous
        // tick; with no stored position the comparison is against 0, 0, 0.
        boolean isMoving = player.distanceToSqr(lastX, lastY, lastZ) > 0.01;

        if (isMoving) {
            idleTimer = 0;
            // While moving, fatigue rises by 1 only on ticks where tickCount is a multiple of 20,
            // about once per second.
            if (player.tickCount % 20 == 0) {
                addFatigue(player, 1);
            }
        } else {
            idleTimer++;
            // After 200 still ticks, 10 fatigue is removed only if fatigue is above 300; the timer
            // resets either way, so recovery repeats every 200 ticks.
            if (idleTimer >= 200) {
                if (fatigue > 300) {
                    addFatigue(player, -10);
                }
                idleTimer = 0;
            }
        }

        // The current position is saved so the next tick can compare against it.
        data.putDouble("lastX", player.getX());
        data.putDouble("lastY", player.getY());
        data.putDouble("lastZ", player.getZ());
        data.putInt(IDLE_TIMER_KEY, idleTimer);

        if (player.tickCount % 20 == 0) {
            int maxFatigue = getMaxFatigue(player);
            // The fatigue read at the start of this tick is used, before any change made above;
            // e.g. 950 of 1000 gives 0.95 and selects the 0.9 tier.
            float percent = (float) fatigue / maxFatigue;

            if (percent >= 1.0f) {
                // Each effect lasts 40 ticks and is reapplied every 20, so it stays on without
                // gaps and fades within two seconds once the tier drops; the flags make it
                // non-ambient with hidden particles and a shown icon.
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
                player.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, 40, 0, false, false, true));
            } else if (percent >= 0.6f) {
                player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40, 0, false, false, true));
            }
        }
    }

    public static int getMaxFatigue(Player player) {
        int max = player.getPersistentData().contains(MAX_FATIGUE_KEY) ? player.getPersistentData().getInt(MAX_FATIGUE_KEY) : 1000;
        if (player.hasEffect(ModEffects.ENDURANCE_EFFECT.get())) {
            int amplifier = player.getEffect(ModEffects.ENDURANCE_EFFECT.get()).getAmplifier();
            // Each level of the endurance effect adds 250, e.g. amplifier 1 raises the default
            // 1000 to 1500.
            max += 250 * (amplifier + 1);
        }
        return max;
    }
}
