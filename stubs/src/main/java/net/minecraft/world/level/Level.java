/* Stand-in for Minecraft's Level (not rebuilt): the solid blocks the host places; every other block is air. */
package net.minecraft.world.level;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    private static final BlockState AIR = new BlockState(false);
    private static final BlockState SOLID = new BlockState(true);

    private final boolean clientSide;
    private final Set<BlockPos> solidBlocks = new HashSet<>();

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    /** Host side: places a solid block. */
    public void placeSolidBlock(BlockPos pos) {
        solidBlocks.add(pos);
    }

    /** isClientSide */
    public boolean m_5776_() {
        return clientSide;
    }

    /** getBlockState */
    public BlockState m_8055_(BlockPos pos) {
        return solidBlocks.contains(pos) ? SOLID : AIR;
    }
}
