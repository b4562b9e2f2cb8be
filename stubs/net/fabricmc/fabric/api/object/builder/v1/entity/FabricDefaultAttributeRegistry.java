// Stand-in for Fabric API's net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;

/** Default attributes of modded living entity types, kept as the registered builders. */
public final class FabricDefaultAttributeRegistry {
    private static final Map<class_1299<?>, class_5132.class_5133> BUILDERS = new ConcurrentHashMap<>();

    private FabricDefaultAttributeRegistry() {
    }

    public static void register(class_1299<? extends class_1309> type, class_5132.class_5133 builder) {
        // Fabric API builds it on register; kept unbuilt here.
        BUILDERS.put(type, builder);
    }

    /** Stand-in only (not Fabric API): the builder registered for this type, or null. */
    public static class_5132.class_5133 getBuilder(class_1299<?> type) {
        return BUILDERS.get(type);
    }
}
