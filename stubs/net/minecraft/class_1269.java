// Stand-in for Minecraft's net.minecraft.class_1269 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** ActionResult: what a use callback did; PASS lets the next handler run. */
public interface class_1269 {
    /** PASS */
    class_1269 field_5811 = new Named("PASS");
    /** SUCCESS */
    class_1269 field_5812 = new Named("SUCCESS");

    /** A result known by its name (the game has Pass/Success/Fail records). */
    record Named(String name) implements class_1269 {
    }
}
