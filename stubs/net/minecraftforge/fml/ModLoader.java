// Stand-in for Forge's mod loader: constructs the mod beside META-INF/mods.toml, subscribes its
// @Mod.EventBusSubscriber classes, reads its en_us.json, then posts registry, common and client setup.
package net.minecraftforge.fml;

import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    public static void load() throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        Path root = Path.of(loader.getResource("META-INF/mods.toml").toURI()).getParent().getParent();
        List<Path> classFiles;
        try (Stream<Path> files = Files.walk(root)) {
            classFiles = files.filter(file -> file.toString().endsWith(".class")).toList();
        }
        for (Path file : classFiles) {
            String name = root.relativize(file).toString().replace(File.separatorChar, '.');
            Class<?> type = Class.forName(name.substring(0, name.length() - ".class".length()), false, loader);
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null) {
                type.getConstructor().newInstance();
                // A mod without an en_us.json throws here because the stream is null, while Forge
                // reads no language files while loading mods.
                try (Reader lang = new InputStreamReader(loader.getResourceAsStream("assets/" + mod.value() + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(lang).getAsJsonObject().entrySet().forEach(e -> Component.TRANSLATIONS.put(e.getKey(), e.getValue().getAsString()));
                }
            }
            // Every subscriber goes on the game bus, while Forge sends those marked for the mod
            // bus to that bus instead.
            if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) MinecraftForge.EVENT_BUS.register(type);
        }
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.post(new RegisterEvent());
        modBus.post(new FMLCommonSetupEvent());
        if (FMLEnvironment.dist.isClient()) modBus.post(new FMLClientSetupEvent());
    }
}
