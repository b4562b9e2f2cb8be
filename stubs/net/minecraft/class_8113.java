// Stand-in for Minecraft's net.minecraft.class_8113 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** DisplayEntity */
public abstract class class_8113 extends class_1297 {
    protected class_8113(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /** ItemDisplayEntity */
    public static class class_8122 extends class_8113 {
        /**
         * Null until set here; Minecraft's item display starts holding an empty stack.
         */
        private class_1799 stack;
        private class_811 displayContext;

        public class_8122(class_1299<?> type, class_1937 world) {
            super(type, world);
        }

        /** setItemStack */
        public void method_48897(class_1799 stack) {
            this.stack = stack;
        }

        /** setItemDisplayContext */
        public void method_48896(class_811 context) {
            this.displayContext = context;
        }

        public class_1799 stack() {
            return this.stack;
        }
    }
}
