/*
 * Stand-in server for the example (not Minecraft's server): builds a level from a side-view map,
 * constructs the mod as Forge would and posts the events that the mod handles, tick by tick.
 */
package example;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.example.zombiepursuit.ZombieParkour;
import com.example.zombiepursuit.ZombiePursuit;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.fml.ModLoadingContext;

public final class ParkourExample {
    public record World(List<Zombie> zombies, LivingEntity target) {
    }

    private ParkourExample() {
    }

    /** Arguments: the map file, then the number of ticks (20 when left out). */
    public static void main(String[] args) throws IOException {
        int ticks = args.length > 1 ? Integer.parseInt(args[1]) : 20;

        ModLoadingContext.get().setActiveMod("zombies_are_runners");
        new ZombiePursuit();
        MinecraftForge.EVENT_BUS.register(ZombieParkour.class);

        World world = load(new Level(false), Files.readAllLines(Path.of(args[0])));
        for (int tick = 0; tick < ticks; tick++) {
            for (int i = 0; i < world.zombies().size(); i++) {
                Zombie zombie = world.zombies().get(i);
                MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(zombie));
                boolean attackCancelled = MinecraftForge.EVENT_BUS.post(
                        new LivingAttackEvent(world.target(), new DamageSource(zombie)));
                boolean fallCancelled = MinecraftForge.EVENT_BUS.post(new LivingFallEvent(zombie));
                System.out.printf(Locale.ROOT,
                        "tick %d zombie %d at (%.2f, %.2f, %.2f) jumping=%b attackCancelled=%b fallCancelled=%b%n",
                        tick, i, zombie.m_20185_(), zombie.m_20186_(), zombie.m_20189_(),
                        ZombieParkour.isJumping(zombie), attackCancelled, fallCancelled);
            }
        }
    }

    /**
     * Reads a side view, top line first and the last line at y=0, x from 0: '#' a solid block,
     * 'Z' a zombie and 'T' the target standing in that cell, anything else air. Each row stands
     * for z = -1, 0 and 1; mobs stand at (x + 0.5, y, 0.5). Every zombie is given the target.
     */
    public static World load(Level level, List<String> rows) {
        List<Zombie> zombies = new ArrayList<>();
        LivingEntity target = null;
        for (int row = 0; row < rows.size(); row++) {
            int y = rows.size() - 1 - row;
            String line = rows.get(row);
            for (int x = 0; x < line.length(); x++) {
                char cell = line.charAt(x);
                if (cell == '#') {
                    for (int z = -1; z <= 1; z++) {
                        level.placeSolidBlock(new BlockPos(x, y, z));
                    }
                } else if (cell == 'Z' || cell == 'T') {
                    LivingEntity entity = cell == 'Z' ? new Zombie(level) : new LivingEntity(level);
                    entity.m_6034_(x + 0.5D, y, 0.5D);
                    if (entity instanceof Zombie zombie) {
                        zombies.add(zombie);
                    } else {
                        target = entity;
                    }
                }
            }
        }
        for (Zombie zombie : zombies) {
            zombie.setTarget(target);
        }
        return new World(zombies, target);
    }
}
