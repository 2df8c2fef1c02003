// Stand-in for Minecraft 1.21.1, which no registry here serves: only what simplestamina calls.
package net.minecraft.server.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** The server's end of one player's connection; the client is in the same process. */
public class ServerGamePacketListenerImpl {
    public void send(CustomPacketPayload payload) {
        PayloadRegistrar.deliverToClient(payload);
    }
}
