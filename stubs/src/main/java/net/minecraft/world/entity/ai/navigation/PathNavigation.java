/* Stand-in for Minecraft's PathNavigation (not rebuilt): no paths are found in the stand-in, so stopping has nothing to clear. */
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    /** stop */
    public void m_26573_() {
    }
}
