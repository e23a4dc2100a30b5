// Stand-in for Minecraft's Items: the barrier only.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item f_42127_ = BuiltInRegistries.f_257033_.m_6612_(new ResourceLocation("barrier")).orElseThrow();
}
