/*
 * Reads commands from standard input one line at a time and drives the mod through one client and
 * its integrated server. Each line is echoed with a leading "> " and then dispatched on its first
 * word. "join" makes a new player with a score and puts it on the client, and "use" fires a
 * right-click on an entity carrying a tag so the mod may open its screen. "hover" and "click" aim
 * at a numbered button on the open screen. The objective named by the last "join" is kept across
 * lines, and it is what "click" reads the balance from.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.scores.Team;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoader;

/**
 * The host's part: a single-player client with its integrated server in the working directory, driven by
 * commands on standard input: reload | join NAME OBJECTIVE BALANCE [TEAM] | use TAG | hover N | click N.
 */
public class ShopExample {
    public static void main(String[] args) throws Exception {
        ModLoader.load();
        MinecraftServer server = new MinecraftServer();
        server.start();
        Minecraft client = Minecraft.m_91087_();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String objective = null;
        // Stops at end of input. A blank line still splits into one word, the empty string, so it
        // falls to the default case.
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            System.out.println("> " + line.trim());
            // Read again for every line so that a player set by an earlier join is used; before
            // any join this is whatever the client holds, possibly null.
            ServerPlayer player = (ServerPlayer) client.f_91074_;
            switch (words[0]) {
                case "reload" -> server.reloadResources();
                case "join" -> {
                    player = new ServerPlayer(server, words[1]);
                    objective = words[2];
                    // Sets the player's score in the named objective to BALANCE. A BALANCE that is
                    // not a number throws NumberFormatException, which ends main.
                    server.scoreboard.m_83471_(words[1], server.scoreboard.addObjective(objective)).m_83402_(Integer.parseInt(words[3]));
                    // TEAM is optional; with only four words the player gets no team.
                    if (words.length > 4) player.team = new Team(words[4]);
                    client.f_91074_ = player;
                    server.join(player);
                }
                case "use" -> {
                    // Closes any open screen first, so the check below reports only a screen that
                    // this right-click opened.
                    client.setScreen(null);
                    Entity npc = new Entity(player.level);
                    // The entity's only tag is TAG; ShopTest opens the shop with shop_npc.
                    npc.m_19880_().add(words[1]);
                    MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, npc));
                    if (client.f_91080_ == null) System.out.println("no screen is open");
                    else client.f_91080_.m_88315_(new GuiGraphics(), 0, 0, 0.0F);
                }
                case "hover", "click" -> {
                    // Buttons are numbered from 1 on the command line. An N out of range throws,
                    // and so does hover or click when no screen is open.
                    Button button = client.f_91080_.widgets.get(Integer.parseInt(words[1]) - 1);
                    // Aims 10 px right of and below the button's top-left corner, which is inside
                    // any button larger than 10 px in each direction.
                    int x = button.m_252754_() + 10, y = button.m_252907_() + 10;
                    if (words[0].equals("hover")) {
                        client.f_91080_.m_88315_(new GuiGraphics(), x, y, 0.0F);
                    } else {
                        client.f_91080_.mouseClicked(x, y, 0);
                        client.f_91080_.m_88315_(new GuiGraphics(), 0, 0, 0.0F);
                        // The balance comes from the objective remembered from the last join, and
                        // the inventory lists only non-empty stacks.
                        System.out.println("score " + server.scoreboard.m_83471_(player.m_6302_(), server.scoreboard.m_83477_(objective)).m_83400_()
                                + ", inventory " + Arrays.stream(player.inventory.items).filter(stack -> !stack.m_41619_()).toList());
                    }
                }
                default -> System.out.println("unknown command");
            }
        }
    }
}
