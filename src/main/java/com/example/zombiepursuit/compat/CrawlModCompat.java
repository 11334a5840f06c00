package com.example.zombiepursuit.compat;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;

/**
 * The crawl mod puts a crawling mob in the swimming pose.
 */
public final class CrawlModCompat {
    private CrawlModCompat() {
    }

    public static boolean isCrawling(Mob mob) {
        return mob.m_20089_() == Pose.SWIMMING;
    }
}
