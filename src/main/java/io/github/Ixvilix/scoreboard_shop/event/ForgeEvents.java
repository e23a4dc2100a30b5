/*
 * Server-side Forge event handlers for the shop: right-clicking an entity tagged shop_npc with the
 * main hand opens a ShopMenu and sends the player's currency score along with it, while data
 * reloads and player logins push the config JSON from ConfigManager to clients through
 * PacketHandler. The menu title and the score lookup both read ConfigManager.getConfig(), so each
 * falls back to a default when it returns null.
 */
package io.github.Ixvilix.scoreboard_shop.event;

import com.mojang.logging.LogUtils;

import io.github.Ixvilix.scoreboard_shop.config.ConfigManager;
import io.github.Ixvilix.scoreboard_shop.config.ShopConfig;
import io.github.Ixvilix.scoreboard_shop.gui.ShopMenu;
import io.github.Ixvilix.scoreboard_shop.network.PacketHandler;
import io.github.Ixvilix.scoreboard_shop.network.packet.S2C_SyncConfigPacket;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.scores.Objective;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = "scoreboard_shop")
public class ForgeEvents {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Entity tag that marks an entity as a shop keeper; it is matched exactly against the target's
     * m_19880_ collection.
     */
    private static final String SHOP_NPC_TAG = "shop_npc";

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        // Runs only when the level's f_46443_ flag is false and the hand is MAIN_HAND, so one
        // click is handled once even though the interact event fires per hand; other entities pass
        // through untouched.
        if (!event.getLevel().f_46443_ && event.getHand() == InteractionHand.MAIN_HAND && event.getTarget().m_19880_().contains(SHOP_NPC_TAG)) {
            // Cancelling stops the normal interaction with the NPC so that only the shop opens.
            event.setCanceled(true);

            if (event.getEntity() instanceof ServerPlayer player) {
                MenuProvider menuProvider = new MenuProvider() {
                    @Override
                    public @NotNull Component m_5446_() {
                        // Falls back to the literal title "Shop" when no config is loaded.
                        String title = ConfigManager.getConfig() != null ? ConfigManager.getConfig().shop_title : "Shop";
                        return Component.m_237113_(title);
                    }

                    @Override
                    public AbstractContainerMenu m_7208_(int pContainerId, @NotNull Inventory pPlayerInventory, @NotNull Player pPlayer) {
                        return new ShopMenu(pContainerId, pPlayerInventory, pPlayer);
                    }
                };

                // The int written here is the only extra data the client gets; the client-side
                // ShopMenu constructor reads it back with readInt, so the two must stay in the
                // same order and type.
                NetworkHooks.openScreen(player, menuProvider, buf -> {
                    ShopConfig config = ConfigManager.getConfig();
                    if (config != null) {
                        // Looks up the config's currency_objective by name; if that objective does
                        // not exist, or there is no config at all, 0 is sent as the balance.
                        Objective objective = player.m_36329_().m_83477_(config.currency_objective);
                        if (objective != null) {
                            // Reads the player's score on that objective, keyed by the player's
                            // m_6302_ value; a score of 150 shows up on the client as "Balance:
                            // 150".
                            int score = player.m_36329_().m_83471_(player.m_6302_(), objective).m_83400_();
                            buf.writeInt(score);
                        } else {
                            buf.writeInt(0);
                        }
                    } else {
                        buf.writeInt(0);
                    }
                });

                LOGGER.info("Player {} interacted with a shop NPC. Opening shop...", player.m_7755_().getString());
            }
        }
    }

    @SubscribeEvent
    public static void onAddReloadListeners(AddReloadListenerEvent event) {
        event.addListener(new PreparableReloadListener() {
            @Override
            public @NotNull CompletableFuture<Void> m_5540_(
                    @NotNull PreparationBarrier barrier,
                    @NotNull ResourceManager resourceManager,
                    @NotNull ProfilerFiller preparationsProfiler,
                    @NotNull ProfilerFiller reloadProfiler,
                    @NotNull Executor backgroundExecutor,
                    @NotNull Executor gameExecutor) {

                // No preparation work is done: the barrier is passed with null, and the config
                // reload and broadcast then run on gameExecutor rather than the background
                // executor.
                return barrier.m_6769_(null).thenRunAsync(() -> {
                    ConfigManager.loadConfig();
                    String jsonConfig = ConfigManager.getConfigAsString();
                    // The broadcast is skipped for an empty JSON string or when no server is
                    // running; the log line below prints either way.
                    if (!jsonConfig.isEmpty() && ServerLifecycleHooks.getCurrentServer() != null) {
                        PacketHandler.sendToAll(new S2C_SyncConfigPacket(jsonConfig));
                    }
                    LOGGER.info("Scoreboard Shop config reloaded on server and synced to clients (if server available).");
                }, gameExecutor);
            }

            @Override
            public @NotNull String m_7812_() {
                return "Scoreboard Shop Config Reloader";
            }
        });
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Gives a joining player the current config without waiting for a reload; nothing is
            // sent if the JSON is empty.
            String jsonConfig = ConfigManager.getConfigAsString();
            if (!jsonConfig.isEmpty()) {
                PacketHandler.sendToPlayer(new S2C_SyncConfigPacket(jsonConfig), player);
                LOGGER.info("Synced config to player {} on login.", player.m_7755_().getString());
            }
        }
    }
}
