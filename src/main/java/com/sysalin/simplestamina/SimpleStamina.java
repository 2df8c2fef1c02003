/*
 * The mod's entry point. The constructor registers the effect and potion registers and the common
 * and client configs on the mod bus, then adds a listener that registers one play-to-client
 * payload. That payload's handler copies fatigue and the maximum from each FatigueSyncPacket into
 * the receiving player's persistent data, under FatigueSystem's keys.
 */
package com.sysalin.simplestamina;

import com.sysalin.simplestamina.common.handler.FatigueSystem;
import com.sysalin.simplestamina.config.ClientConfig;
import com.sysalin.simplestamina.core.registry.ModEffects;
import com.sysalin.simplestamina.core.registry.ModPotions;
import com.sysalin.simplestamina.network.FatigueSyncPacket;

import net.minecraft.nbt.CompoundTag;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

@Mod("simplestamina")
public class SimpleStamina {
    public SimpleStamina(IEventBus modEventBus, ModContainer modContainer) {
        ModEffects.EFFECTS.register(modEventBus);
        ModPotions.POTIONS.register(modEventBus);
        // The full name is needed because the NeoForge ModConfig is already imported for the Type
        // argument.
        modContainer.registerConfig(ModConfig.Type.COMMON, com.sysalin.simplestamina.config.ModConfig.SPEC);
        modContainer.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
        modEventBus.addListener(SimpleStamina::registerPayloads);
    }

    // The client keeps the synced values where FatigueHudOverlay reads them.
    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        event.registrar("1").playToClient(FatigueSyncPacket.TYPE, FatigueSyncPacket.STREAM_CODEC, (packet, context) -> {
            CompoundTag data = context.player().getPersistentData();
            // Both keys are overwritten on every packet, so the client needs no endurance logic of
            // its own to know the maximum.
            data.putInt(FatigueSystem.FATIGUE_KEY, packet.fatigue());
            data.putInt(FatigueSystem.MAX_FATIGUE_KEY, packet.maxFatigue());
        });
    }
}
