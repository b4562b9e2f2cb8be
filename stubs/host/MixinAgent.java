// Stand-in for Fabric Loader's Knot mixin setup: a java agent that applies the mod's mixins (stand-in loader).
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/** premain: boots Mixin, adds the mods' mixin configs and transforms classes as they load. */
public final class MixinAgent {
    private static final List<String> CONFIGS = new ArrayList<>();
    private static final List<String> TRANSFORMED = Collections.synchronizedList(new ArrayList<>());
    private static final List<String> FAILED = Collections.synchronizedList(new ArrayList<>());
    private static IMixinTransformer transformer;

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        ClassLoader loader = MixinAgent.class.getClassLoader();
        MixinBootstrap.init();
        for (String config : mixinConfigs(loader)) {
            Mixins.addConfiguration(config);
            CONFIGS.add(config);
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        transformer = MixinAgentService.createTransformer();
        MixinExtrasBootstrap.init();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader l, String name, Class<?> redefined, ProtectionDomain d, byte[] bytes) {
                return redefined == null ? MixinAgent.transform(name, bytes) : null;
            }
        });
    }

    static byte[] transform(String name, byte[] bytes) {
        // Only these two packages go through Mixin here, while Knot hands nearly every class it
        // loads to the transformer.
        if (name == null || !(name.startsWith("net/minecraft/") || name.startsWith("com/prilazo/"))) {
            return null;
        }
        String dotted = name.replace('/', '.');
        try {
            byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
            if (out == bytes) {
                return null;
            }
            TRANSFORMED.add(dotted);
            return out;
        } catch (Throwable t) {
            // The JVM would load the class without its mixins: fail the load instead, as Fabric would.
            FAILED.add(dotted);
            System.err.println("[MixinAgent] mixin transformation of " + dotted + " failed:");
            t.printStackTrace();
            return new byte[] {(byte) 0xCA, (byte) 0xFE, (byte) 0xBA, (byte) 0xBE};
        }
    }

    /** Mixin config names from every fabric.mod.json the class loader sees ("mixins": names or {"config": name}). */
    static List<String> mixinConfigs(ClassLoader loader) throws Exception {
        List<String> configs = new ArrayList<>();
        Enumeration<URL> mods = loader.getResources("fabric.mod.json");
        while (mods.hasMoreElements()) {
            try (InputStream in = mods.nextElement().openStream()) {
                JsonObject mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                if (!mod.has("mixins")) continue;
                for (JsonElement entry : mod.getAsJsonArray("mixins")) {
                    // A config's "environment" is ignored, so unlike Fabric Loader every config is
                    // added on every side.
                    configs.add(entry.isJsonObject() ? entry.getAsJsonObject().get("config").getAsString() : entry.getAsString());
                }
            }
        }
        return configs;
    }

    /** Classes (dotted names) that had mixins applied while loading, in load order. */
    public static List<String> transformedClasses() {
        synchronized (TRANSFORMED) {
            return new ArrayList<>(TRANSFORMED);
        }
    }

    /** Classes whose mixin transformation threw (their load was made to fail). */
    public static List<String> failedClasses() {
        synchronized (FAILED) {
            return new ArrayList<>(FAILED);
        }
    }

    /** True once premain ran in this JVM. */
    public static boolean active() {
        return transformer != null;
    }
}
