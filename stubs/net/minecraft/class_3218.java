// Stand-in for Minecraft's net.minecraft.class_3218 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** ServerWorld: the world plus game rules, server-side particles and typed players. */
public class class_3218 extends class_1937 implements class_5281 {
    private final class_1928 gameRules = new class_1928();

    /** An overworld whose biome is plains everywhere. */
    public class_3218() {
        this(class_1972.field_9451);
    }

    /** An overworld with this biome everywhere. */
    public class_3218(class_5321<class_1959> biome) {
        this(class_1937.field_25179, biome);
    }

    public class_3218(class_5321<class_1937> registryKey, class_5321<class_1959> biome) {
        super(false, registryKey, biome);
    }

    /** getGameRules(). */
    public class_1928 method_64395() {
        return gameRules;
    }

    @Override
    public class_3218 method_8410() {
        return this;
    }

    /** spawnParticles(effect, x, y, z, count, deltaX, deltaY, deltaZ, speed): recorded; returns count. */
    public <T extends class_2394> int method_65096(T effect, double x, double y, double z, int count,
                                                  double dx, double dy, double dz, double speed) {
        // Minecraft returns how many players were sent the particles; this returns count.
        particles.add(new ParticleRecord(effect, x, y, z, count, dx, dy, dz, speed));
        return count;
    }

    /** getPlayers(). */
    @Override
    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : entities()) {
            if (entity instanceof class_3222 player && !player.method_31481()) {
                players.add(player);
            }
        }
        return players;
    }
}
