/* Stand-in for Minecraft's LivingEntity (not rebuilt): arm swing, rotation setters, mob type. */
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    /** swinging */
    public boolean f_20911_;
    /** swingTime */
    public int f_20913_;

    public LivingEntity(Level level) {
        super(level);
    }

    /** getMobType */
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    /** setYBodyRot: nothing in the stand-in reads rotations. */
    public void m_5618_(float yBodyRot) {
    }

    /** setYHeadRot */
    public void m_5616_(float yHeadRot) {
    }
}
