// Stand-in launcher: boots the mod through the stand-in loader (host.Loader) and prints what it registered.
package host;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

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
