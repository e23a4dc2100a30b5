/*
 * Loads the shop definition from a JSON file and writes a built-in default the first time. It
 * keeps two parsed copies: one read from disk for the server side and one parsed from a string for
 * the client side. getConfigAsString yields raw text that loadConfigFromString can parse into the
 * client copy. getConfig picks a copy by physical side and never returns null or a null product
 * list. Failures are logged and replaced by an empty ShopConfig.
 */
package io.github.Ixvilix.scoreboard_shop.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mojang.logging.LogUtils;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;

public class ConfigManager {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Only parsing uses this instance, and no naming policy is set, so JSON keys must match field
     * names exactly, e.g. display_name.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * A relative path, so it resolves against the process working directory, giving
     * config/scoreboard_shop/shop_data.json.
     */
    private static final Path CONFIG_DIR = Paths.get("config", "scoreboard_shop");
    private static final Path CONFIG_FILE = CONFIG_DIR.resolve("shop_data.json");

    /**
     * Null until loadConfig runs; getConfig triggers that load on a non-client side.
     */
    private static ShopConfig serverConfig; // サーバー用の設定データ
    /**
     * Stays null until loadConfigFromString is called; meanwhile getConfig hands out a fresh empty
     * config without storing it.
     */
    private static ShopConfig clientConfig; // クライアント用の設定データ

    // 設定ファイルが無いときに使うデフォルトの JSON
    private static final String DEFAULT_CONFIG_JSON = """
            {
              "currency_objective": "money",
              "shop_title": "Shop",

              "products": [
                {
                  "id": "mat_gunpowder",
                  "type": "item",
                  "icon": "minecraft:gunpowder",
                  "count": 8,
                  "price": 500,
                  "display_name": "火薬 (8個)",
                  "lore": ["§7弾薬のクラフトに使用"],
                  "item_id": "minecraft:gunpowder"
                },
                {
                  "id": "food_carrot",
                  "type": "item",
                  "icon": "minecraft:carrot",
                  "count": 1,
                  "price": 1000,
                  "display_name": "人参 (1個)",
                  "item_id": "minecraft:carrot"
                },
                {
                  "id": "mat_team_glass",
                  "type": "team_item",
                  "icon": "minecraft:glass",
                  "count": 4,
                  "price": 500,
                  "display_name": "チームガラス (4個)",
                  "lore": ["§7所属チームの色付きガラスを購入"],
                  "mapping": {
                    "red": "minecraft:red_stained_glass",
                    "blue": "minecraft:blue_stained_glass",
                    "green": "minecraft:lime_stained_glass",
                    "yellow": "minecraft:yellow_stained_glass",
                    "default": "minecraft:glass"
                  }
                },
                {
                  "id": "mat_exp_bottle",
                  "type": "item",
                  "icon": "minecraft:experience_bottle",
                  "count": 8,
                  "price": 1000,
                  "display_name": "経験値ボトル (8個)",
                  "item_id": "minecraft:experience_bottle"
                },
                {
                  "id": "mat_book",
                  "type": "item",
                  "icon": "minecraft:book",
                  "count": 1,
                  "price": 750,
                  "display_name": "本",
                  "lore": ["§7本棚・エンチャント用"],
                  "item_id": "minecraft:book"
                },
                {
                  "id": "mat_blaze",
                  "type": "item",
                  "icon": "minecraft:blaze_rod",
                  "count": 1,
                  "price": 5000,
                  "display_name": "ブレイズロッド",
                  "lore": ["§c高ティア武器の素材"],
                  "item_id": "minecraft:blaze_rod"
                },
                {
                  "id": "service_heal",
                  "type": "command",
                  "icon": "minecraft:golden_apple",
                  "price": 2000,
                  "display_name": "§d§l[サービス] 全回復",
                  "lore": ["§7HPと満腹度を最大まで回復する"],
                  "commands": [
                    "effect give @s minecraft:instant_health 1 255",
                    "effect give @s minecraft:saturation 1 255",
                    "playsound minecraft:block.beacon.activate master @s ~ ~ ~ 1 2"
                  ]
                }
              ]
            }
            """;

    /**
     * Creates the directory and default file only if they are missing, so an edited file is never
     * overwritten, then parses the file into serverConfig. Any I/O or JSON error leaves an empty
     * ShopConfig instead, so the shop shows no products rather than failing.
     */
    public static void loadConfig() {
        try {
            if (Files.notExists(CONFIG_DIR)) {
                Files.createDirectories(CONFIG_DIR);
            }

            if (Files.notExists(CONFIG_FILE)) {
                LOGGER.info("Config file not found. Creating default configuration.");
                Files.writeString(CONFIG_FILE, DEFAULT_CONFIG_JSON, StandardCharsets.UTF_8);
            }

            // サーバー用の設定を読み込む
            try (Reader reader = Files.newBufferedReader(CONFIG_FILE, StandardCharsets.UTF_8)) {
                // An empty file makes Gson return null here, which getConfig covers. Keys absent
                // from the JSON keep the field initializers of ShopConfig and Product.
                serverConfig = GSON.fromJson(reader, ShopConfig.class);
                LOGGER.info("Successfully loaded shop config for server.");
            }

        } catch (Exception e) {
            LOGGER.error("Failed to load or create shop config for server", e);
            serverConfig = new ShopConfig();
        }
    }

    /**
     * A parse failure yields an empty config. A null or empty string makes Gson return null, which
     * leaves clientConfig null, so getConfig keeps handing out fresh empty configs.
     */
    public static void loadConfigFromString(String json) {
        try {
            // clientConfig に読み込む
            clientConfig = GSON.fromJson(json, ShopConfig.class);
            LOGGER.info("Successfully loaded shop config from server.");
        } catch (Exception e) {
            LOGGER.error("Failed to parse shop config from server", e);
            clientConfig = new ShopConfig();
        }
    }

    /**
     * Returns the file text unparsed, or the built-in default when no file exists yet, e.g. before
     * loadConfig has ever run.
     */
    public static String getConfigAsString() {
        try {
            if (Files.notExists(CONFIG_FILE)) {
                return DEFAULT_CONFIG_JSON;
            }
            // ファイルを文字列として読み込む
            return Files.readString(CONFIG_FILE, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LOGGER.error("Failed to read config file to string", e);
            // "{}" parses to a ShopConfig whose fields all keep their defaults: title Shop,
            // objective money, no products.
            return "{}"; // 空のJSONを返す
        }
    }

    public static ShopConfig getConfig() {
        // クライアントで動いている場合
        ShopConfig config;
        // FMLEnvironment.dist reports the physical side, so code running in a client install reads
        // clientConfig here.
        if (FMLEnvironment.dist.isClient()) {
            // まだ同期データが届いていない場合は、空のコンフィグを返す
            if (clientConfig == null) {
                LOGGER.warn("Client config is null. Requesting sync or using empty config.");
                config = new ShopConfig();
            } else {
                config = clientConfig;
            }
        } else {
            // データ未ロードなら読み込む
            if (serverConfig == null) loadConfig();
            config = serverConfig;
        }

        // それでも null なら空の箱を作って返す
        if (config == null) {
            config = new ShopConfig();
        }

        // リストが null の場合も空リストで埋める
        if (config.products == null) {
            // JSON with "products": null overrides the initializer, so this patches the stored
            // object itself, and callers can iterate without null checks.
            config.products = new ArrayList<>();
        }

        return config;
    }
}
