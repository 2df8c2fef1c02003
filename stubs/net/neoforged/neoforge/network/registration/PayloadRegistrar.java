// Stand-in for NeoForge 21.1, which no registry here serves: only what simplestamina calls.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private static final Map<CustomPacketPayload.Type<?>, Consumer<CustomPacketPayload>> TO_CLIENT = new HashMap<>();

    /** Sent payloads of this type go through the codec's bytes to the handler on the client. */
    @SuppressWarnings("unchecked")
    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        TO_CLIENT.put(type, payload -> {
            FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
            codec.encode(buffer, (T) payload);
            handler.handle(codec.decode(buffer), () -> Minecraft.getInstance().player);
        });
        return this;
    }

    /** The server sends a payload to the client of the same process. */
    public static void deliverToClient(CustomPacketPayload payload) {
        Consumer<CustomPacketPayload> delivery = TO_CLIENT.get(payload.type());
        if (delivery == null) {
            throw new IllegalStateException("Unregistered payload " + payload.type().id());
        }
        delivery.accept(payload);
    }
}
