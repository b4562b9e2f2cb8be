// Stand-in for Minecraft's net.minecraft.class_2400 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** SimpleParticleType: a particle type that is its own effect. */
public class class_2400 extends class_2396<class_2400> implements class_2394 {
    public class_2400(String name) {
        super(name);
    }
}
