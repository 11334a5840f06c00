/* Stand-in for Forge's ModList (not rebuilt): answers from the mod ids that the host says it loaded. */
package net.minecraftforge.fml;

import java.util.Set;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private Set<String> loadedModIds = Set.of();

    public static ModList get() {
        return INSTANCE;
    }

    /** Host side: the mods that are loaded. */
    public void setLoaded(String... modIds) {
        loadedModIds = Set.of(modIds);
    }

    public boolean isLoaded(String modId) {
        return loadedModIds.contains(modId);
    }
}
