/* Stand-in for Minecraft's CompoundTag (not rebuilt): named numbers, booleans kept as bytes; a missing key reads as 0. */
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Number> tags = new HashMap<>();

    /** getBoolean */
    public boolean m_128471_(String key) {
        return m_128451_(key) != 0;
    }

    /** putBoolean */
    public void m_128379_(String key, boolean value) {
        tags.put(key, (byte) (value ? 1 : 0));
    }

    /** putInt */
    public void m_128405_(String key, int value) {
        tags.put(key, value);
    }

    /** putDouble */
    public void m_128347_(String key, double value) {
        tags.put(key, value);
    }

    /** getInt */
    public int m_128451_(String key) {
        return tags.getOrDefault(key, 0).intValue();
    }

    /** getDouble */
    public double m_128459_(String key) {
        return tags.getOrDefault(key, 0).doubleValue();
    }

    /** remove */
    public void m_128473_(String key) {
        tags.remove(key);
    }
}
