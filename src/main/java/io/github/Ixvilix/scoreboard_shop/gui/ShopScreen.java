/*
 * Client screen that draws a 176 by 222 shop panel, lays out one icon button per configured
 * product, and sends a purchase packet with the product id when a button is pressed. The balance
 * starts from the menu's initialBalance and can later be replaced through updateBalance. Each
 * button keeps its own tooltip lines, and the render pass draws them above everything else for the
 * first hovered button.
 */
package io.github.Ixvilix.scoreboard_shop.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import io.github.Ixvilix.scoreboard_shop.config.ConfigManager;
import io.github.Ixvilix.scoreboard_shop.config.Product;
import io.github.Ixvilix.scoreboard_shop.network.PacketHandler;
import io.github.Ixvilix.scoreboard_shop.network.packet.C2S_PurchaseItemPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class ShopScreen extends AbstractContainerScreen<ShopMenu> {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("scoreboard_shop", "textures/gui/shop_gui.png");

    /**
     * Shown as "Balance: N" in the top-right corner of the panel.
     */
    private int balance;
    private final List<ItemButton> itemButtons = new ArrayList<>();

    public ShopScreen(ShopMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        this.balance = pMenu.initialBalance;
        this.f_97726_ = 176;
        this.f_97727_ = 222;
    }

    /**
     * Negative values are ignored, which leaves the previous balance on screen.
     */
    public void updateBalance(int newBalance) {
        if (newBalance >= 0) {
            this.balance = newBalance;
        }
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The widgets and itemButtons are both reset before rebuilding, so repeated calls do not
        // leave duplicate buttons behind.
        this.m_169413_();
        itemButtons.clear();

        int guiLeft = (this.f_96543_ - this.f_97726_) / 2;
        int guiTop = (this.f_96544_ - this.f_97727_) / 2;

        List<Product> products = ConfigManager.getConfig().products;
        // A config without a products list simply produces no buttons.
        if (products == null) {
            products = new ArrayList<>();
        }

        int buttonSize = 20; // 16x16 icon + 2px padding
        int startX = guiLeft + 8;
        int startY = guiTop + 18;
        int itemsPerRow = 7;

        for (int i = 0; i < products.size(); i++) {
            Product product = products.get(i);
            // Buttons are 20 pixels wide with a 2-pixel gap, seven to a row: product 9 lands in
            // column 2, row 1, at startX + 44 and startY + 22.
            int x = startX + (i % itemsPerRow) * (buttonSize + 2);
            int y = startY + (i / itemsPerRow) * (buttonSize + 2);

            // Looks the icon id up in the item registry; an unknown id shows a fixed fallback item
            // instead of failing.
            ItemStack iconStack = BuiltInRegistries.f_257033_.m_6612_(new ResourceLocation(product.icon))
                    .map(ItemStack::new)
                    .orElse(new ItemStack(Items.f_42127_));

            List<Component> tooltipLines = createTooltipComponents(product);

            ItemButton btn = new ItemButton(x, y, buttonSize, buttonSize, iconStack, (b) -> {
                // Only the product id is sent; the screen itself does not check the price or the
                // balance.
                PacketHandler.sendToServer(new C2S_PurchaseItemPacket(product.id));
            }, tooltipLines);
            this.m_142416_(btn);
            itemButtons.add(btn);
        }
    }

    /**
     * Tooltip order is the name in white, each lore line in gray, the m_237119_ component as a
     * spacer, then the price in yellow, for example "Price: 25".
     */
    private List<Component> createTooltipComponents(Product product) {
        List<Component> lines = new ArrayList<>();
        lines.add(Component.m_237113_(product.display_name).m_130938_(s -> s.m_178520_(0xFFFFFF)));
        if (product.lore != null) {
            for (String loreLine : product.lore) {
                lines.add(Component.m_237113_(loreLine).m_130938_(s -> s.m_178520_(0xAAAAAA)));
            }
        }
        lines.add(Component.m_237119_());
        lines.add(Component.m_237113_("Price: " + product.price).m_130938_(s -> s.m_178520_(0xFFFF55)));
        return lines;
    }

    @Override
    protected void m_7286_(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        RenderSystem.setShaderTexture(0, TEXTURE);
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;
        pGuiGraphics.m_280218_(TEXTURE, x, y, 0, 0, f_97726_, f_97727_);
    }

    @Override
    public void m_88315_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        this.m_280273_(pGuiGraphics);
        super.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);

        this.m_280072_(pGuiGraphics, pMouseX, pMouseY);
        for (ItemButton btn : itemButtons) {
            // Only the first hovered, visible button draws a tooltip, because the loop breaks
            // right after it.
            if (btn.m_274382_() && btn.f_93624_) {
                pGuiGraphics.m_280168_().m_85836_();
                // The pose is pushed and moved 500 units forward so the tooltip draws over item
                // icons, then popped so later drawing is unaffected.
                pGuiGraphics.m_280168_().m_252880_(0.0F, 0.0F, 500.0F);
                pGuiGraphics.m_280666_(this.f_96547_, btn.getTooltipLines(), pMouseX, pMouseY);
                pGuiGraphics.m_280168_().m_85849_();
                break;
            }
        }
    }

    @Override
    protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
        pGuiGraphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, 4210752, false);
        // Places the inventory label 94 pixels above the bottom of the 222-high panel, at y 128,
        // just above the first inventory row at 140.
        pGuiGraphics.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97727_ - 94, 4210752, false);

        String balanceText = "Balance: " + balance;
        int textWidth = this.f_96547_.m_92895_(balanceText);
        // Right-aligns the balance with an 8-pixel margin: text 60 pixels wide starts at 176 - 8 -
        // 60 = 108.
        int x = this.f_97726_ - 8 - textWidth;
        pGuiGraphics.m_280056_(this.f_96547_, balanceText, x, this.f_97729_, 0x55FF55, true);
    }

    /**
     * Button with no text label that draws an item icon over the normal button background and
     * holds its tooltip lines for the screen.
     */
    private class ItemButton extends Button {
        private final ItemStack icon;
        private final List<Component> tooltipLines;

        public ItemButton(int pX, int pY, int pWidth, int pHeight, ItemStack icon, OnPress pOnPress, List<Component> tooltipLines) {
            super(pX, pY, pWidth, pHeight, Component.m_237119_(), pOnPress, f_252438_);
            this.icon = icon;
            this.tooltipLines = tooltipLines;
        }

        public List<Component> getTooltipLines() {
            return tooltipLines;
        }

        @Override
        public void m_87963_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
            super.m_87963_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
            // The 2-pixel offset centres the 16-pixel icon inside the 20-pixel button.
            pGuiGraphics.m_280480_(this.icon, m_252754_() + 2, m_252907_() + 2);
        }
    }
}
