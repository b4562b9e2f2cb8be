// Stand-in for Minecraft's net.minecraft.class_3719 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** BarrelBlockEntity. */
public class class_3719 extends class_2621 {
    public class_3719(class_2338 pos, class_2680 state) {
        super(pos, state);
    }
}
