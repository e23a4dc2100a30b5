/*
 * Holds the mod's single SimpleChannel and static helpers that send on it, to the server, to one
 * player or to every player. A peer is accepted only if it reports the same protocol string on
 * both the client and the server checks. register must run before any send. It assigns ids in a
 * fixed order, so both sides need the same registrations in the same order for the ids to match.
 */
package io.github.Ixvilix.scoreboard_shop.network;

import io.github.Ixvilix.scoreboard_shop.network.packet.C2S_PurchaseItemPacket;
import io.github.Ixvilix.scoreboard_shop.network.packet.S2C_PurchaseResultPacket;
import io.github.Ixvilix.scoreboard_shop.network.packet.S2C_SyncConfigPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's one network channel and its three packets.
 */
public class PacketHandler {
    /**
     * Clients and servers with different values of this string refuse each other.
     */
    private static final String PROTOCOL_VERSION = "1";
    private static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("scoreboard_shop", "main"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    public static void register() {
        // The ids come out as 0, 1 and 2 in the order of the calls; the last call uses id without
        // incrementing it because nothing follows.
        int id = 0;
        INSTANCE.registerMessage(id++, C2S_PurchaseItemPacket.class, C2S_PurchaseItemPacket::encode, C2S_PurchaseItemPacket::new, C2S_PurchaseItemPacket::handle);
        INSTANCE.registerMessage(id++, S2C_PurchaseResultPacket.class, S2C_PurchaseResultPacket::encode, S2C_PurchaseResultPacket::new, S2C_PurchaseResultPacket::handle);
        INSTANCE.registerMessage(id, S2C_SyncConfigPacket.class, S2C_SyncConfigPacket::encode, S2C_SyncConfigPacket::new, S2C_SyncConfigPacket::handle);
    }

    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    public static <MSG> void sendToAll(MSG message) {
        INSTANCE.send(PacketDistributor.ALL.noArg(), message);
    }
}
