/* Stand-in for Minecraft's GoalSelector (not rebuilt): the goals the host starts, until they are stopped. */
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();

    /** Host side: adds a goal that is already running. */
    public void addRunningGoal(Goal goal) {
        goals.add(new WrappedGoal(goal));
    }

    /** getRunningGoals */
    public Stream<WrappedGoal> m_25386_() {
        return goals.stream().filter(WrappedGoal::isRunning);
    }
}
