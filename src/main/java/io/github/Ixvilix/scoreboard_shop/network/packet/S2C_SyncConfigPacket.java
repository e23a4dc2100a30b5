/*
 * Carries the server's config text to a client. There the handler replaces the client's config by
 * parsing the text with ConfigManager.loadConfigFromString on the main thread.
 */
package io.github.Ixvilix.scoreboard_shop.network.packet;

import io.github.Ixvilix.scoreboard_shop.config.ConfigManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-to-client copy of shop_data.json's text, parsed into the client's config.
 */
public class S2C_SyncConfigPacket {

    private final String json;

    public S2C_SyncConfigPacket(String json) {
        this.json = json;
    }

    public S2C_SyncConfigPacket(FriendlyByteBuf buf) {
        this.json = buf.m_130277_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(json);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        // The load runs only when the current dist is the client. Passing a supplier of a runnable
        // means nothing is built on other sides.
        ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ConfigManager.loadConfigFromString(json)));
        ctx.setPacketHandled(true);
        return true;
    }
}
