// Stand-in for Minecraft's Button: hovered while rendered under the mouse, pressed by a click on it.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button {
    protected static final CreateNarration f_252438_ = new CreateNarration() {
    };

    public boolean f_93624_ = true;
    private final int x, y, width, height;
    private final OnPress onPress;
    private boolean hovered;

    /**
     * The message and narration are dropped.
     */
    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.onPress = onPress;
    }

    public int m_252754_() {
        return x;
    }

    public int m_252907_() {
        return y;
    }

    public boolean m_274382_() {
        return hovered;
    }

    private boolean isOver(double mouseX, double mouseY) {
        return f_93624_ && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        hovered = isOver(mouseX, mouseY);
        if (f_93624_) m_87963_(graphics, mouseX, mouseY, partialTick);
    }

    /** The button's frame is not drawn here. */
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    /**
     * Any mouse button presses the button here and no click sound plays, whereas the real Button
     * answers only the left button.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!isOver(mouseX, mouseY)) return false;
        onPress.onPress(this);
        return true;
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public interface CreateNarration {
    }
}
