/*
 * Carries a product id from client to server. On receipt, ShopManager.purchaseItem runs for the
 * sending player on the server's main thread.
 */
package io.github.Ixvilix.scoreboard_shop.network.packet;

import io.github.Ixvilix.scoreboard_shop.shop.ShopManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server request to buy one product, by id.
 */
public class C2S_PurchaseItemPacket {

    private final String productId;

    public C2S_PurchaseItemPacket(String productId) {
        this.productId = productId;
    }

    public C2S_PurchaseItemPacket(FriendlyByteBuf buf) {
        this.productId = buf.m_130277_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(productId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            // getSender gives null when the packet was not received on the server, and then
            // nothing is bought.
            if (sender != null) {
                ShopManager.purchaseItem(sender, productId);
            }
        });
        // Marked as handled at once, even though the purchase runs later in the queued task.
        ctx.setPacketHandled(true);
        return true;
    }
}
