// Stand-in for Minecraft's net.minecraft.class_2549 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** WallSkullBlock: a skull on a wall (its facing is not modelled). */
public class class_2549 extends class_2248 {
    /**
     * Minecraft uses this box only for north-facing wall skulls; here every wall skull gets it.
     */
    private static final class_265 SHAPE = class_2248.method_9541(4.0, 4.0, 8.0, 12.0, 12.0, 16.0);

    public class_2549(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }
}
