// Stand-in for Minecraft's player Inventory: 36 slots, also the player's item handler.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

public class Inventory implements IItemHandler {
    public final Player f_35978_;
    public final ItemStack[] items = new ItemStack[36];

    public Inventory(Player player) {
        this.f_35978_ = player;
        Arrays.fill(items, ItemStack.f_41583_);
    }

    @Override
    public int getSlots() {
        return items.length;
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack here = items[slot];
        if (!here.m_41619_() && here.item != stack.item) return stack;
        // Every stack is capped at 64 here, while Forge's handlers also respect the item's own
        // maximum stack size.
        int moved = Math.min(stack.count, 64 - here.count);
        if (moved <= 0) return stack;
        if (!simulate) items[slot] = new ItemStack(stack.item, here.count + moved);
        return moved == stack.count ? ItemStack.f_41583_ : new ItemStack(stack.item, stack.count - moved);
    }
}
