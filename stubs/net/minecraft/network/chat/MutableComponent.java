// Stand-in for Minecraft's MutableComponent: text or a translation key, and a style.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private Style style = Style.EMPTY;

    /** args is null for literal text, else text is a translation key. */
    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent m_130938_(UnaryOperator<Style> styler) {
        style = styler.apply(style);
        return this;
    }

    /**
     * Only colour is kept; Minecraft also applies bold and italic.
     */
    public MutableComponent m_130940_(ChatFormatting format) {
        return m_130938_(s -> s.m_178520_(format.color));
    }

    public Style getStyle() {
        return style;
    }

    @Override
    public String getString() {
        if (args == null) return text;
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        return String.format(TRANSLATIONS.getOrDefault(text, text), shown);
    }
}
