// Stand-in for Minecraft's net.minecraft.class_2960 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** Identifier: namespace:path, equal by both parts. */
public final class class_2960 {
    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** of(namespace, path). */
    public static class_2960 method_60655(String namespace, String path) {
        // No character check here; Minecraft rejects an invalid namespace or path.
        return new class_2960(namespace, path);
    }

    /** ofVanilla(path). */
    public static class_2960 method_60656(String path) {
        return new class_2960("minecraft", path);
    }

    /** getNamespace(). */
    public String method_12836() {
        return namespace;
    }

    /** getPath(). */
    public String method_12832() {
        return path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
