// Stand-in for Minecraft's Objective: a named scoreboard objective.
package net.minecraft.world.scores;

public record Objective(String name) {
}
