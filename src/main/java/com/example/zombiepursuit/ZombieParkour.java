/*
 * Drives a scripted leap across gaps for mobs of type MobType.f_21641_ that are chasing a target,
 * through three Forge event handlers. On each mob tick, onMobTick either advances a jump already
 * under way or, when the mob stands at an edge facing a deep gap toward its target, looks for a
 * landing spot across the gap (and then one lower down) and hands it to startJump. All jump state
 * lives in the mob's persistent data under the keys below. startJump writes every key before
 * tickJump reads them, and stopJump clears them. While that state marks a mob as jumping, fall
 * events for it and attack events sourced from it are canceled.
 */
package com.example.zombiepursuit;

import com.example.zombiepursuit.compat.CrawlModCompat;
import com.example.zombiepursuit.compat.EnhancedAiCompat;
import com.example.zombiepursuit.compat.ModCompat;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "zombies_are_runners", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ZombieParkour {
    /**
     * Landing scans step from MAX_GAP_DISTANCE down to MIN_GAP_DISTANCE by GAP_SCAN_STEP, which
     * gives 11 candidate distances (4.0, 3.75, ..., 1.5), tried farthest first.
     */
    private static final double MIN_GAP_DISTANCE = 1.5D;
    private static final double MAX_GAP_DISTANCE = 4.0D;
    private static final double GAP_SCAN_STEP = 0.25D;
    /**
     * isDeepGap tests the sampled block and the 4 positions under it, so a gap must be five blocks
     * of failing m_280555_ checks.
     */
    private static final double MIN_GAP_DEPTH = 4.0D;
    private static final double MAX_FALL_DISTANCE = 10.0D;
    /**
     * Zero, so findLandingSpot never tries a landing above the mob's current height; its offsets
     * run 0, -1, ..., -10.
     */
    private static final double MAX_RISE_DISTANCE = 0.0D;
    private static final double EDGE_CHECK_DISTANCE = 0.55D;
    /**
     * The immediate-gap window samples at 0.75, 0.85, 0.95 and 1.05 blocks ahead; 1.15 is past
     * IMMEDIATE_GAP_MAX_DISTANCE.
     */
    private static final double IMMEDIATE_GAP_MIN_DISTANCE = 0.75D;
    private static final double IMMEDIATE_GAP_MAX_DISTANCE = 1.10D;

    /**
     * startJump computes MIN_JUMP_TICKS plus 2 ticks per horizontal block, then clamps the result
     * to 5..14.
     */
    private static final int MIN_JUMP_TICKS = 5;
    private static final int MAX_JUMP_TICKS = 14;
    private static final double JUMP_TICKS_PER_BLOCK = 2.0D;

    /**
     * Peak lift above the straight start-to-target line for an upward jump is JUMP_ARC_BASE + 0.2
     * per horizontal block, e.g. 1.6 for a 3-block jump.
     */
    private static final double JUMP_ARC_BASE = 1.0D;
    private static final double JUMP_ARC_PER_DISTANCE = 0.20D;
    private static final double DOWNWARD_JUMP_MAX_HEIGHT = 10.0D;

    /**
     * Persistent-data keys holding the jump; they let the jump continue across ticks and are read
     * back only by isJumping and tickJump.
     */
    private static final String JUMPING_KEY = "zombie_pursuit.parkour_jumping";
    private static final String DOWNWARD_JUMP_KEY = "zombie_pursuit.parkour_downward_jump";
    private static final String JUMP_TICK_KEY = "zombie_pursuit.parkour_jump_tick";
    private static final String JUMP_DURATION_KEY = "zombie_pursuit.parkour_jump_duration";
    private static final String START_X_KEY = "zombie_pursuit.parkour_start_x";
    private static final String START_Y_KEY = "zombie_pursuit.parkour_start_y";
    private static final String START_Z_KEY = "zombie_pursuit.parkour_start_z";
    private static final String TARGET_X_KEY = "zombie_pursuit.parkour_target_x";
    private static final String TARGET_Y_KEY = "zombie_pursuit.parkour_target_y";
    private static final String TARGET_Z_KEY = "zombie_pursuit.parkour_target_z";

    private ZombieParkour() {
    }

    @SubscribeEvent
    public static void onMobTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Mob mob)) {
            return;
        }

        if (mob.m_9236_().m_5776_() || !mob.m_6084_()) {
            return;
        }

        if (mob.m_6336_() != MobType.f_21641_) {
            return;
        }

        // An ongoing jump is advanced before any target or ground check, so it runs to its end
        // even if the target is lost or the mob is airborne mid-arc.
        if (isJumping(mob)) {
            tickJump(mob);
            return;
        }

        LivingEntity target = mob.m_5448_();
        if (target == null || !target.m_6084_()) {
            return;
        }

        // New jumps start only from the ground; the m_20096_ check also keeps a mob in the air
        // from re-triggering.
        if (!mob.m_20096_()) {
            return;
        }

        // Climbing, crawling and ledge-grab states each take priority, so a jump never starts
        // while one of them is active.
        if (mob instanceof Zombie zombie && ZombieClimbing.isClimbing(zombie)) {
            return;
        }

        if (ModCompat.CRAWLMOD_LOADED && CrawlModCompat.isCrawling(mob)) {
            return;
        }

        if (ZombieLedgeGrab.isBusy(mob)) {
            return;
        }

        Vec3 direction = getTargetDirection(mob, target);
        if (direction == null) {
            return;
        }

        // getTargetDirection is recomputed inside isAtJumpEdge, so this call and the null check
        // above both fail for the same near-zero horizontal distance.
        if (!isAtJumpEdge(mob, target)) {
            return;
        }

        // The level or lower jump across the gap is preferred; the drop-only search is tried only
        // when that finds nothing.
        Vec3 landingSpot = findLandingSpot(mob, direction, target);
        if (landingSpot != null) {
            startJump(mob, landingSpot, false);
            return;
        }

        // Positive when the mob stands higher than its target. For example, mob at y 70 and target
        // at y 64 gives 6, which allows drops of up to 6 blocks.
        double targetHeightDifference = mob.m_20186_() - target.m_20186_();
        if (targetHeightDifference > 0.0D && targetHeightDifference <= DOWNWARD_JUMP_MAX_HEIGHT) {
            Vec3 downwardLandingSpot = findDownwardLandingSpot(mob, direction, target);
            if (downwardLandingSpot != null) {
                startJump(mob, downwardLandingSpot, true);
            }
        }
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        // Cancels any attack event whose source's m_7639_ is a mob that is mid-jump, whatever the
        // victim.
        if (!(event.getSource().m_7639_() instanceof Mob mob)) {
            return;
        }

        if (mob.m_9236_().m_5776_()) {
            return;
        }

        if (isJumping(mob)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        // Cancels the fall event for a jumping mob, because its descent comes from the scripted
        // arc that tickJump sets.
        if (!(event.getEntity() instanceof Mob mob)) {
            return;
        }

        if (mob.m_9236_().m_5776_()) {
            return;
        }

        if (isJumping(mob)) {
            event.setCanceled(true);
        }
    }

    /**
     * True when a deep gap lies just ahead of the mob's feet toward the target, sampled at the
     * block layer 0.1 below the mob's y.
     */
    private static boolean isAtJumpEdge(Mob mob, LivingEntity target) {
        Vec3 direction = getTargetDirection(mob, target);
        if (direction == null) {
            return false;
        }

        BlockPos groundPos = BlockPos.m_274561_(
                mob.m_20185_(),
                mob.m_20186_() - 0.1D,
                mob.m_20189_()
        );

        int groundY = groundPos.m_123342_();

        // Any single deep sample in the immediate window is enough. Otherwise isEdgeAhead applies
        // its stricter row test.
        if (hasImmediateGap(mob, direction, groundY)) {
            return true;
        }

        return isEdgeAhead(mob, direction, groundY);
    }

    private static boolean hasImmediateGap(Mob mob, Vec3 direction, int groundY) {
        // forward is the horizontal unit direction and side is the same vector turned 90 degrees,
        // e.g. forward (0.6, 0, 0.8) gives side (-0.8, 0, 0.6). That lets samples spread across
        // the mob's width.
        Vec3 forward = new Vec3(direction.f_82479_, 0.0D, direction.f_82481_);
        Vec3 side = new Vec3(-forward.f_82481_, 0.0D, forward.f_82479_);

        double[] sideOffsets = new double[]{
                -0.40D,
                -0.20D,
                0.00D,
                0.20D,
                0.40D
        };

        // The outer loop walks forward by 0.10 while the inner loop walks five lateral offsets of
        // up to 0.40 either side. It returns on the first deep sample found.
        for (double forwardDistance = IMMEDIATE_GAP_MIN_DISTANCE; forwardDistance <= IMMEDIATE_GAP_MAX_DISTANCE; forwardDistance += 0.10D) {
            boolean foundGap = false;

            for (double sideOffset : sideOffsets) {
                double x = mob.m_20185_() + forward.f_82479_ * forwardDistance + side.f_82479_ * sideOffset;
                double z = mob.m_20189_() + forward.f_82481_ * forwardDistance + side.f_82481_ * sideOffset;

                BlockPos checkPos = BlockPos.m_274561_(x, groundY, z);

                if (isDeepGap(mob, checkPos)) {
                    foundGap = true;
                    break;
                }
            }

            if (foundGap) {
                return true;
            }
        }

        return false;
    }

    /**
     * Like hasImmediateGap, but a row of samples counts only if it has at least one deep gap and
     * no sample passing m_280555_. A single solid sample therefore vetoes that row.
     */
    private static boolean isEdgeAhead(Mob mob, Vec3 direction, int groundY) {
        Vec3 forward = new Vec3(direction.f_82479_, 0.0D, direction.f_82481_);
        Vec3 side = new Vec3(-forward.f_82481_, 0.0D, forward.f_82479_);

        double[] sideOffsets = new double[]{
                -0.45D,
                -0.225D,
                0.0D,
                0.225D,
                0.45D
        };

        // Rows lie at 0.55, 0.70, 0.85 and 1.00 blocks ahead; the next step, 1.15, is past the
        // 1.10 limit.
        for (double forwardDistance = EDGE_CHECK_DISTANCE; forwardDistance <= 1.10D; forwardDistance += 0.15D) {
            boolean foundGap = false;
            boolean foundSolid = false;

            for (double sideOffset : sideOffsets) {
                double x = mob.m_20185_() + forward.f_82479_ * forwardDistance + side.f_82479_ * sideOffset;
                double z = mob.m_20189_() + forward.f_82481_ * forwardDistance + side.f_82481_ * sideOffset;

                BlockPos checkPos = BlockPos.m_274561_(x, groundY, z);

                if (mob.m_9236_().m_8055_(checkPos).m_280555_()) {
                    foundSolid = true;
                } else if (isDeepGap(mob, checkPos)) {
                    foundGap = true;
                }
            }

            if (foundGap && !foundSolid) {
                return true;
            }
        }

        return false;
    }

    private static boolean isDeepGap(Mob mob, BlockPos checkPos) {
        if (mob.m_9236_().m_8055_(checkPos).m_280555_()) {
            return false;
        }

        // The int i is compared with the double 4.0, so the loop checks offsets 1 through 4 below
        // checkPos, and any passing m_280555_ there means the gap is not deep.
        for (int i = 1; i <= MIN_GAP_DEPTH; i++) {
            BlockPos below = checkPos.m_6625_(i);

            if (mob.m_9236_().m_8055_(below).m_280555_()) {
                return false;
            }
        }

        return true;
    }

    public static boolean isJumping(Mob mob) {
        return mob.getPersistentData().m_128471_(JUMPING_KEY);
    }

    /**
     * Capping the reach at the horizontal distance to the target keeps the landing from
     * overshooting it. If the target is within 1.5 blocks horizontally, the loop never runs and
     * null is returned.
     */
    private static Vec3 findDownwardLandingSpot(Mob mob, Vec3 direction, LivingEntity target) {
        double maxJumpDistance = Math.min(
                MAX_GAP_DISTANCE,
                horizontalDistance(mob.m_20185_(), mob.m_20189_(), target.m_20185_(), target.m_20189_())
        );

        double currentHorizontalDistance = horizontalDistance(
                mob.m_20185_(),
                mob.m_20189_(),
                target.m_20185_(),
                target.m_20189_()
        );

        for (double gapDistance = maxJumpDistance; gapDistance >= MIN_GAP_DISTANCE; gapDistance -= GAP_SCAN_STEP) {
            double landingX = mob.m_20185_() + direction.f_82479_ * gapDistance;
            double landingZ = mob.m_20189_() + direction.f_82481_ * gapDistance;

            // The gap is checked before heights are tried, because it depends only on the
            // horizontal distance.
            if (!isGenuineGapAlongPath(mob, direction, gapDistance)) {
                continue;
            }

            // Drops run 1, 2, ... up to the smaller of 10 and the height over the target. The
            // first valid spot that is horizontally closer to the target wins.
            double maxDrop = Math.min(MAX_FALL_DISTANCE, mob.m_20186_() - target.m_20186_());

            for (double drop = 1.0D; drop <= maxDrop; drop += 1.0D) {
                double landingY = mob.m_20186_() - drop;

                if (!isValidLandingSpot(mob, landingX, landingY, landingZ)) {
                    continue;
                }

                double landingDistanceToTarget = horizontalDistance(
                        landingX,
                        landingZ,
                        target.m_20185_(),
                        target.m_20189_()
                );

                if (landingDistanceToTarget >= currentHorizontalDistance) {
                    continue;
                }

                return new Vec3(landingX, landingY, landingZ);
            }
        }

        return null;
    }

    /**
     * Scans farthest distance first and, at each distance, highest first, so the first accepted
     * spot is the longest and least-dropping jump that ends nearer the target by
     * m_20275_/m_82531_.
     */
    private static Vec3 findLandingSpot(Mob mob, Vec3 direction, LivingEntity target) {
        double currentDistanceToTarget = mob.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());

        for (double gapDistance = MAX_GAP_DISTANCE; gapDistance >= MIN_GAP_DISTANCE; gapDistance -= GAP_SCAN_STEP) {
            double landingX = mob.m_20185_() + direction.f_82479_ * gapDistance;
            double landingZ = mob.m_20189_() + direction.f_82481_ * gapDistance;

            for (double yOffset = MAX_RISE_DISTANCE; yOffset >= -MAX_FALL_DISTANCE; yOffset -= 1.0D) {
                double landingY = mob.m_20186_() + yOffset;

                if (!isValidLandingSpot(mob, landingX, landingY, landingZ)) {
                    continue;
                }

                // Checked after the cheaper landing test, and only for heights that already passed
                // it.
                if (!isGenuineGapAlongPath(mob, direction, gapDistance)) {
                    continue;
                }

                Vec3 landingSpot = new Vec3(landingX, landingY, landingZ);
                double landingDistanceToTarget = landingSpot.m_82531_(
                        target.m_20185_(),
                        target.m_20186_(),
                        target.m_20189_()
                );

                if (landingDistanceToTarget >= currentDistanceToTarget) {
                    continue;
                }

                return landingSpot;
            }
        }

        return null;
    }

    /**
     * Samples start at 0.55 and stop before totalDistance, e.g. 0.55, 0.80, 1.05 and 1.30 for 1.5.
     * Every sample must be deep, so any solid column along the line rejects the jump.
     */
    private static boolean isGenuineGapAlongPath(Mob mob, Vec3 direction, double totalDistance) {
        for (double checkedDistance = EDGE_CHECK_DISTANCE; checkedDistance < totalDistance; checkedDistance += GAP_SCAN_STEP) {
            if (!isGapDeepEnoughAt(mob, direction, checkedDistance)) {
                return false;
            }
        }

        return true;
    }

    private static boolean isGapDeepEnoughAt(Mob mob, Vec3 direction, double distance) {
        double x = mob.m_20185_() + direction.f_82479_ * distance;
        double z = mob.m_20189_() + direction.f_82481_ * distance;

        // Samples at the mob's own height minus 0.1, the same layer isAtJumpEdge uses, not at the
        // candidate landing height.
        BlockPos groundPos = BlockPos.m_274561_(x, mob.m_20186_() - 0.1D, z);

        return isDeepGap(mob, groundPos);
    }

    /**
     * A spot needs the position at m_7495_ to pass m_280555_ while both the feet position and the
     * m_7494_ position fail it.
     */
    private static boolean isValidLandingSpot(Mob mob, double x, double y, double z) {
        BlockPos feetPos = BlockPos.m_274561_(x, y, z);
        BlockPos groundPos = feetPos.m_7495_();
        BlockPos headPos = feetPos.m_7494_();

        if (!mob.m_9236_().m_8055_(groundPos).m_280555_()) {
            return false;
        }

        if (mob.m_9236_().m_8055_(feetPos).m_280555_()) {
            return false;
        }

        if (mob.m_9236_().m_8055_(headPos).m_280555_()) {
            return false;
        }

        return true;
    }

    private static void startJump(Mob mob, Vec3 landingSpot, boolean downwardJump) {
        // Re-checks ledge-grab state so that no jump state is written while that behavior owns the
        // mob.
        if (ZombieLedgeGrab.isBusy(mob)) {
            return;
        }

        double jumpDistance = horizontalDistance(
                mob.m_20185_(),
                mob.m_20189_(),
                landingSpot.f_82479_,
                landingSpot.f_82481_
        );

        // Example: a 3-block jump gives round(5 + 6) = 11 ticks. As a downward jump with a 4-block
        // fall, it gets +2, giving 13. A 4-block jump with a 10-block fall gives 18, which is
        // clamped to 14.
        int calculatedJumpTicks = (int) Math.round(MIN_JUMP_TICKS + jumpDistance * JUMP_TICKS_PER_BLOCK);

        if (downwardJump) {
            // The fall is counted as at least 1, so a downward jump always gets at least
            // round(0.5) = 1 extra tick before clamping.
            double fallDistance = Math.max(1.0D, mob.m_20186_() - landingSpot.f_82480_);
            calculatedJumpTicks += (int) Math.round(fallDistance * 0.5D);
        }

        int jumpTicks = Math.max(MIN_JUMP_TICKS, Math.min(MAX_JUMP_TICKS, calculatedJumpTicks));

        EnhancedAiCompat.stopBlockBreaking(mob);

        CompoundTag tag = mob.getPersistentData();

        // Every key that tickJump reads is written here, and the tick counter starts at 0.
        tag.m_128379_(JUMPING_KEY, true);
        tag.m_128379_(DOWNWARD_JUMP_KEY, downwardJump);
        tag.m_128405_(JUMP_TICK_KEY, 0);
        tag.m_128405_(JUMP_DURATION_KEY, jumpTicks);
        tag.m_128347_(START_X_KEY, mob.m_20185_());
        tag.m_128347_(START_Y_KEY, mob.m_20186_());
        tag.m_128347_(START_Z_KEY, mob.m_20189_());
        tag.m_128347_(TARGET_X_KEY, landingSpot.f_82479_);
        tag.m_128347_(TARGET_Y_KEY, landingSpot.f_82480_);
        tag.m_128347_(TARGET_Z_KEY, landingSpot.f_82481_);

        // The same resets are repeated on each tick of the jump in tickJump.
        mob.f_20911_ = false;
        mob.f_20913_ = 0;

        mob.m_21573_().m_26573_();
        mob.m_20334_(0.0D, 0.0D, 0.0D);
    }

    private static void tickJump(Mob mob) {
        // Aborts by clearing the state only, so the mob is left wherever the arc had placed it.
        if (ZombieLedgeGrab.isBusy(mob)) {
            stopJump(mob);
            return;
        }

        CompoundTag tag = mob.getPersistentData();

        int tick = tag.m_128451_(JUMP_TICK_KEY);
        int duration = tag.m_128451_(JUMP_DURATION_KEY);

        double startX = tag.m_128459_(START_X_KEY);
        double startY = tag.m_128459_(START_Y_KEY);
        double startZ = tag.m_128459_(START_Z_KEY);
        double targetX = tag.m_128459_(TARGET_X_KEY);
        double targetY = tag.m_128459_(TARGET_Y_KEY);
        double targetZ = tag.m_128459_(TARGET_Z_KEY);
        boolean downwardJump = tag.m_128471_(DOWNWARD_JUMP_KEY);

        mob.f_20911_ = false;
        mob.f_20913_ = 0;
        mob.m_21573_().m_26573_();
        EnhancedAiCompat.stopBlockBreaking(mob);

        // progress runs 0, 1/duration, ..., 1. Ticks 0 through duration inclusive are applied, so
        // the final tick places the mob exactly on the target.
        double progress = Math.max(0.0D, Math.min(1.0D, (double) tick / duration));

        double newX = startX + (targetX - startX) * progress;
        double newZ = startZ + (targetZ - startZ) * progress;

        double horizontalDistance = horizontalDistance(startX, startZ, targetX, targetZ);
        double heightDifference = targetY - startY;
        double baseArc = JUMP_ARC_BASE + horizontalDistance * JUMP_ARC_PER_DISTANCE;

        // Parabolic lift that is zero at both ends of the jump and peaks halfway
        double arcProgress = progress * (1.0D - progress);
        double newY;

        if (downwardJump) {
            double downwardArc = Math.min(1.5D, baseArc);
            newY = startY + heightDifference * progress + downwardArc * 2.0D * arcProgress;
        } else {
            newY = startY + heightDifference * progress + baseArc * 4.0D * arcProgress;
        }

        // The position is set directly and velocity is zeroed each tick, so movement comes only
        // from this interpolation.
        mob.m_6034_(newX, newY, newZ);
        mob.m_20334_(0.0D, 0.0D, 0.0D);

        // Yaw in degrees from the start-to-target line: heading toward +Z gives 0 and toward +X
        // gives -90. It is applied through all three setters so the mob faces along the jump.
        float facingYaw = (float) (
                Math.atan2(-(targetX - startX), targetZ - startZ) * 180.0D / Math.PI
        );

        mob.m_146922_(facingYaw);
        mob.m_5618_(facingYaw);
        mob.m_5616_(facingYaw);

        // Finishing is checked after the last position is set, so the landing tick still moves the
        // mob.
        if (tick >= duration) {
            finishJump(mob);
            return;
        }

        tag.m_128405_(JUMP_TICK_KEY, tick + 1);
    }

    /**
     * Sets both flags to false and removes the other keys, which ends the isJumping state.
     */
    private static void stopJump(Mob mob) {
        CompoundTag tag = mob.getPersistentData();

        tag.m_128379_(JUMPING_KEY, false);
        tag.m_128379_(DOWNWARD_JUMP_KEY, false);
        tag.m_128473_(JUMP_TICK_KEY);
        tag.m_128473_(JUMP_DURATION_KEY);
        tag.m_128473_(START_X_KEY);
        tag.m_128473_(START_Y_KEY);
        tag.m_128473_(START_Z_KEY);
        tag.m_128473_(TARGET_X_KEY);
        tag.m_128473_(TARGET_Y_KEY);
        tag.m_128473_(TARGET_Z_KEY);
    }

    private static void finishJump(Mob mob) {
        stopJump(mob);
        mob.m_20334_(0.0D, 0.0D, 0.0D);
    }

    private static double horizontalDistance(double x1, double z1, double x2, double z2) {
        double deltaX = x2 - x1;
        double deltaZ = z2 - z1;

        return Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);
    }

    /**
     * Horizontal unit vector toward the target, e.g. dx 3 and dz 4 give (0.6, 0, 0.8). It returns
     * null under 0.001 rather than dividing by a near-zero length.
     */
    private static Vec3 getTargetDirection(Mob mob, LivingEntity target) {
        double dx = target.m_20185_() - mob.m_20185_();
        double dz = target.m_20189_() - mob.m_20189_();
        double length = Math.sqrt(dx * dx + dz * dz);

        if (length < 0.001D) {
            return null;
        }

        return new Vec3(dx / length, 0.0D, dz / length);
    }
}
