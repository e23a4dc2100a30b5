// Stand-in for Minecraft's Scoreboard: objectives by name and per-player scores.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, Objective> objectives = new HashMap<>();
    private final Map<String, Score> scores = new HashMap<>();

    public Objective addObjective(String name) {
        // Returns the existing objective for a repeated name, while Minecraft throws on a
        // duplicate objective.
        return objectives.computeIfAbsent(name, Objective::new);
    }

    public Objective m_83477_(String name) {
        return objectives.get(name);
    }

    public Score m_83471_(String playerName, Objective objective) {
        return scores.computeIfAbsent(playerName + "\0" + objective.name(), k -> new Score());
    }
}
