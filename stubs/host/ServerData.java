// Stand-in for the game server's data: data-pack registries (enchantments), loot tables, creative tab display context.
package host;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.class_1299;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_225;
import net.minecraft.class_2370;
import net.minecraft.class_2960;
import net.minecraft.class_44;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_5819;
import net.minecraft.class_7225;
import net.minecraft.class_77;
import net.minecraft.class_7924;

public final class ServerData {
    /** The game's own enchantments (their data is in the Minecraft jar, not here): a few, with max levels. */
    private static final Map<String, Integer> VANILLA_ENCHANTMENTS = Map.of("looting", 3, "sharpness", 5);
    private static final Map<class_5321<class_52>, class_52> LOOT_TABLES = new HashMap<>();
    private static class_7225.class_7874 registries;

    private ServerData() {
    }

    /** The registry lookup: the enchantment registry, vanilla's plus data/&lt;ns&gt;/enchantment/*.json, by id. */
    public static synchronized class_7225.class_7874 registries() {
        if (registries == null) {
            Map<class_2960, class_1887> byId = new TreeMap<>(Comparator.comparing(class_2960::toString));
            VANILLA_ENCHANTMENTS.forEach((path, max) -> byId.put(class_2960.method_60656(path), new class_1887(max)));
            readData("enchantment", (id, json) -> byId.put(id, new class_1887(json.get("max_level").getAsInt())));
            class_2370<class_1887> enchantments = new class_2370<>(class_7924.field_41265);
            byId.forEach((id, enchantment) -> enchantments.add(class_5321.method_29179(class_7924.field_41265, id), enchantment));
            // This lookup holds only the enchantment registry, unlike the game's, which holds
            // every dynamic registry.
            registries = class_7225.class_7874.of(Stream.<class_7225.class_7226<?>>of(enchantments));
        }
        return registries;
    }

    /** The creative tabs' display context (no operator permissions). */
    public static class_1761.class_8128 displayContext() {
        return new class_1761.class_8128(false, registries());
    }

    /** The loot table with this key, built once; only the wither skeleton's is known, others are empty. */
    public static synchronized class_52 lootTable(class_5321<class_52> key) {
        class_52 table = LOOT_TABLES.get(key);
        if (table == null) {
            class_52.class_53 builder = new class_52.class_53();
            // Only the wither skeleton's table gets a pool, and only here is MODIFY fired; Fabric
            // API fires it for every loot table as it loads, and every other table here stays
            // empty.
            if (class_1299.field_6076.method_16351().orElseThrow() == key) {
                builder.method_336(class_55.method_347().method_352(class_44.method_32448(1.0F))
                        .method_351(class_77.method_411(class_1802.field_8791))
                        .method_356(class_225.method_953(registries(), 0.025F, 0.01F)));
                LootTableEvents.MODIFY.invoker().modifyLootTable(key, builder, LootTableSource.VANILLA, registries());
            }
            table = builder.method_338();
            LOOT_TABLES.put(key, table);
        }
        return table;
    }

    /** Rolls the table with this key for a kill whose killer has this Looting level. */
    public static List<class_1799> rollLoot(class_5321<class_52> key, class_5819 random, int lootingLevel) {
        return lootTable(key).generateLoot(random, lootingLevel);
    }

    /** Each data/&lt;ns&gt;/&lt;dir&gt;/&lt;path&gt;.json in class path directories, as ns:path. */
    private static void readData(String dir, BiConsumer<class_2960, JsonObject> consumer) {
        try {
            Enumeration<URL> roots = ServerData.class.getClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                // Resources inside jars are skipped, while the game also reads data from mod jars.
                if (!url.getProtocol().equals("file")) continue;
                Path root = Path.of(url.toURI());
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                        Path rel = root.relativize(file);
                        if (rel.getNameCount() < 3 || !rel.getName(1).toString().equals(dir)) continue;
                        String path = rel.subpath(2, rel.getNameCount()).toString().replace('\\', '/');
                        try (Reader reader = Files.newBufferedReader(file)) {
                            consumer.accept(class_2960.method_60655(rel.getName(0).toString(), path.substring(0, path.length() - 5)),
                                    JsonParser.parseReader(reader).getAsJsonObject());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }
}
