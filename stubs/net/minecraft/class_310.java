// Stand-in for Minecraft's net.minecraft.class_310 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.net.URL;
import java.util.Optional;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    /** Resources come from the classpath, under assets/<namespace>/<path>. */
    private final class_3300 resourceManager = id -> {
        URL url = class_310.class.getClassLoader()
                .getResource("assets/" + id.method_12836() + "/" + id.method_12832());
        return url == null ? Optional.empty() : Optional.of(new class_3298(url));
    };
    private final class_1060 textureManager = new class_1060();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_3300 method_1478() {
        return resourceManager;
    }

    public class_1060 method_1531() {
        return textureManager;
    }
}
