/* Stand-in for Minecraft's WrappedGoal (not rebuilt): a goal in a selector, running or not. */
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal extends Goal {
    private final Goal goal;
    private boolean running = true;

    public WrappedGoal(Goal goal) {
        this.goal = goal;
    }

    /** getGoal */
    public Goal m_26015_() {
        return goal;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void m_8041_() {
        running = false;
        goal.m_8041_();
    }
}
