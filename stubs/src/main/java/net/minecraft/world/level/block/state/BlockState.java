/* Stand-in for Minecraft's BlockState (not rebuilt): a block is solid or it is air. */
package net.minecraft.world.level.block.state;

public class BlockState {
    private final boolean solid;

    public BlockState(boolean solid) {
        this.solid = solid;
    }

    /** isSolid */
    public boolean m_280555_() {
        return solid;
    }
}
