/* Stand-in for Minecraft's Entity (not rebuilt): position, level, pose and Forge's persistent data, SRG names for the members the mod calls. */
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    private final CompoundTag persistentData = new CompoundTag();
    private double x;
    private double y;
    private double z;
    private Pose pose = Pose.STANDING;
    private boolean alive = true;

    public Entity(Level level) {
        this.level = level;
    }

    /** level() */
    public Level m_9236_() {
        return level;
    }

    /** getX */
    public double m_20185_() {
        return x;
    }

    /** getY */
    public double m_20186_() {
        return y;
    }

    /** getZ */
    public double m_20189_() {
        return z;
    }

    /** setPos */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** distanceToSqr */
    public double m_20275_(double x, double y, double z) {
        return new Vec3(this.x, this.y, this.z).m_82531_(x, y, z);
    }

    /** onGround: here, whether the block just under the feet is solid. */
    public boolean m_20096_() {
        return level.m_8055_(BlockPos.m_274561_(x, y - 0.001D, z)).m_280555_();
    }

    /** setDeltaMovement: no physics runs in the stand-in, so nothing moves the entity by it. */
    public void m_20334_(double x, double y, double z) {
    }

    /** setYRot: nothing in the stand-in reads rotations. */
    public void m_146922_(float yRot) {
    }

    /** getPose */
    public Pose m_20089_() {
        return pose;
    }

    /** Host side: sets the pose. */
    public void setPose(Pose pose) {
        this.pose = pose;
    }

    /** isAlive */
    public boolean m_6084_() {
        return alive;
    }

    /** Host side: kills the entity. */
    public void kill() {
        alive = false;
    }

    /** Forge's persistent data, kept with the entity. */
    public CompoundTag getPersistentData() {
        return persistentData;
    }
}
