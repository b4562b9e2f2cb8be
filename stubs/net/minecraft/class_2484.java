// Stand-in for Minecraft's net.minecraft.class_2484 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** SkullBlock: a floor skull with a 0..15 rotation. */
public class class_2484 extends class_2248 {
    /** ROTATION. */
    public static final class_2758 field_11505 = class_2741.field_12532;
    private static final class_265 SHAPE = class_2248.method_9541(4.0, 0.0, 4.0, 12.0, 8.0, 12.0);

    public class_2484(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Only ROTATION is added here; Minecraft's skull state also has a powered property.
        builder.method_11667(field_11505);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }
}
