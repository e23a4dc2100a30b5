// Stand-in for Minecraft's GuiGraphics: prints each draw.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() {
        return pose;
    }

    private void print(String what, int x, int y) {
        float[] at = pose.last();
        System.out.printf("[draw] %s at %d,%d%s%n", what, x + (int) at[0], y + (int) at[1], at[2] == 0 ? "" : " z " + (int) at[2]);
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        // A texture is only looked up among classpath resources and reported when missing; nothing
        // is bound or drawn.
        boolean present = GuiGraphics.class.getResource("/assets/" + texture.namespace() + "/" + texture.path()) != null;
        print((present ? "texture " : "MISSING texture ") + texture + " " + width + "x" + height, x, y);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        print("item " + stack, x, y);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    /**
     * Colour and shadow are ignored, unlike the real drawString, which uses them.
     */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        print("text \"" + text + "\"", x, y);
        return x + font.m_92895_(text);
    }

    public void m_280666_(Font font, List<Component> lines, int x, int y) {
        print("tooltip " + lines.stream().map(line -> "\"" + line.getString() + "\"").toList(), x, y);
    }
}
