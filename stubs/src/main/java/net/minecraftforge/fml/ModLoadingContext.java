/* Stand-in for Forge's ModLoadingContext (not rebuilt): registering a config loads it at once from config/<modid>-<type>.toml under the working directory. */
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public final class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private String activeModId;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** Host side: the mod being constructed, as Forge tracks it. */
    public void setActiveMod(String modId) {
        activeModId = modId;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        spec.load(Path.of("config", activeModId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
    }
}
