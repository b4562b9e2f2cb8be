// Stand-in for Minecraft's net.minecraft.class_2396 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** ParticleType&lt;T&gt;: identified by its name. */
public class class_2396<T extends class_2394> {
    private final String name;

    public class_2396(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
