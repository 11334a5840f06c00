/* Stand-in for Minecraft's Pose (not rebuilt): standing, and the swimming pose a crawling mob takes. */
package net.minecraft.world.entity;

public enum Pose {
    STANDING,
    SWIMMING
}
