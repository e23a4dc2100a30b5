// Stand-in for Forge's IItemHandler: slots that take items.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public interface IItemHandler {
    int getSlots();

    /** Returns what did not fit; with simulate, nothing changes. */
    ItemStack insertItem(int slot, ItemStack stack, boolean simulate);
}
