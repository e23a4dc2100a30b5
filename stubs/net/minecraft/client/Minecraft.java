// Stand-in for Minecraft's client: its player and the open screen, in a 427x240 GUI.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Player f_91074_;
    public Screen f_91080_;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public void setScreen(Screen screen) {
        f_91080_ = screen;
        // Always 427x240 here; Minecraft's uses the window's scaled size.
        if (screen != null) screen.init(427, 240);
    }
}
