/*
 * Registers the shop's menu type under the scoreboard_shop namespace through a DeferredRegister,
 * whose entries exist only after register has handed it the mod event bus.
 */
package io.github.Ixvilix.scoreboard_shop.gui;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "scoreboard_shop");

    public static final RegistryObject<MenuType<ShopMenu>> SHOP_MENU =
            MENUS.register("shop_menu", () -> IForgeMenuType.create(ShopMenu::new));

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
