/*
 * Runs a purchase on the server. purchaseItem finds the product by id in the loaded ShopConfig and
 * reads the player's score on the currency objective. It checks funds and, for item and team_item
 * products, simulates inserting the item before it subtracts the price. executePurchaseAction then
 * dispatches on product.type to plain item giving, mapped item giving or command execution, and a
 * false result restores the old balance. Every path sends the client exactly one
 * S2C_PurchaseResultPacket, with -1 as the balance whenever no score was read yet.
 */
package io.github.Ixvilix.scoreboard_shop.shop;

import com.mojang.logging.LogUtils;

import io.github.Ixvilix.scoreboard_shop.config.ConfigManager;
import io.github.Ixvilix.scoreboard_shop.config.Product;
import io.github.Ixvilix.scoreboard_shop.config.ShopConfig;
import io.github.Ixvilix.scoreboard_shop.network.PacketHandler;
import io.github.Ixvilix.scoreboard_shop.network.packet.S2C_PurchaseResultPacket;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.Score;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.ItemHandlerHelper;

import org.slf4j.Logger;

public class ShopManager {

    private static final Logger LOGGER = LogUtils.getLogger();

    // --- Main Purchase Logic ---

    public static void purchaseItem(ServerPlayer player, String productId) {
        ShopConfig config = ConfigManager.getConfig();
        if (config == null || config.products == null) {
            LOGGER.error("Shop config not loaded!");
            player.m_5661_(Component.m_237115_("message.scoreboard_shop.error.config").m_130940_(ChatFormatting.RED), false);
            PacketHandler.sendToPlayer(new S2C_PurchaseResultPacket(false, -1), player);
            return;
        }

        // The first product whose id matches wins, so any later product with the same id can never
        // be bought.
        Optional<Product> productOpt = config.products.stream().filter(p -> p.id.equals(productId)).findFirst();
        if (productOpt.isEmpty()) {
            LOGGER.warn("Player {} tried to buy non-existent item '{}'", player.m_7755_().getString(), productId);
            PacketHandler.sendToPlayer(new S2C_PurchaseResultPacket(false, -1), player);
            return;
        }
        Product product = productOpt.get();

        // --- Step 1: Verify Funds ---
        Scoreboard scoreboard = player.m_36329_();
        Objective objective = scoreboard.m_83477_(config.currency_objective);
        if (objective == null) {
            LOGGER.error("Currency objective '{}' not found on the server!", config.currency_objective);
            player.m_5661_(Component.m_237115_("message.scoreboard_shop.error.currency_missing").m_130940_(ChatFormatting.RED), false);
            PacketHandler.sendToPlayer(new S2C_PurchaseResultPacket(false, -1), player);
            return;
        }

        Score playerScore = scoreboard.m_83471_(player.m_6302_(), objective);
        // This value read before the deduction is reused both for the refund and for every failure
        // packet below.
        int currentBalance = playerScore.m_83400_();

        // Example: with a balance of 30 and a price of 50, the purchase is rejected and 30 is sent
        // back. A balance of exactly 50 passes.
        if (currentBalance < product.price) {
            LOGGER.info("Player {} has insufficient funds for {}", player.m_7755_().getString(), product.id);
            player.m_5661_(Component.m_237110_("message.scoreboard_shop.error.insufficient_funds", product.price).m_130940_(ChatFormatting.RED), false);
            PacketHandler.sendToPlayer(new S2C_PurchaseResultPacket(false, currentBalance), player);
            return;
        }

        // --- Step 2: Verify Inventory Space (for item-giving products) ---
        if ("item".equals(product.type) || "team_item".equals(product.type)) {
            if (!canGiveItem(player, product)) {
                LOGGER.info("Player {} has no inventory space for {}", player.m_7755_().getString(), product.id);
                player.m_5661_(Component.m_237115_("message.scoreboard_shop.error.inventory_full").m_130940_(ChatFormatting.RED), false);
                PacketHandler.sendToPlayer(new S2C_PurchaseResultPacket(false, currentBalance), player);
                return;
            }
        }

        // --- Step 3: Process Transaction ---
        playerScore.m_83402_(currentBalance - product.price);
        boolean purchaseSuccess = executePurchaseAction(player, product);

        // --- Step 4: Finalize ---
        if (purchaseSuccess) {
            LOGGER.info("Player {} successfully purchased {}", player.m_7755_().getString(), product.id);
            // The balance is read again through m_83400_ instead of being computed, so it reflects
            // the score as it stands after the action.
            PacketHandler.sendToPlayer(new S2C_PurchaseResultPacket(true, playerScore.m_83400_()), player);
            player.m_5661_(Component.m_237110_("message.scoreboard_shop.success.purchase", Component.m_237113_(product.display_name)).m_130940_(ChatFormatting.GREEN), false);
        } else {
            playerScore.m_83402_(currentBalance); // Refund
            LOGGER.error("Failed to execute purchase action for product {}. Transaction rolled back.", product.id);
            player.m_5661_(Component.m_237115_("message.scoreboard_shop.error.transaction_failed").m_130940_(ChatFormatting.RED), false);
            PacketHandler.sendToPlayer(new S2C_PurchaseResultPacket(false, currentBalance), player);
        }
    }

    // --- Helper Methods ---

    private static boolean canGiveItem(ServerPlayer player, Product product) {
        // Uses item_id for plain items. Otherwise it looks up the mapping under
        // m_5647_().m_5758_(), or under "default" when m_5647_ returns null, and falls back to the
        // "default" entry, the same choice giveTeamItem makes.
        String itemId = "item".equals(product.type) ? product.item_id :
                product.mapping.getOrDefault(player.m_5647_() != null ? player.m_5647_().m_5758_() : "default", product.mapping.get("default"));

        // An unresolved id reports no room, so purchaseItem shows the inventory_full message
        // rather than a config error.
        if (itemId == null) return false;

        Optional<Item> itemOpt = BuiltInRegistries.f_257033_.m_6612_(new ResourceLocation(itemId));
        if (itemOpt.isEmpty()) return false;

        ItemStack itemStack = new ItemStack(itemOpt.get(), product.count);
        // Stays false when the ITEM_HANDLER capability is absent, so such a player can never buy
        // item products.
        AtomicBoolean canFit = new AtomicBoolean(false);

        player.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
            // Passing true simulates the insert, so nothing changes yet. The whole count must fit,
            // judged by m_41619_ on the simulated remainder.
            ItemStack remainder = ItemHandlerHelper.insertItem(handler, itemStack, true); // Simulate insertion
            canFit.set(remainder.m_41619_());
        });

        return canFit.get();
    }

    private static boolean executePurchaseAction(ServerPlayer player, Product product) {
        return switch (product.type) {
            case "item" -> giveItem(player, product.item_id, product.count);
            case "team_item" -> giveTeamItem(player, product);
            case "command" -> {
                // service_heal is the only command product that gets the built-in treatment before
                // its commands run.
                if ("service_heal".equals(product.id)) {
                    yield executeHealService(player, product);
                }
                yield executeGenericCommands(player, product);
            }
            // An unknown type returns false, which makes purchaseItem restore the balance and
            // report transaction_failed.
            default -> {
                LOGGER.error("Unknown product type '{}' for product '{}'", product.type, product.id);
                yield false;
            }
        };
    }

    private static boolean giveItem(ServerPlayer player, String itemId, int count) {
        Optional<Item> itemOpt = BuiltInRegistries.f_257033_.m_6612_(new ResourceLocation(itemId));
        if (itemOpt.isEmpty()) {
            LOGGER.error("Item '{}' not found in registry.", itemId);
            return false;
        }

        ItemStack itemStack = new ItemStack(itemOpt.get(), count);
        // The result of the real insert is not looked at, so this returns true whenever the item
        // resolves. It relies on the earlier simulation in canGiveItem for space.
        player.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
            ItemHandlerHelper.insertItem(handler, itemStack, false);
        });
        return true;
    }

    private static boolean giveTeamItem(ServerPlayer player, Product product) {
        String teamName = player.m_5647_() != null ? player.m_5647_().m_5758_() : "default";
        // The "default" entry is used when the player's key is absent. itemId is null only when
        // neither entry exists.
        String itemId = product.mapping.getOrDefault(teamName, product.mapping.get("default"));
        if (itemId == null) {
            LOGGER.error("No default item specified for team_item '{}'", product.id);
            return false;
        }
        return giveItem(player, itemId, product.count);
    }

    private static boolean executeHealService(ServerPlayer player, Product product) {
        // Passes m_21233_() to m_21153_ and fixed values of 20 and 5.0F to m_38705_ and m_38717_
        // on m_36324_(). The product's commands still run afterward.
        player.m_21153_(player.m_21233_());
        player.m_36324_().m_38705_(20);
        player.m_36324_().m_38717_(5.0F);
        return executeGenericCommands(player, product);
    }

    private static boolean executeGenericCommands(ServerPlayer player, Product product) {
        // Having no commands counts as success, so such a product simply takes the price.
        if (product.commands == null || product.commands.isEmpty()) return true;

        // A single source, built from m_20203_() with m_81325_(2), is shared by every command in
        // the list.
        CommandSourceStack source = player.m_20203_().m_81325_(2);
        for (String command : product.commands) {
            // Each literal "@s" becomes the m_36316_().getName() value, even inside longer text;
            // for example, "give @s stone" becomes "give <name> stone". Other selectors are left
            // as written.
            String finalCommand = command.replace("@s", player.m_36316_().getName());
            player.m_20194_().m_129892_().m_230957_(source, finalCommand);
        }
        // Returns true whatever each command does, because the result of m_230957_ is not used.
        return true;
    }
}
