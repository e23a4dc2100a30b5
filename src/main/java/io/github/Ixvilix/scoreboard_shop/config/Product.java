/*
 * Holds one shop entry as parsed from JSON. The type value decides whether item_id, mapping or
 * commands applies, and the initializers fill any key the JSON omits, e.g. count 1 for the default
 * command product.
 */
package io.github.Ixvilix.scoreboard_shop.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Product {
    public String id = "";
    public String type = "item"; // "item", "team_item", "command"
    public String icon = "minecraft:barrier";
    public int count = 1;
    public int price = 0;
    public String display_name = "Unknown Item";
    public List<String> lore = new ArrayList<>();

    // [item] 単体
    public String item_id = "minecraft:air";

    // [team_item] チームごとの ID マップ
    public Map<String, String> mapping = new HashMap<>();

    // [command] 実行コマンドリスト
    public List<String> commands = new ArrayList<>();
}
