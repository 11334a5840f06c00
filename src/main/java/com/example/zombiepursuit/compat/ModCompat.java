package com.example.zombiepursuit.compat;

import net.minecraftforge.fml.ModList;

/**
 * Whether the mods this one works alongside are loaded. Each is read once from Forge's mod list,
 * when this class is first used.
 */
public final class ModCompat {
    public static final boolean CRAWLMOD_LOADED = ModList.get().isLoaded("crawlmod");
    public static final boolean ENHANCEDAI_LOADED = ModList.get().isLoaded("enhancedai");

    private ModCompat() {
    }
}
