// Stand-in for Minecraft's net.minecraft.class_3532 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** MathHelper: static math utilities. */
public class class_3532 {
    private class_3532() {
    }

    /** floor(double). */
    public static int method_15357(double v) {
        return (int) Math.floor(v);
    }

    /** ceil(float). */
    public static int method_15386(float v) {
        return (int) Math.ceil(v);
    }

    /** ceil(double). */
    public static int method_15384(double v) {
        return (int) Math.ceil(v);
    }

    /** clamp(int, int, int). */
    public static int method_15340(int v, int min, int max) {
        return Math.min(Math.max(v, min), max);
    }

    /** clamp(long, long, long). */
    public static long method_53062(long v, long min, long max) {
        return Math.min(Math.max(v, min), max);
    }

    /** clamp(float, float, float). */
    public static float method_15363(float v, float min, float max) {
        return v < min ? min : Math.min(v, max);
    }

    /** clamp(double, double, double). */
    public static double method_15350(double v, double min, double max) {
        return v < min ? min : Math.min(v, max);
    }

    /** atan2(double y, double x). */
    public static double method_15349(double y, double x) {
        return Math.atan2(y, x);
    }

    /** lerp(double delta, double start, double end). */
    public static double method_16436(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    /** wrapDegrees(float). */
    public static float method_15393(float degrees) {
        float f = degrees % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }

    /** lerpAngleDegrees(float delta, float start, float end). */
    public static float method_17821(float delta, float start, float end) {
        return start + delta * method_15393(end - start);
    }
}
