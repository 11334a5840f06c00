/* Stand-in for Minecraft's Goal (not rebuilt): a piece of mob AI that can be stopped. */
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    /** stop */
    public void m_8041_() {
    }
}
