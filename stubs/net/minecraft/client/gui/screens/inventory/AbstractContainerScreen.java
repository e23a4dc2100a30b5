// Stand-in for Minecraft's AbstractContainerScreen: background, buttons, slot items, labels.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97728_ = 8;
    protected int f_97729_ = 6;
    protected int f_97730_ = 8;
    protected final Component f_169604_ = Component.m_237113_("Inventory");
    protected int leftPos;
    protected int topPos;

    /**
     * The inventory argument is ignored.
     */
    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.menu = menu;
    }

    @Override
    protected void m_7856_() {
        leftPos = (f_96543_ - f_97726_) / 2;
        topPos = (f_96544_ - f_97727_) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(leftPos, topPos, 0.0F);
        // Only slot items are drawn. The real screen also highlights the hovered slot, draws the
        // carried item and skips inactive slots.
        for (Slot slot : menu.slots) {
            ItemStack stack = slot.container.items[slot.index];
            if (!stack.m_41619_()) graphics.m_280480_(stack, slot.x, slot.y);
        }
        m_280003_(graphics, mouseX, mouseY);
        graphics.m_280168_().m_85849_();
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    protected abstract void m_280003_(GuiGraphics graphics, int mouseX, int mouseY);

    /** Tooltips of hovered slots: none in this stand-in. */
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
    }
}
