/*
 * Carries the outcome of a purchase from server to client as a boolean plus an int balance. The
 * packet is written by encode and read back by the buffer constructor in that same order. handle
 * queues the work on the network context and marks the packet handled. The queued lambda runs
 * ClientHandler only on the client dist, where an open ShopScreen gets the new balance and a
 * per-outcome log line and sound event.
 */
package io.github.Ixvilix.scoreboard_shop.network.packet;

import com.mojang.logging.LogUtils;

import io.github.Ixvilix.scoreboard_shop.gui.ShopScreen;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

import org.slf4j.Logger;

public class S2C_PurchaseResultPacket {

    private static final Logger LOGGER = LogUtils.getLogger();
    private final boolean success;
    private final int newBalance;

    public S2C_PurchaseResultPacket(boolean success, int newBalance) {
        this.success = success;
        this.newBalance = newBalance;
    }

    /**
     * Must read the fields in the same order encode writes them, boolean first and then int, or
     * the balance would be read from the wrong bytes.
     */
    public S2C_PurchaseResultPacket(FriendlyByteBuf buf) {
        this.success = buf.readBoolean();
        this.newBalance = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(success);
        buf.writeInt(newBalance);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        // enqueueWork defers the update to the main thread. The nested supplier means
        // ClientHandler is only touched when running on Dist.CLIENT.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientHandler.handlePurchaseResult(success, newBalance)));
        ctx.setPacketHandled(true);
        return true;
    }

    /**
     * This inner class is strictly for client-side GUI and sound updates.
     * It is only ever loaded and run on the physical client, preventing server crashes.
     */
    private static class ClientHandler {
        public static void handlePurchaseResult(boolean success, int newBalance) {
            Minecraft mc = Minecraft.m_91087_();
            Player player = mc.f_91074_;
            // Returns quietly when f_91074_ is null, so a packet that arrives before there is a
            // player does nothing.
            if (player == null) return;

            // Unless f_91080_ is a ShopScreen, nothing happens at all: no balance update, log line
            // or sound.
            if (mc.f_91080_ instanceof ShopScreen shopScreen) {
                // -1 means the server did not report a balance
                if (newBalance != -1) {
                    shopScreen.updateBalance(newBalance);
                }

                if (success) {
                    LOGGER.info("Purchase successful. New balance: {}", newBalance);
                    player.m_5496_(SoundEvents.f_11871_, 1.0F, 1.0F);
                } else {
                    LOGGER.warn("Purchase failed.");
                    player.m_5496_(SoundEvents.f_12507_, 1.0F, 1.0F);
                }
            }
        }
    }
}
