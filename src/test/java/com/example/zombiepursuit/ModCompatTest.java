/*
 * Marks the crawl and Enhanced AI mods as loaded, then ticks a zombie on the gap map through
 * ZombieParkourTest's helpers. It checks that a crawling zombie starts no jump, and that a jump
 * stops a running miner goal but leaves other goals running.
 */
package com.example.zombiepursuit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import insane96mcp.enhancedai.modules.mobs.miner.MinerGoal;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.fml.ModList;
import org.junit.jupiter.api.Test;

/** ModCompat reads the mod list once, so this class runs in a JVM of its own (Surefire reuseForks=false). */
class ModCompatTest {
    static {
        // Runs before any test touches ModCompat, so that its one-time read sees both mods as
        // loaded.
        ModList.get().setLoaded("crawlmod", "enhancedai");
    }

    @Test
    void crawlingZombieStartsNoJumpWithCrawlModLoaded() {
        Zombie zombie = ZombieParkourTest.zombie(ZombieParkourTest.GAP);
        // SWIMMING is the pose CrawlModCompat reads as crawling.
        zombie.setPose(Pose.SWIMMING);

        ZombieParkourTest.tick(zombie);
        assertFalse(ZombieParkour.isJumping(zombie));
    }

    @Test
    void jumpStopsRunningMinerGoalWithEnhancedAiLoaded() {
        Zombie zombie = ZombieParkourTest.zombie(ZombieParkourTest.GAP);
        Goal otherGoal = new Goal() {
        };
        // MinerGoal is in Enhanced AI's miner package and the anonymous goal is not, so only
        // MinerGoal is stopped; stopped goals drop out of the running-goal stream.
        zombie.f_21345_.addRunningGoal(new MinerGoal());
        zombie.f_21345_.addRunningGoal(otherGoal);

        ZombieParkourTest.tick(zombie);
        assertTrue(ZombieParkour.isJumping(zombie));
        assertEquals(List.of(otherGoal), zombie.f_21345_.m_25386_().map(WrappedGoal::m_26015_).toList());
    }
}
