// Stand-in for Minecraft's Item: an id; every item stacks to 64.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public record Item(ResourceLocation id) {
    @Override
    public String toString() {
        return id.toString();
    }
}
