/*
 * JUnit tests that boot the loader and server once, then drive the mod through the same client,
 * server and event bus singletons the example uses, and check output captured from System.out. A
 * typical test writes shop_data.json and reloads through shop or write, and adds a player with a
 * money score through join. It then right-clicks with use, buys with buy or clicks buttons, and
 * reads results through money, items, render and printed. reset puts the dist back to client and
 * closes the screen before each test. The config file, the scoreboard and the joined players carry
 * over between tests. printed empties its buffer on every call, so an assertion sees only what was
 * printed after the last render, join or printed call.
 */
package io.github.Ixvilix.scoreboard_shop;

import static org.junit.jupiter.api.Assertions.*;

import io.github.Ixvilix.scoreboard_shop.config.ConfigManager;
import io.github.Ixvilix.scoreboard_shop.gui.ShopMenu;
import io.github.Ixvilix.scoreboard_shop.gui.ShopScreen;
import io.github.Ixvilix.scoreboard_shop.network.PacketHandler;
import io.github.Ixvilix.scoreboard_shop.network.packet.C2S_PurchaseItemPacket;
import io.github.Ixvilix.scoreboard_shop.network.packet.S2C_PurchaseResultPacket;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.scores.Team;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The mod as the stand-in's loader joins it, driven as the example drives it: what it does, then the rules. */
class ShopTest {
    /**
     * A relative path, so it resolves under the working directory the tests run in.
     */
    private static final Path CONFIG = Path.of("config", "scoreboard_shop", "shop_data.json");
    /**
     * Single quotes stand for double quotes, which write swaps before saving. Eight gunpowder at
     * price 500 means a 3000 balance drops to 2500 when bought.
     */
    private static final String GUNPOWDER = "{'id': 'gunpowder', 'item_id': 'minecraft:gunpowder', 'count': 8, 'price': 500}";
    /**
     * Receives everything printed once boot redirects System.out into it.
     */
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private static final Minecraft client = Minecraft.m_91087_();
    private static MinecraftServer server;

    @BeforeAll
    static void boot() throws Exception {
        // Redirected before loading, so any output from loading and starting the server is
        // captured too.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        ModLoader.load();
        server = new MinecraftServer();
        server.start();
    }

    @BeforeEach
    void reset() {
        // productIds changes the dist, so each test starts back on the client side.
        FMLEnvironment.dist = Dist.CLIENT;
        // Closes any screen an earlier test opened, so f_91080_ stays null until a use opens one.
        client.setScreen(null);
    }

    // --- what the mod does ---

    @Test
    void startRegistersTheMenuTypeAndItsScreen() {
        ServerPlayer player = join("Starter", 0, null);
        // The menu type registered at client setup must map to ShopScreen; without that
        // registration, create prints a message and returns null.
        assertInstanceOf(ShopScreen.class, MenuScreens.create(new ShopMenu(1, player.inventory, player), player.inventory, Component.m_237113_("Shop")));
    }

    @Test
    void reloadWritesTheDefaultFileOnlyWhenAbsentAndSendsTheFileToClients() throws Exception {
        join("Watcher", 0, null);
        // Deleting first lets the reload show that it writes the default file. Delete throws if no
        // earlier load wrote the file.
        Files.delete(CONFIG);
        server.reloadResources();
        assertTrue(Files.readString(CONFIG).contains("\"id\": \"mat_gunpowder\""));
        // Seven default products reach the client because the reload sends the file to joined
        // players.
        assertEquals(7, productIds(Dist.CLIENT).size());
        // Reloading while the file exists keeps the text as written rather than restoring the
        // default.
        shop(GUNPOWDER);
        assertTrue(Files.readString(CONFIG).contains("\"gunpowder\""));
        assertEquals(List.of("gunpowder"), productIds(Dist.CLIENT));
    }

    @Test
    void loginSendsTheServerFileToTheClient() throws Exception {
        shop(GUNPOWDER);
        // Empties the client's config, so only the sync at login can bring gunpowder back.
        ConfigManager.loadConfigFromString("{}");
        join("Newcomer", 0, null);
        assertEquals(List.of("gunpowder"), productIds(Dist.CLIENT));
    }

    @Test
    void rightClickOnAShopNpcOpensTheShopWithTheScore() throws Exception {
        shop(GUNPOWDER);
        ServerPlayer player = join("Opener", 3000, null);
        // A main-hand click on shop_npc must cancel the event, which use reports as true.
        assertTrue(use(player, InteractionHand.MAIN_HAND, "shop_npc"));
        assertInstanceOf(ShopScreen.class, client.f_91080_);
        String drawn = render(0, 0);
        // drawn is passed as the message, so a failure shows the printed draw log.
        assertTrue(drawn.contains("text \"Shop\"") && drawn.contains("text \"Balance: 3000\""), drawn);
    }

    @Test
    void screenShowsOneButtonPerProductSevenARowWithTooltips() throws Exception {
        // Product a names an unknown icon, and seven bare products follow: eight buttons in all.
        shop("{'id': 'a', 'icon': 'minecraft:nope', 'display_name': 'Apple', 'lore': ['Red'], 'price': 5}" + ",{'id': 'b'}".repeat(7));
        use(join("Browser", 40, null), InteractionHand.MAIN_HAND, "shop_npc");
        List<Button> buttons = client.f_91080_.widgets;
        assertEquals(8, buttons.size());
        int x = buttons.get(0).m_252754_(), y = buttons.get(0).m_252907_();
        // Seven to a row: button 2 sits 22 px right of button 1, and button 8 starts the second
        // row 22 px below it.
        assertEquals(List.of(x + 22, y, x, y + 22), List.of(buttons.get(1).m_252754_(), buttons.get(1).m_252907_(),
                buttons.get(7).m_252754_(), buttons.get(7).m_252907_()));
        // With the mouse one pixel inside button 1, that button is hovered, so its tooltip is
        // drawn.
        String drawn = render(x + 1, y + 1);
        // The unknown icon is drawn as a barrier, 2 px inside the button.
        assertTrue(drawn.contains("item 1 minecraft:barrier at " + (x + 2) + "," + (y + 2)), drawn);
        // Tooltip lines run in this order: display name, each lore line, a blank line, then the
        // price.
        assertTrue(drawn.contains("tooltip [\"Apple\", \"Red\", \"\", \"Price: 5\"]"), drawn);
        // right-aligned: the image's left edge is 8 px left of the first button; 11 characters of 6 px
        assertTrue(drawn.contains("text \"Balance: 40\" at " + (x - 8 + 176 - 8 - 66)), drawn);
    }

    @Test
    void clickBuysTheProduct() throws Exception {
        shop(GUNPOWDER);
        ServerPlayer player = join("Buyer", 3000, null);
        use(player, InteractionHand.MAIN_HAND, "shop_npc");
        // Clicks 10 px inside button 1, the same aim the example uses.
        client.f_91080_.mouseClicked(client.f_91080_.widgets.get(0).m_252754_() + 10, client.f_91080_.widgets.get(0).m_252907_() + 10, 0);
        // 3000 minus the price of 500 leaves 2500.
        assertEquals(2500, money(player));
        assertEquals(List.of("8 minecraft:gunpowder"), items(player));
        assertFalse(render(0, 0).contains("tooltip"), "no tooltip is drawn once the mouse leaves the clicked button");
    }

    @Test
    void resultPacketSetsTheShownBalanceButMinusOneKeepsIt() throws Exception {
        shop(GUNPOWDER);
        ServerPlayer player = join("Watcher", 3000, null);
        use(player, InteractionHand.MAIN_HAND, "shop_npc");
        // Sent directly, as the server would send it after a purchase.
        PacketHandler.sendToPlayer(new S2C_PurchaseResultPacket(true, 42), player);
        assertTrue(printed().contains("[sound] purchase success"));
        assertTrue(render(0, 0).contains("Balance: 42"));
        PacketHandler.sendToPlayer(new S2C_PurchaseResultPacket(false, -1), player);
        assertTrue(printed().contains("[sound] purchase failure"));
        assertTrue(render(0, 0).contains("Balance: 42"));
    }

    // --- config ---

    @Test
    void badJsonOrNullProductsGiveAnEmptyShopOnBothSides() throws Exception {
        join("Reader", 0, null);
        // Both malformed JSON and a null products list must give an empty shop. Each pass first
        // writes gunpowder again, so every case starts from a non-empty shop.
        for (String text : List.of("{bad", "{'products': null}")) {
            shop(GUNPOWDER);
            write(text);
            assertEquals(List.of(), productIds(Dist.CLIENT));
            // Checked on both sides, because under DEDICATED_SERVER getConfig returns the server's
            // own config.
            assertEquals(List.of(), productIds(Dist.DEDICATED_SERVER));
        }
    }

    @Test
    void getConfigPicksTheSidesOwnConfig() throws Exception {
        join("Sider", 0, null);
        shop("{'id': 'sent'}");
        ServerLifecycleHooks.currentServer = null; // a load before the server runs sends nothing
        shop("{'id': 'unsent'}");
        // Restored so that later reloads reach clients again.
        ServerLifecycleHooks.currentServer = server;
        assertEquals(List.of("sent"), productIds(Dist.CLIENT));
        assertEquals(List.of("unsent"), productIds(Dist.DEDICATED_SERVER));
    }

    // --- purchase ---

    @Test
    void unknownProductOrMissingObjectiveFailWithoutABalance() throws Exception {
        shop(GUNPOWDER);
        ServerPlayer player = join("Lost", 3000, null);
        use(player, InteractionHand.MAIN_HAND, "shop_npc");
        buy("nope");
        assertTrue(printed().contains("[sound] purchase failure"));
        // The file names objective gold, which no test adds to the scoreboard, so this purchase
        // must fail with a chat message.
        write("{'currency_objective': 'gold', 'products': [" + GUNPOWDER + "]}");
        buy("gunpowder");
        assertTrue(printed().contains("[chat #FF5555] The shop's currency objective"));
        // The shown balance is still the 3000 from when the shop opened.
        assertTrue(render(0, 0).contains("Balance: 3000"));
        assertEquals(List.of(), items(player));
    }

    @Test
    void priceAboveTheBalanceFailsButEqualToItIsAllowed() throws Exception {
        // 301 is one above the 300 balance and must be refused; 300 equals it and must leave 0.
        shop("{'id': 'dear', 'item_id': 'minecraft:book', 'price': 301}, {'id': 'exact', 'item_id': 'minecraft:book', 'price': 300}");
        ServerPlayer player = join("Saver", 300, null);
        buy("dear");
        assertTrue(printed().contains("costs 301."));
        assertEquals(300, money(player));
        buy("exact");
        assertEquals(0, money(player));
        assertEquals(List.of("1 minecraft:book"), items(player));
    }

    @Test
    void noRoomOrAnUnknownItemKeepTheBalance() throws Exception {
        shop(GUNPOWDER + ", {'id': 'ghost', 'item_id': 'minecraft:ghost'}");
        ServerPlayer player = join("Hoarder", 3000, null);
        // ghost names an item the registry does not know, and the player is told there is no room.
        buy("ghost");
        assertTrue(printed().contains("[chat #FF5555] Your inventory has no room"));
        // Fills every slot with full stacks of 64, leaving no room for the 8 gunpowder.
        Arrays.fill(player.inventory.items, new ItemStack(Items.f_42127_, 64));
        buy("gunpowder");
        assertTrue(printed().contains("[chat #FF5555] Your inventory has no room"));
        assertEquals(3000, money(player));
    }

    @Test
    void unknownProductTypeIsChargedThenRestored() throws Exception {
        // The unknown type still passes the balance check. It is charged, so 300 drops to 200,
        // then fails, and it must end back at 300.
        shop("{'id': 'odd', 'type': 'odd', 'price': 100}");
        ServerPlayer player = join("Oddity", 300, null);
        buy("odd");
        assertTrue(printed().contains("[chat #FF5555] The purchase failed"));
        assertEquals(300, money(player));
    }

    @Test
    void teamItemFollowsTheTeamOrDefault() throws Exception {
        // Team red maps to red stained glass; a player without a team falls back to default.
        shop("{'id': 'glass', 'type': 'team_item', 'count': 4, 'mapping': {'red': 'minecraft:red_stained_glass', 'default': 'minecraft:glass'}}");
        ServerPlayer red = join("Red", 0, "red");
        buy("glass");
        assertEquals(List.of("4 minecraft:red_stained_glass"), items(red));
        // This join replaces the client's player, so the next buy is made for Loner.
        ServerPlayer loner = join("Loner", 0, null);
        buy("glass");
        assertEquals(List.of("4 minecraft:glass"), items(loner));
    }

    @Test
    void commandProductsRunAsThePlayerAndHealServiceHealsFirst() throws Exception {
        shop("{'id': 'greet', 'type': 'command', 'commands': ['say hi @s']}, {'id': 'service_heal', 'type': 'command', 'commands': ['heal @s']}");
        ServerPlayer player = join("Alex", 0, null);
        // Health and food are set below full so the effect of heal can be seen.
        player.m_21153_(5.0F);
        player.m_36324_().m_38705_(3);
        buy("greet");
        // Commands run as the buyer at permission level 2, with @s replaced by the player's name.
        assertTrue(printed().contains("[command as Alex, permission 2] say hi Alex"));
        // A plain command product must leave health unchanged.
        assertEquals(5.0F, player.health);
        buy("service_heal");
        assertTrue(printed().contains("[command as Alex, permission 2] heal Alex"));
        assertEquals(List.of(20.0F, 20, 5.0F), List.of(player.health, player.m_36324_().foodLevel, player.m_36324_().saturation));
    }

    // --- open ---

    @Test
    void onlyAMainHandClickOnATaggedEntityOpensAndAMissingObjectiveShowsZero() throws Exception {
        // Names only the objective gold, which the scoreboard lacks, so the opened shop shows 0.
        write("{'currency_objective': 'gold'}");
        ServerPlayer player = join("Picky", 300, null);
        // An off-hand click on the right tag, and a main-hand click on another tag, must neither
        // cancel the event nor open a screen.
        assertFalse(use(player, InteractionHand.OFF_HAND, "shop_npc"));
        assertFalse(use(player, InteractionHand.MAIN_HAND, "villager"));
        assertNull(client.f_91080_);
        use(player, InteractionHand.MAIN_HAND, "shop_npc");
        assertTrue(render(0, 0).contains("Balance: 0"));
    }

    /** Writes shop_data.json (' for ") and runs /reload. */
    private static void write(String json) throws Exception {
        Files.writeString(CONFIG, json.replace('\'', '"'));
        server.reloadResources();
    }

    /**
     * Wraps the comma-separated product objects in a products list.
     */
    private static void shop(String products) throws Exception {
        write("{'products': [" + products + "]}");
    }

    /**
     * Leaves FMLEnvironment.dist set to the given side; reset sets it back to client before the
     * next test.
     */
    private static List<String> productIds(Dist dist) {
        FMLEnvironment.dist = dist;
        return ConfigManager.getConfig().products.stream().map(product -> product.id).toList();
    }

    private static ServerPlayer join(String name, int money, String team) {
        ServerPlayer player = new ServerPlayer(server, name);
        // Sets the player's score in objective money, the same objective that money() reads.
        server.scoreboard.m_83471_(name, server.scoreboard.addObjective("money")).m_83402_(money);
        if (team != null) player.team = new Team(team);
        // Becomes the client's player, so buy and the screen act for this player from now on.
        client.f_91074_ = player;
        server.join(player);
        // Throws away output from the join, such as the sync at login, so later checks see only
        // new lines.
        printed();
        return player;
    }

    /** Whether the right-click was cancelled. */
    private static boolean use(ServerPlayer player, InteractionHand hand, String tag) {
        Entity npc = new Entity(player.level);
        npc.m_19880_().add(tag);
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, hand, npc));
    }

    private static void buy(String productId) {
        PacketHandler.sendToServer(new C2S_PurchaseItemPacket(productId));
    }

    private static int money(ServerPlayer player) {
        return server.scoreboard.m_83471_(player.m_6302_(), server.scoreboard.m_83477_("money")).m_83400_();
    }

    private static List<String> items(ServerPlayer player) {
        // Empty stacks are dropped, so an empty inventory gives an empty list.
        return Arrays.stream(player.inventory.items).filter(stack -> !stack.m_41619_()).map(ItemStack::toString).toList();
    }

    private static String render(int mouseX, int mouseY) {
        // Clears earlier output so the returned text holds only this frame's draws.
        printed();
        client.f_91080_.m_88315_(new GuiGraphics(), mouseX, mouseY, 0.0F);
        return printed();
    }

    /** What was printed since the last call. */
    private static String printed() {
        String text = printed.toString(StandardCharsets.UTF_8);
        // Because of the reset, each call returns only what was printed since the previous call;
        // output needed later must be read first.
        printed.reset();
        return text;
    }
}
