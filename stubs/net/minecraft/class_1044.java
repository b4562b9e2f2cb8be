// Stand-in for Minecraft's net.minecraft.class_1044 (intermediary name); plain, only what the mod calls.
package net.minecraft;

public abstract class class_1044 implements AutoCloseable {
    /**
     * Deletes no GL texture, unlike the game.
     */
    @Override
    public void close() {
    }
}
