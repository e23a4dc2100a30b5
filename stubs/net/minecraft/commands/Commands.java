// Stand-in for Minecraft's command dispatcher: commands are not run, only printed.
package net.minecraft.commands;

public class Commands {
    public void m_230957_(CommandSourceStack source, String command) {
        System.out.println("[command as " + source.name() + ", permission " + source.permission() + "] " + command);
    }
}
