// Stand-in for Minecraft's Slot: an inventory index drawn at a position.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class Slot {
    public final Inventory container;
    public final int index;
    public final int x;
    public final int y;

    public Slot(Inventory container, int index, int x, int y) {
        this.container = container;
        this.index = index;
        this.x = x;
        this.y = y;
    }
}
