/* Stand-in for Forge's LivingFallEvent (not rebuilt): the entity lands from a fall; cancelling spares it the fall damage. */
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingFallEvent extends LivingEvent {
    public LivingFallEvent(LivingEntity entity) {
        super(entity);
    }
}
