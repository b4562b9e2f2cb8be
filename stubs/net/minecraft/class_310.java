// Stand-in for Minecraft's net.minecraft.class_310 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    /** Resource ids the host treats as absent (e.g. missing art), whatever the classpath holds. */
    private final Set<class_2960> missingResources = new HashSet<>();
    /** Resources come from the classpath, under assets/<namespace>/<path>. */
    private final class_3300 resourceManager = id -> {
        URL url = missingResources.contains(id) ? null : class_310.class.getClassLoader()
                .getResource("assets/" + id.method_12836() + "/" + id.method_12832());
        return url == null ? Optional.empty() : Optional.of(new class_3298(url));
    };
    private final class_1060 textureManager = new class_1060();
    private final Map<class_1299<?>, class_897<?, ?>> renderers = new HashMap<>();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_3300 method_1478() {
        return resourceManager;
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    public Set<class_2960> missingResources() {
        return missingResources;
    }

    /** The host's client tick: ends with ClientTickEvents.END_CLIENT_TICK. */
    public void tick() {
        // START_CLIENT_TICK is never fired here, unlike Fabric on Minecraft.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** The renderer for an entity type, made once from its class_5619 factory. */
    public class_897<?, ?> renderer(class_1299<?> type) {
        return renderers.computeIfAbsent(type, t -> class_5619.FACTORIES.get(t).method_32166(new class_5617.class_5618()));
    }

    /** The host's entity render: a fresh render state, filled from the entity, then rendered (nothing is drawn). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public class_10017 render(class_1297 entity, float tickDelta) {
        class_897 renderer = renderer(entity.method_5864());
        class_10017 state = renderer.method_55269();
        renderer.method_62354(entity, state, tickDelta);
        renderer.method_3936(state, new class_4587(), null, new class_12075());
        return state;
    }
}
