// Stand-in for the game host's chunk generation: a flat Soul Sand Valley cavern and one structure start in a chunk.
package host;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1923;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3341;
import net.minecraft.class_3443;
import net.minecraft.class_4966;
import net.minecraft.class_5138;
import net.minecraft.class_5281;
import net.minecraft.class_5539;
import net.minecraft.class_5819;
import net.minecraft.class_6626;
import net.minecraft.class_6880;
import net.minecraft.class_7138;
import net.minecraft.class_7151;
import net.minecraft.class_7923;

public final class Worldgen {
    /** Blocks are laid for x and z in [-EXTENT, 16 + EXTENT): chunk (0,0) and a ring around it. */
    private static final int EXTENT = 16;
    /** The cavern ceiling reaches up to here, above the highest floor a structure looks for. */
    private static final int CEILING_TOP = 101;

    private Worldgen() {
    }

    /** A Soul Sand Valley world: netherrack, a soul sand/soil floor at floorY, a netherrack ceiling from ceilingY. */
    public static class_3218 soulValley(int floorY, int ceilingY) {
        class_3218 world = new class_3218(class_1972.field_22076);
        class_2680 netherrack = class_2246.field_10515.method_9564();
        for (int x = -EXTENT; x < 16 + EXTENT; x++) {
            for (int z = -EXTENT; z < 16 + EXTENT; z++) {
                for (int y = floorY - 3; y < floorY; y++) world.method_8652(new class_2338(x, y, z), netherrack, 2);
                world.method_8652(new class_2338(x, floorY, z),
                        ((x + z) & 1) == 0 ? class_2246.field_10114.method_9564() : class_2246.field_22090.method_9564(), 2);
                for (int y = ceilingY; y <= CEILING_TOP; y++) world.method_8652(new class_2338(x, y, z), netherrack, 2);
            }
        }
        return world;
    }

    /** What chunk generation does for one structure in one chunk; returns the pieces (none: no start). */
    public static List<class_3443> generate(class_3218 world, String structureId, class_1923 chunk, long seed) {
        String[] id = structureId.split(":");
        // The structure comes from its JSON on the class path rather than from the game's
        // structure registry, and only its type is used.
        JsonObject json = readJson("data/" + id[0] + "/worldgen/structure/" + id[1] + ".json");
        String[] type = json.get("type").getAsString().split(":");
        class_7151<?> structureType = class_7923.field_41147.get(class_2960.method_60655(type[0], type[1]));
        class_3195 structure = structureType.codec().create(new class_3195.class_7302());

        class_2794 generator = new class_2794() {
            @Override
            public class_4966 method_26261(int x, int z, class_5539 heights, class_7138 noiseConfig) {
                int bottom = heights.method_31607();
                class_2680[] states = new class_2680[heights.method_31600() - bottom + 1];
                for (int i = 0; i < states.length; i++) states[i] = world.method_8320(new class_2338(x, bottom + i, z));
                return new class_4966(bottom, states);
            }
        };
        Optional<class_3195.class_7150> start = structure.getValidStructurePosition(
                new class_3195.class_7149(generator, new class_7138(), chunk, world));
        if (start.isEmpty()) return List.of();

        class_6626 collector = new class_6626();
        start.get().generator().accept(collector);
        // Pieces go only into the starting chunk's box; the game places them in every chunk their
        // bounds touch.
        class_3341 chunkBox = new class_3341(chunk.field_9181 << 4, world.method_31607(), chunk.field_9180 << 4,
                (chunk.field_9181 << 4) + 15, world.method_31600(), (chunk.field_9180 << 4) + 15);
        // The random is seeded straight from seed, unlike the game's, which derives a per-chunk
        // seed.
        class_5819 random = class_5819.method_43049(seed);
        for (class_3443 piece : collector.getPieces()) {
            piece.method_14931(new Region(world, chunk), new class_5138(), generator, random, chunkBox, chunk, start.get().position());
        }
        return collector.getPieces();
    }

    /** What the game hands a structure piece: the world through the generating chunk and its neighbours only. */
    private record Region(class_3218 world, class_1923 chunk) implements class_5281 {
        @Override
        public boolean method_22340(class_2338 pos) {
            return Math.abs((pos.method_10263() >> 4) - chunk.field_9181) <= 1
                    && Math.abs((pos.method_10260() >> 4) - chunk.field_9180) <= 1;
        }

        private class_2338 held(class_2338 pos) {
            if (!method_22340(pos)) throw new IllegalStateException("Requested chunk unavailable during world generation: " + pos);
            return pos;
        }

        @Override
        public class_2680 method_8320(class_2338 pos) {
            return world.method_8320(held(pos));
        }

        @Override
        public class_2586 method_8321(class_2338 pos) {
            return world.method_8321(held(pos));
        }

        @Override
        public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
            return method_22340(pos) && world.method_8652(pos, state, flags);
        }

        @Override
        public void method_64310(class_2338 pos, class_2248 block, int delay) {
            world.method_64310(held(pos), block, delay);
        }

        @Override
        public boolean method_8649(class_1297 entity) {
            // No region check is made, whereas the game's chunk region looks up the entity's
            // chunk, which throws outside it.
            return world.method_8649(entity);
        }

        /** Entities are not looked up during generation: none are found. */
        @Override
        public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
            return List.of();
        }

        @Override
        public class_3218 method_8410() {
            return world;
        }

        @Override
        public boolean method_8608() {
            return false;
        }

        @Override
        public int method_31607() {
            return world.method_31607();
        }

        @Override
        public int method_31600() {
            return world.method_31600();
        }

        @Override
        public class_6880<class_1959> method_23753(class_2338 pos) {
            return world.method_23753(held(pos));
        }
    }

    private static JsonObject readJson(String resource) {
        InputStream stream = Worldgen.class.getClassLoader().getResourceAsStream(resource);
        if (stream == null) throw new IllegalStateException(resource + " is not on the class path");
        try (InputStream in = stream) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
