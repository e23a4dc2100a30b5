// Stand-in for Minecraft's ServerPlayer: scoreboard, commands and chat.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Scoreboard;

public class ServerPlayer extends Player {
    private final MinecraftServer server;

    public ServerPlayer(MinecraftServer server, String name) {
        super(new Level(false), name);
        this.server = server;
    }

    public MinecraftServer m_20194_() {
        return server;
    }

    public Scoreboard m_36329_() {
        return server.scoreboard;
    }

    public CommandSourceStack m_20203_() {
        // The permission level is always 0 here, while Minecraft uses the player's own permission
        // level.
        return new CommandSourceStack(m_6302_(), 0);
    }

    public void m_5661_(Component message, boolean actionBar) {
        Integer color = message instanceof MutableComponent m ? m.getStyle().color() : null;
        // Prints the message instead of sending it to the client, and ignores actionBar.
        System.out.println("[chat" + (color == null ? "" : String.format(" #%06X", color)) + "] " + message.getString());
    }
}
