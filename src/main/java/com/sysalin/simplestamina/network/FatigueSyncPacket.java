/*
 * Carries a player's current and maximum fatigue as a custom network payload identified by
 * "simplestamina:fatigue_sync", encoded as two 4-byte ints.
 */
package com.sysalin.simplestamina.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public record FatigueSyncPacket(int fatigue, int maxFatigue) implements CustomPacketPayload {

    public static final Type<FatigueSyncPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("simplestamina", "fatigue_sync"));

    /**
     * The decoder reads in the same order the encoder writes, fatigue then max; changing one order
     * without the other would swap the two values.
     */
    public static final StreamCodec<FriendlyByteBuf, FatigueSyncPacket> STREAM_CODEC = StreamCodec.of(
            (buf, packet) -> {
                buf.writeInt(packet.fatigue);
                buf.writeInt(packet.maxFatigue);
            },
            buf -> new FatigueSyncPacket(buf.readInt(), buf.readInt())
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
