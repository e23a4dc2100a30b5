// Stand-in for Minecraft's Player: profile, inventory, health, food, sounds.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

public abstract class Player extends Entity {
    public final Inventory inventory = new Inventory(this);
    public float health = 20.0F;
    private final GameProfile profile;
    private final FoodData foodData = new FoodData();

    protected Player(Level level, String name) {
        super(level);
        this.profile = new GameProfile(name);
    }

    public GameProfile m_36316_() {
        return profile;
    }

    public String m_6302_() {
        return profile.getName();
    }

    public Component m_7755_() {
        return Component.m_237113_(profile.getName());
    }

    public FoodData m_36324_() {
        return foodData;
    }

    public float m_21233_() {
        // Fixed at 20 here, while Minecraft reads the max-health attribute.
        return 20.0F;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    @SuppressWarnings("unchecked")
    public <T> Optional<T> getCapability(Capability<T> capability) {
        // Returns an Optional and offers only the item handler, while Forge returns a
        // LazyOptional.
        return capability == ForgeCapabilities.ITEM_HANDLER ? Optional.of((T) inventory) : Optional.empty();
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // Only prints the sound's name, and ignores volume and pitch.
        System.out.println("[sound] " + sound.name());
    }
}
