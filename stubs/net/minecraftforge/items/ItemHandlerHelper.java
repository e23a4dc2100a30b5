// Stand-in for Forge's ItemHandlerHelper: inserts a stack slot by slot.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
    public static ItemStack insertItem(IItemHandler dest, ItemStack stack, boolean simulate) {
        for (int slot = 0; slot < dest.getSlots() && !stack.m_41619_(); slot++) {
            stack = dest.insertItem(slot, stack, simulate);
        }
        return stack;
    }
}
