package com.example.zombiepursuit;

import net.minecraft.world.entity.monster.Zombie;

/**
 * Climbing state lives in each zombie's persistent data under the key below, as the jump state
 * does.
 */
public final class ZombieClimbing {
    private static final String CLIMBING_KEY = "zombie_pursuit.climbing";

    private ZombieClimbing() {
    }

    public static boolean isClimbing(Zombie zombie) {
        return zombie.getPersistentData().m_128471_(CLIMBING_KEY);
    }
}
