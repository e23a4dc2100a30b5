// Stand-in for Minecraft's Registry: values by id.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> values = new HashMap<>();

    public <V extends T> V register(ResourceLocation id, V value) {
        // A duplicate id overwrites the old value here, while Minecraft's registries reject a
        // duplicate key.
        values.put(id, value);
        return value;
    }

    public Optional<T> m_6612_(ResourceLocation id) {
        return Optional.ofNullable(values.get(id));
    }
}
