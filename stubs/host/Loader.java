// Stand-in for Fabric Loader: reads fabric.mod.json from the class path and runs the mod's entrypoints.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public final class Loader {
    /** One fabric.mod.json. */
    public record Mod(String id, String name, String version, List<String> main, List<String> client, List<String> mixins) {
    }

    private static final ClassLoader LOADER = Loader.class.getClassLoader();
    private static List<Mod> mods;
    private static boolean booted;
    private static boolean clientBooted;

    private Loader() {
    }

    /** Every fabric.mod.json on the class path. */
    public static synchronized List<Mod> mods() {
        // Mods are found only as fabric.mod.json resources of this class loader, read once and
        // cached. Fabric Loader also scans the mods folder and refuses duplicate ids; this stub
        // does neither, so mod(id) takes the first match.
        if (mods == null) {
            List<Mod> found = new ArrayList<>();
            try {
                Enumeration<URL> files = LOADER.getResources("fabric.mod.json");
                while (files.hasMoreElements()) {
                    found.add(read(readJson(files.nextElement().openStream())));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            mods = Collections.unmodifiableList(found);
        }
        return mods;
    }

    public static Mod mod(String id) {
        return mods().stream().filter(mod -> mod.id().equals(id)).findFirst()
                .orElseThrow(() -> new IllegalStateException("No fabric.mod.json with id " + id));
    }

    /** Mixin config names of all mods, in order. */
    public static List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        mods().forEach(mod -> configs.addAll(mod.mixins()));
        return configs;
    }

    /** Creates and runs every "main" entrypoint (ModInitializer.onInitialize), once per JVM. */
    public static synchronized void boot() {
        if (booted) return;
        booted = true;
        for (Mod mod : mods()) {
            for (String name : mod.main()) {
                create(name, ModInitializer.class).onInitialize();
            }
        }
    }

    /** After {@link #boot()}: creates and runs every "client" entrypoint (ClientModInitializer.onInitializeClient), once. */
    public static synchronized void bootClient() {
        boot();
        if (clientBooted) return;
        clientBooted = true;
        for (Mod mod : mods()) {
            for (String name : mod.client()) {
                create(name, ClientModInitializer.class).onInitializeClient();
            }
        }
    }

    /** Mixin class name -> its target class names (dotted), read without loading anything. */
    public static Map<String, List<String>> mixinTargets() {
        Map<String, List<String>> targets = new LinkedHashMap<>();
        for (String name : mixinConfigs()) {
            InputStream stream = LOADER.getResourceAsStream(name);
            if (stream == null) throw new IllegalStateException("Mixin config " + name + " is not on the class path");
            JsonObject config = readJson(stream);
            String pkg = config.get("package").getAsString();
            // All three arrays are read whatever the side, while Mixin applies client and server
            // mixins only on that side.
            for (String side : new String[] {"mixins", "client", "server"}) {
                if (!config.has(side)) continue;
                for (JsonElement mixin : config.getAsJsonArray(side)) {
                    String mixinClass = pkg + "." + mixin.getAsString();
                    targets.put(mixinClass, targetsOf(mixinClass));
                }
            }
        }
        return targets;
    }

    private static List<String> targetsOf(String mixinClass) {
        ClassNode node = new ClassNode();
        try (InputStream in = LOADER.getResourceAsStream(mixinClass.replace('.', '/') + ".class")) {
            new ClassReader(in.readAllBytes()).accept(node, ClassReader.SKIP_CODE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<AnnotationNode> annotations = new ArrayList<>();
        if (node.invisibleAnnotations != null) annotations.addAll(node.invisibleAnnotations);
        if (node.visibleAnnotations != null) annotations.addAll(node.visibleAnnotations);
        List<String> targets = new ArrayList<>();
        for (AnnotationNode annotation : annotations) {
            if (!annotation.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;") || annotation.values == null) continue;
            for (int i = 0; i < annotation.values.size(); i += 2) {
                Object key = annotation.values.get(i);
                for (Object value : (List<?>) annotation.values.get(i + 1)) {
                    if (key.equals("value")) targets.add(((Type) value).getClassName());
                    if (key.equals("targets")) targets.add(((String) value).replace('/', '.'));
                }
            }
        }
        return targets;
    }

    private static Mod read(JsonObject json) {
        JsonObject entrypoints = json.has("entrypoints") ? json.getAsJsonObject("entrypoints") : new JsonObject();
        return new Mod(json.get("id").getAsString(),
                json.has("name") ? json.get("name").getAsString() : json.get("id").getAsString(),
                json.has("version") ? json.get("version").getAsString() : "",
                names(entrypoints, "main", "value"), names(entrypoints, "client", "value"),
                names(json, "mixins", "config"));
    }

    /** Entries of an array of names or of objects naming it under {@code key}. */
    private static List<String> names(JsonObject json, String array, String key) {
        List<String> names = new ArrayList<>();
        if (json.has(array)) {
            for (JsonElement entry : json.getAsJsonArray(array)) {
                // Object entries keep only the named field, so an entrypoint's adapter and a mixin
                // config's environment are ignored.
                names.add(entry.isJsonObject() ? entry.getAsJsonObject().get(key).getAsString() : entry.getAsString());
            }
        }
        return Collections.unmodifiableList(names);
    }

    private static JsonObject readJson(InputStream stream) {
        try (InputStream in = stream) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static <T> T create(String className, Class<T> type) {
        try {
            // Each entrypoint must name a class with a no-argument constructor. Fabric's default
            // adapter also accepts Class::field and Class::method references, which fail here as
            // class names.
            return type.cast(Class.forName(className, true, LOADER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create entrypoint " + className, e);
        }
    }
}
