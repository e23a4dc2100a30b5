// Stand-in for Forge's SimpleChannel: a loopback to this process's one client.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // The id is ignored, so messages are keyed by class alone and a second registration of a
        // class replaces the first.
        messages.put(type, new Message<>(encoder, decoder, handler));
    }

    /** The client's player is the server's player object here, so it is also the sender. */
    public <M> void sendToServer(M message) {
        deliver(message, (ServerPlayer) Minecraft.m_91087_().f_91074_);
    }

    /** Only the player of this process's client has a client to receive. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        for (ServerPlayer player : target.players()) {
            // Other players are skipped without notice, and the handler runs at once on the
            // calling thread, unlike Forge, which sends over the connection.
            if (player == Minecraft.m_91087_().f_91074_) deliver(message, null);
        }
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        Message<M> type = (Message<M>) messages.get(message.getClass());
        if (type == null) {
            System.out.println("[network] " + name + ": unregistered message " + message.getClass().getSimpleName() + " dropped");
            return;
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        type.encoder.accept(message, buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        type.handler.accept(type.decoder.apply(buf), () -> context);
    }
}
