/*
 * Declares the Forge config for the pursuit behavior as one ForgeConfigSpec built in a static
 * initializer. Settings are grouped into four sections (general, abilities, movement and
 * hordeMusic), each opened with push and closed with pop. Each public field holds the handle for
 * one setting, and SPEC is built only after all of them are defined.
 */
package com.example.zombiepursuit;

import net.minecraftforge.common.ForgeConfigSpec;

public final class ZombiePursuitConfig {
    /**
     * Built last in the static block, so it contains every value defined before it.
     */
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue ENABLE_MOD;
    public static final ForgeConfigSpec.BooleanValue ENABLE_CHASING;
    public static final ForgeConfigSpec.BooleanValue ENABLE_CLIMBING;
    public static final ForgeConfigSpec.BooleanValue ENABLE_LEDGE_GRAB;
    public static final ForgeConfigSpec.BooleanValue ENABLE_GLASS_BREAKING;
    public static final ForgeConfigSpec.BooleanValue ENABLE_BURNING_PANIC;
    public static final ForgeConfigSpec.BooleanValue ENABLE_MELEE_ATTACKS;
    public static final ForgeConfigSpec.BooleanValue ENABLE_MEGA_ALERT;

    /**
     * Speeds are limited to 0.05..1.0. Defaults are 0.23 when calm, 0.38 when chasing and 0.20
     * when burning.
     */
    public static final ForgeConfigSpec.DoubleValue CALM_SPEED;
    public static final ForgeConfigSpec.DoubleValue CHASE_SPEED;
    public static final ForgeConfigSpec.DoubleValue BURNING_SPEED;

    public static final ForgeConfigSpec.BooleanValue ENABLE_HORDE_MUSIC;
    /**
     * Volumes are limited to 0.0..1.0, with defaults of 0.40 for quiet and 0.75 for loud.
     */
    public static final ForgeConfigSpec.DoubleValue QUIET_MUSIC_VOLUME;
    public static final ForgeConfigSpec.DoubleValue LOUD_MUSIC_VOLUME;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // Every push is matched by a pop before the next section opens, so each key lands in its
        // own section rather than a nested one.
        builder.push("general");
        ENABLE_MOD = builder
                .comment("Master switch: enable all Zombies Are Runners behavior.")
                .define("enableMod", true);
        builder.pop();

        builder.push("abilities");
        ENABLE_CHASING = builder
                .comment("Enable zombie chasing behavior.")
                .define("enableChasing", true);

        ENABLE_CLIMBING = builder
                .comment("Enable climbing fences, walls and iron bars.")
                .define("enableClimbing", true);

        ENABLE_LEDGE_GRAB = builder
                .comment("Enable jumping to and grabbing higher ledges.")
                .define("enableLedgeGrab", true);

        ENABLE_GLASS_BREAKING = builder
                .comment("Enable zombies breaking glass while chasing.")
                .define("enableGlassBreaking", true);

        ENABLE_BURNING_PANIC = builder
                .comment("Enable zombies panicking and running randomly while burning.")
                .define("enableBurningPanic", true);

        ENABLE_MELEE_ATTACKS = builder
                .comment("Enable the custom zombie melee attack timing.")
                .define("enableMeleeAttacks", true);

        ENABLE_MEGA_ALERT = builder
                .comment("Enable the mega mob incoming alert when many zombies target the player.")
                .define("enableMegaAlert", true);
        builder.pop();

        builder.push("movement");
        CALM_SPEED = builder
                .comment("Zombie movement speed while calm.")
                .defineInRange("calmSpeed", 0.23D, 0.05D, 1.0D);

        CHASE_SPEED = builder
                .comment("Zombie movement speed while chasing.")
                .defineInRange("chaseSpeed", 0.38D, 0.05D, 1.0D);

        BURNING_SPEED = builder
                .comment("Zombie movement speed while burning.")
                .defineInRange("burningSpeed", 0.20D, 0.05D, 1.0D);
        builder.pop();

        builder.push("hordeMusic");
        ENABLE_HORDE_MUSIC = builder
                .comment("Enable horde music.")
                .define("enableHordeMusic", true);

        QUIET_MUSIC_VOLUME = builder
                .comment("Volume of quiet horde music.")
                .defineInRange("quietMusicVolume", 0.40D, 0.0D, 1.0D);

        LOUD_MUSIC_VOLUME = builder
                .comment("Volume of loud horde music.")
                .defineInRange("loudMusicVolume", 0.75D, 0.0D, 1.0D);
        builder.pop();

        // build must follow the final pop so that no section is left open.
        SPEC = builder.build();
    }

    /**
     * Private so that the class, which only holds static settings, cannot be instantiated.
     */
    private ZombiePursuitConfig() {
    }
}
