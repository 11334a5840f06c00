/* Stand-in for Minecraft's BlockPos (not rebuilt): whole block coordinates, SRG names for the members the mod calls. */
package net.minecraft.core;

public final class BlockPos {
    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** containing: the block that holds the point. */
    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** getY */
    public int m_123342_() {
        return y;
    }

    /** below(n) */
    public BlockPos m_6625_(int distance) {
        return new BlockPos(x, y - distance, z);
    }

    /** below() */
    public BlockPos m_7495_() {
        return m_6625_(1);
    }

    /** above() */
    public BlockPos m_7494_() {
        return m_6625_(-1);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BlockPos pos && pos.x == x && pos.y == y && pos.z == z;
    }

    @Override
    public int hashCode() {
        return (x * 31 + y) * 31 + z;
    }
}
