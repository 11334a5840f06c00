/*
 * Drives the parkour handlers only through the event bus, with side-view maps built by
 * ParkourExample.load, where each posted LivingTickEvent is one tick. The tests check where a jump
 * starts and lands, that attacks and fall damage are cancelled only in flight, that a ledge grab
 * ends a jump in place, and each condition that must hold for a jump to start.
 */
package com.example.zombiepursuit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import example.ParkourExample;
import example.ParkourExample.World;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import org.junit.jupiter.api.Test;

class ZombieParkourTest {
    /** The zombie stands at x=2.5 on the edge of a 3-wide, 5-deep gap; the target is on the far side. */
    static final String[] GAP = {
            "..Z......T.",
            "###...#####",
            "###...#####",
            "###...#####",
            "###...#####",
            "###...#####",
            "###########"};

    // Joins the handlers once a JVM, as Forge joins the subscriber class; ModCompatTest gets this
    // through the helpers below.
    static {
        MinecraftForge.EVENT_BUS.register(ZombieParkour.class);
    }

    static World world(Level level, String... rows) {
        // The rows go top line first and the last row is y=0, so in GAP the zombie's 'Z' on the
        // top row of seven stands at (2.5, 6.0, 0.5) and the target is at (9.5, 6.0, 0.5).
        return ParkourExample.load(level, List.of(rows));
    }

    static Zombie zombie(String... rows) {
        // A server-side level (false means not client side), returning the map's first zombie.
        return world(new Level(false), rows).zombies().get(0);
    }

    static void tick(Mob mob) {
        // Nothing else moves a mob here, so each jump step happens only when a tick is posted.
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(mob));
    }

    /** Ticks a jumping mob until it lands, and returns the number of ticks it flew. */
    static int flyUntilLanded(Mob mob) {
        int ticks = 0;
        // The 50-tick cap stops a jump that never ends from looping the test forever.
        while (ZombieParkour.isJumping(mob) && ticks < 50) {
            tick(mob);
            ticks++;
        }
        return ticks;
    }

    @Test
    void zombieJumpsAcrossGapAndLandsOnFarSide() {
        Zombie zombie = zombie(GAP);

        tick(zombie);
        assertTrue(ZombieParkour.isJumping(zombie));
        // The first tick only starts the jump and does not move the zombie.
        assertEquals(2.5D, zombie.m_20185_());

        // The landing is 3.5 blocks on: 5 + 2 * 3.5 = 12 ticks, flown in 12 + 1.
        assertEquals(13, flyUntilLanded(zombie));
        // The gap spans x=3 to 5, so the zombie lands on the near edge of the block at x=6, on top
        // of the far blocks whose top row is y=5, and its z is unchanged.
        assertEquals(6.0D, zombie.m_20185_());
        assertEquals(6.0D, zombie.m_20186_());
        assertEquals(0.5D, zombie.m_20189_());
    }

    @Test
    void zombieJumpsDownToLowerLandingTowardLowerTarget() {
        // The far landing is two blocks lower: the first solid row past the gap is y=3, so the
        // zombie stands at y=4, level with the target.
        Zombie zombie = zombie(
                "..Z........",
                "###........",
                "###......T.",
                "###...#####",
                "###...#####",
                "###...#####",
                "###########");

        tick(zombie);
        flyUntilLanded(zombie);
        assertEquals(6.0D, zombie.m_20185_());
        assertEquals(4.0D, zombie.m_20186_());
    }

    @Test
    void attackByMobIsCancelledOnlyMidJump() {
        World world = world(new Level(false), GAP);
        Zombie zombie = world.zombies().get(0);
        LivingAttackEvent attack = new LivingAttackEvent(world.target(), new DamageSource(zombie));

        // No attack is cancelled while the zombie is on the ground; the same event is posted again
        // once the zombie is in flight.
        assertFalse(MinecraftForge.EVENT_BUS.post(attack));
        tick(zombie);
        assertTrue(MinecraftForge.EVENT_BUS.post(attack));
        flyUntilLanded(zombie);
        // After landing, attacks go through again.
        assertFalse(MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(world.target(), new DamageSource(zombie))));
    }

    @Test
    void fallIsCancelledMidJump() {
        Zombie zombie = zombie(GAP);

        assertFalse(MinecraftForge.EVENT_BUS.post(new LivingFallEvent(zombie)));
        tick(zombie);
        assertTrue(MinecraftForge.EVENT_BUS.post(new LivingFallEvent(zombie)));
    }

    @Test
    void jumpStopsWhereTheMobIsOnceItGrabsALedge() {
        Zombie zombie = zombie(GAP);
        // Six ticks leave the zombie in mid-flight, well short of the 13 the full jump takes.
        for (int i = 0; i < 6; i++) {
            tick(zombie);
        }
        double x = zombie.m_20185_();
        double y = zombie.m_20186_();

        // This is the key that ZombieLedgeGrab.isBusy reads.
        zombie.getPersistentData().m_128379_("zombie_pursuit.ledge_grabbing", true);
        tick(zombie);
        assertFalse(ZombieParkour.isJumping(zombie));
        // The jump ends where the mob is, instead of the mob being moved to the landing.
        assertEquals(x, zombie.m_20185_());
        assertEquals(y, zombie.m_20186_());
    }

    @Test
    void noJumpWithoutEveryConditionForOne() {
        Level level = new Level(false);
        World world = world(level, GAP);
        // A plain Mob, not a Zombie, stands where the map's zombie would stand and has the same
        // target.
        Mob plainMob = new Mob(level);
        plainMob.m_6034_(2.5D, 6.0D, 0.5D);
        plainMob.setTarget(world.target());
        assertNoJump(plainMob);

        // The level is client side.
        assertNoJump(world(new Level(true), GAP).zombies().get(0));

        Zombie inMidAir = zombie(GAP);
        // Raising the zombie by half a block makes the ground check test y = 6.499, which falls in
        // the air cell at y=6, so the zombie is not on the ground.
        inMidAir.m_6034_(2.5D, 6.5D, 0.5D);
        assertNoJump(inMidAir);

        Zombie withoutTarget = zombie(GAP);
        withoutTarget.setTarget(null);
        assertNoJump(withoutTarget);

        World deadTarget = world(new Level(false), GAP);
        deadTarget.target().kill();
        assertNoJump(deadTarget.zombies().get(0));

        Zombie climbing = zombie(GAP);
        climbing.getPersistentData().m_128379_("zombie_pursuit.climbing", true);
        assertNoJump(climbing);

        Zombie grabbingLedge = zombie(GAP);
        grabbingLedge.getPersistentData().m_128379_("zombie_pursuit.ledge_grabbing", true);
        assertNoJump(grabbingLedge);

        // The gap here is only four deep: six rows, with the floor at y=0.
        assertNoJump(zombie(
                "..Z......T.",
                "###...#####",
                "###...#####",
                "###...#####",
                "###...#####",
                "###########"));

        // Here the gap is five wide (x=3 to 7), it has no floor row, and the target stands at
        // x=11.5.
        assertNoJump(zombie(
                "..Z........T.",
                "###.....#####",
                "###.....#####",
                "###.....#####",
                "###.....#####",
                "###.....#####"));
    }

    private static void assertNoJump(Mob mob) {
        // A single tick is enough, because on a map where the zombie would jump, it starts the
        // jump on the first tick.
        tick(mob);
        assertFalse(ZombieParkour.isJumping(mob));
    }
}
