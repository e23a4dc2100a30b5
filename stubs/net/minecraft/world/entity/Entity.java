// Stand-in for Minecraft's Entity: its level, tags and team.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Team;

public class Entity {
    public final Level level;
    public Team team;
    private final Set<String> tags = new HashSet<>();

    public Entity(Level level) {
        this.level = level;
    }

    public Set<String> m_19880_() {
        return tags;
    }

    public Team m_5647_() {
        // Returns the field, while Minecraft looks the team up on the scoreboard.
        return team;
    }
}
