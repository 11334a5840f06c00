package insane96mcp.enhancedai.modules.mobs.miner;

import net.minecraft.world.entity.ai.goal.Goal;

/** A goal in Enhanced AI's miner package, which breaks blocks. */
public class MinerGoal extends Goal {
}
