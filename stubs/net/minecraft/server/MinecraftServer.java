// Stand-in for Minecraft's integrated server: scoreboard, players, commands, reloads, logins.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    public final Scoreboard scoreboard = new Scoreboard();
    public final List<ServerPlayer> players = new ArrayList<>();
    private final Commands commands = new Commands();

    public Commands m_129892_() {
        return commands;
    }

    /** The first resource load happens before the server counts as running. */
    public void start() {
        reloadResources();
        ServerLifecycleHooks.currentServer = this;
    }

    /** Resource load, as on start and on /reload: every listener runs at once on this thread. */
    public void reloadResources() {
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(event);
        for (PreparableReloadListener listener : event.listeners) {
            // Resource manager and profilers are null here, unlike Minecraft.
            listener.m_5540_(CompletableFuture::completedFuture, null, null, null, Runnable::run, Runnable::run).join();
        }
    }

    public void join(ServerPlayer player) {
        players.add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }
}
