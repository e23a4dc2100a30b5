// Stand-in for Minecraft's SoundEvents: the two sounds the shop plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11871_ = new SoundEvent("purchase success");
    public static final SoundEvent f_12507_ = new SoundEvent("purchase failure");
}
