package com.example.zombiepursuit.compat;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.WrappedGoal;

/**
 * Enhanced AI's miner goals would break blocks mid-jump, so a jumping mob stops those that run.
 */
public final class EnhancedAiCompat {
    private static final String MINER_GOAL_PACKAGE = "insane96mcp.enhancedai.modules.mobs.miner";

    private EnhancedAiCompat() {
    }

    public static void stopBlockBreaking(Mob mob) {
        if (!ModCompat.ENHANCEDAI_LOADED) {
            return;
        }

        mob.f_21345_.m_25386_()
                .filter(goal -> goal.m_26015_().getClass().getPackageName().equals(MINER_GOAL_PACKAGE))
                .forEach(WrappedGoal::m_8041_);
    }
}
