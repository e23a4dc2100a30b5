// Stand-in for Minecraft's BuiltInRegistries: the default shop's items and the barrier.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    public static final Registry<Item> f_257033_ = new Registry<>();

    static {
        // Only these twelve ids are registered, while Minecraft's item registry holds every
        // vanilla item.
        for (String id : List.of("barrier", "gunpowder", "carrot", "glass", "red_stained_glass", "blue_stained_glass",
                "lime_stained_glass", "yellow_stained_glass", "experience_bottle", "book", "blaze_rod", "golden_apple")) {
            ResourceLocation location = new ResourceLocation(id);
            f_257033_.register(location, new Item(location));
        }
    }
}
