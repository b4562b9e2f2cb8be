// Stand-in for Minecraft's net.minecraft.class_2388 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** BlockStateParticleEffect: a particle type plus a block state. */
public class class_2388 implements class_2394 {
    /**
     * Both arguments are dropped here, while Minecraft's effect keeps its type and block state.
     */
    public class_2388(class_2396<class_2388> type, class_2680 blockState) {
    }
}
