// Stand-in for Minecraft's Component: literal, translatable and empty text.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public interface Component {
    /** Translation key to text, filled by the loader from each mod's en_us.json. */
    Map<String, String> TRANSLATIONS = new HashMap<>();

    String getString();

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, new Object[0]);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, args);
    }

    static MutableComponent m_237119_() {
        return m_237113_("");
    }
}
