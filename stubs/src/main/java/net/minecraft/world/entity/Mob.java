/* Stand-in for Minecraft's Mob (not rebuilt): target, navigation and goals; no AI runs here. */
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    /** goalSelector */
    public final GoalSelector f_21345_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation();
    private LivingEntity target;

    public Mob(Level level) {
        super(level);
    }

    /** getTarget */
    public LivingEntity m_5448_() {
        return target;
    }

    /** Host side: sets the target. */
    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    /** getNavigation */
    public PathNavigation m_21573_() {
        return navigation;
    }
}
