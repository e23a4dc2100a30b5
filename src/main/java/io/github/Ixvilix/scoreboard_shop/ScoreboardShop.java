/*
 * Mod entry point. The constructor registers the menu types on the mod event bus and subscribes
 * this instance to that bus. Through that subscription, common setup then registers the network
 * packets, and client setup links the shop menu type to ShopScreen.
 */
package io.github.Ixvilix.scoreboard_shop;

import io.github.Ixvilix.scoreboard_shop.gui.MenuTypes;
import io.github.Ixvilix.scoreboard_shop.gui.ShopScreen;
import io.github.Ixvilix.scoreboard_shop.network.PacketHandler;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("scoreboard_shop")
public class ScoreboardShop {

    public ScoreboardShop() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        MenuTypes.register(modEventBus);
        modEventBus.register(this);
    }

    @SubscribeEvent
    public void commonSetup(FMLCommonSetupEvent event) {
        PacketHandler.register();
    }

    @SubscribeEvent
    public void clientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs the registration later on the main thread instead of the parallel setup
        // thread.
        event.enqueueWork(() -> MenuScreens.m_96206_(MenuTypes.SHOP_MENU.get(), ShopScreen::new));
    }
}
