// Stand-in for Forge's NetworkHooks: opens a menu on both sides and its screen on the client.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int containerId;

    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        AbstractContainerMenu serverMenu = provider.m_7208_(++containerId, player.inventory, player);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(buf);
        // Unlike Forge, which sends an open-screen packet, this builds the client menu and screen
        // directly, in this process.
        Minecraft client = Minecraft.m_91087_();
        AbstractContainerMenu clientMenu = serverMenu.menuType.factory.create(containerId, client.f_91074_.inventory, buf);
        client.setScreen(MenuScreens.create(clientMenu, client.f_91074_.inventory, provider.m_5446_()));
    }
}
