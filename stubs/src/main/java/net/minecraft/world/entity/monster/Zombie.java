/* Stand-in for Minecraft's Zombie (not rebuilt): an undead mob. */
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.level.Level;

public class Zombie extends Mob {
    public Zombie(Level level) {
        super(level);
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21641_;
    }
}
