// Stand-in for Minecraft's CommandSourceStack: who runs a command, at which permission level.
package net.minecraft.commands;

public record CommandSourceStack(String name, int permission) {
    public CommandSourceStack m_81325_(int permission) {
        return new CommandSourceStack(name, permission);
    }
}
