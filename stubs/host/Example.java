// Stand-in launcher: boots the mod through the stand-in loader (host.Loader) and prints what it registered.
package host;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.prilazo.entity.AncestralShrineEntity;
import com.prilazo.entity.PrilaZoEntity;
import com.prilazo.entity.PrilaZoRitualEntity;
import com.prilazo.ritual.RitualStructure;

import net.minecraft.class_1297;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2621;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3443;
import net.minecraft.class_7923;
import net.minecraft.class_8113;

public final class Example {
    private Example() {
    }

    public static void main(String[] args) throws Exception {
        Loader.Mod mod = Loader.mod("prilazo");
        System.out.println(mod.name() + " " + mod.version() + " (" + mod.id() + "), mixin configs " + Loader.mixinConfigs()
                + (MixinAgent.active() ? ", mixin agent active" : ", NO mixin agent (run with -javaagent)"));

        // Load every mixin target up front (not initialized) so the mixins are applied before the mod boots.
        ClassLoader loader = Example.class.getClassLoader();
        for (Map.Entry<String, List<String>> mixin : Loader.mixinTargets().entrySet()) {
            for (String target : mixin.getValue()) {
                Class.forName(target, false, loader);
                System.out.println("mixin " + mixin.getKey() + " -> " + target
                        + (MixinAgent.transformedClasses().contains(target) ? " applied" : " NOT applied"));
            }
        }

        Loader.boot();
        Loader.bootClient();

        print("entity types", class_7923.field_41177);
        print("items", class_7923.field_41178);
        print("blocks", class_7923.field_41175);
        print("status effects", class_7923.field_41174);
        print("potions", class_7923.field_41179);
        print("structure types", class_7923.field_41147);
        print("structure pieces", class_7923.field_41146);

        ruinToSoulEater();
    }

    /** Generates the Ancestral Ruin and ticks the world until the Soul Eater is awake. */
    private static void ruinToSoulEater() {
        class_3218 world = Worldgen.soulValley(40, 56);
        List<class_3443> pieces = Worldgen.generate(world, "prilazo:ancestral_ruin", new class_1923(0, 0), 1L);
        AncestralShrineEntity shrine = first(world, AncestralShrineEntity.class);
        if (shrine == null) {
            System.out.println("worldgen: " + pieces.size() + " pieces, no shrine");
            return;
        }
        class_2338 center = shrine.getCenter();
        class_2338 skull = center.method_10084();
        String loot = "none";
        for (class_2338 pos : class_2338.method_10094(center.method_10263() - 12, 38, center.method_10260() - 12,
                center.method_10263() + 12, 44, center.method_10260() + 12)) {
            class_2586 blockEntity = world.method_8321(pos);
            if (blockEntity instanceof class_2621 chest) loot = chest.getLootTable().method_29177() + " at " + pos;
        }
        System.out.println("worldgen: " + pieces.size() + " piece; ancestral shrine bound to the pedestal at " + center
                + ", " + world.method_8320(skull).method_26204() + " on it; loot chest " + loot);

        class_3222 player = new class_3222(world);
        player.method_5814(center.method_10263() + 12.5, center.method_10264() + 1, center.method_10260() + 0.5);
        world.method_8649(player);
        System.out.println("a survival player stands 12 blocks from the shrine");
        int soulBefore = soulBlocks(world, center);
        PrilaZoRitualEntity ritual = null;
        class_8113.class_8122 display = null;
        PrilaZoEntity eater = null;
        boolean turning = false;
        boolean sunk = false;
        for (int tick = 1; tick <= 1000; tick++) {
            int sounds = world.sounds.size();
            world.tick();
            for (class_1937.SoundRecord sound : world.sounds.subList(sounds, world.sounds.size())) {
                if (sound.sound() == class_3417.field_28081 && sound.x() == skull.method_10263() + 0.5) say(tick, "stage 1 cue");
                if (sound.sound() == class_3417.field_38060 && sound.x() == skull.method_10263() + 0.5) say(tick, "stage 2 cue");
                if (sound.sound() == class_3417.field_38075 && eater != null) say(tick, "the Soul Eater roars");
            }
            if (ritual == null && (ritual = first(world, PrilaZoRitualEntity.class)) != null) {
                say(tick, "stage 3: the shrine awakens and spawns the ritual; souls gather");
            }
            if (!turning && ritual != null && soulBlocks(world, center) > soulBefore) {
                turning = true;
                say(tick, "the ground around the altar starts turning to soul sand/soil");
            }
            if (display == null && (display = first(world, class_8113.class_8122.class)) != null) {
                say(tick, "terrain: " + (soulBlocks(world, center) - soulBefore) + " blocks turned to soul sand/soil; skull block "
                        + (world.method_8320(skull).method_26215() ? "removed" : "still there") + ", an item display of "
                        + display.stack() + " sinks from y=" + display.method_23318());
            } else if (display != null && display.method_31481() && !sunk) {
                sunk = true;
                say(tick, "the skull display has sunk to y=" + String.format("%.2f", display.method_23318()) + " and is gone");
            }
            if (eater == null && (eater = first(world, PrilaZoEntity.class)) != null) {
                say(tick, "tension over: a Soul Eater arrives, awakening " + eater.isAwakening() + ", damage taken: "
                        + eater.method_64397(world, world.method_48963().method_48830(), 10.0F));
            }
            if (eater != null && !eater.isAwakening()) {
                say(tick, "the Soul Eater is awake; ritual entity gone: " + ritual.method_31481());
                return;
            }
        }
        System.out.println("tick limit reached, the Soul Eater is not awake");
    }

    private static void say(int tick, String what) {
        System.out.println("tick " + tick + ": " + what);
    }

    private static <T extends class_1297> T first(class_3218 world, Class<T> type) {
        for (class_1297 entity : world.entities()) {
            if (type.isInstance(entity)) return type.cast(entity);
        }
        return null;
    }

    private static int soulBlocks(class_3218 world, class_2338 center) {
        int count = 0;
        for (class_2338 pos : class_2338.method_10094(center.method_10263() - 12, 38, center.method_10260() - 12,
                center.method_10263() + 12, 42, center.method_10260() + 12)) {
            if (RitualStructure.isSoulBase(world.method_8320(pos))) count++;
        }
        return count;
    }

    /** The ids a registry holds in the mod's namespace. */
    private static <T> void print(String what, class_2378<T> registry) {
        List<String> ids = new ArrayList<>();
        for (T value : registry) {
            class_2960 id = registry.method_10221(value);
            if (id != null && id.method_12836().equals("prilazo")) {
                ids.add(id.toString());
            }
        }
        System.out.println("registered " + what + ": " + ids);
    }
}
