package com.example.zombiepursuit;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

/**
 * The class Forge constructs when it loads the mod. Event handlers join the bus through their own
 * Mod.EventBusSubscriber annotation, so only the config is registered here.
 */
@Mod("zombies_are_runners")
public final class ZombiePursuit {
    public ZombiePursuit() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ZombiePursuitConfig.SPEC);
    }
}
