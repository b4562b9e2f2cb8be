// Stand-in for Minecraft's net.minecraft.class_967 (intermediary name); plain, only what the mod calls.
package net.minecraft;

public class class_967 extends class_897<class_1639, class_10042> {
    public class_967(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public class_10042 method_55269() {
        return new class_10042();
    }
}
