// Stand-in for Minecraft's net.minecraft.class_2595 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** ChestBlockEntity. */
public class class_2595 extends class_2621 {
    public class_2595(class_2338 pos, class_2680 state) {
        super(pos, state);
    }
}
