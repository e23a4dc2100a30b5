/*
 * Top-level shop definition whose defaults also form the empty fallback that ConfigManager
 * returns.
 */
package io.github.Ixvilix.scoreboard_shop.config;

import java.util.ArrayList;
import java.util.List;

public class ShopConfig {
    public String currency_objective = "money";
    public String shop_title = "Shop";
    public List<Product> products = new ArrayList<>();
}
