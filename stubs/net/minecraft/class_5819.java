// Stand-in for Minecraft's net.minecraft.class_5819 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** Random: the Minecraft random interface; {@link #method_43047()} / {@link #method_43049(long)} give a java.util.Random-backed one. */
public interface class_5819 {
    /** nextInt(int bound). */
    int method_43048(int bound);

    /** nextLong(). */
    long method_43055();

    /** nextBoolean(). */
    boolean method_43056();

    /** nextFloat(). */
    float method_43057();

    /** nextDouble(). */
    double method_43058();

    /** nextGaussian(). */
    double method_43059();

    /** setSeed(long). */
    void method_43052(long seed);

    /** create(): a new random with a random seed. */
    static class_5819 method_43047() {
        return new Plain(new java.util.Random());
    }

    /** create(long seed). */
    static class_5819 method_43049(long seed) {
        return new Plain(new java.util.Random(seed));
    }

    /** The plain implementation over java.util.Random. */
    final class Plain implements class_5819 {
        private final java.util.Random random;

        public Plain(java.util.Random random) {
            this.random = random;
        }

        @Override public int method_43048(int bound) { return random.nextInt(bound); }
        @Override public long method_43055() { return random.nextLong(); }
        @Override public boolean method_43056() { return random.nextBoolean(); }
        @Override public float method_43057() { return random.nextFloat(); }
        @Override public double method_43058() { return random.nextDouble(); }
        @Override public double method_43059() { return random.nextGaussian(); }
        @Override public void method_43052(long seed) { random.setSeed(seed); }
    }
}
