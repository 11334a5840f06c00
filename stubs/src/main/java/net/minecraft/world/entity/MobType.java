/* Stand-in for Minecraft's MobType (not rebuilt): the two types the mod tells apart. */
package net.minecraft.world.entity;

public class MobType {
    /** UNDEFINED */
    public static final MobType f_21640_ = new MobType();
    /** UNDEAD */
    public static final MobType f_21641_ = new MobType();
}
