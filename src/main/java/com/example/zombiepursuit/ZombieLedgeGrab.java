package com.example.zombiepursuit;

import net.minecraft.world.entity.Mob;

/**
 * Ledge grab state lives in each mob's persistent data under the key below, as the jump state
 * does.
 */
public final class ZombieLedgeGrab {
    private static final String LEDGE_GRABBING_KEY = "zombie_pursuit.ledge_grabbing";

    private ZombieLedgeGrab() {
    }

    /**
     * A busy mob starts no jump, and a jump in flight stops once the mob becomes busy.
     */
    public static boolean isBusy(Mob mob) {
        return mob.getPersistentData().m_128471_(LEDGE_GRABBING_KEY);
    }
}
