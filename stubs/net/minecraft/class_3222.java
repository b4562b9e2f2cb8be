// Stand-in for Minecraft's net.minecraft.class_3222 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** ServerPlayerEntity */
public class class_3222 extends class_1657 {
    private boolean spectator;

    public class_3222(class_3218 world) {
        super(world);
    }

    /** isSpectator */
    @Override
    public boolean method_7325() {
        return this.spectator;
    }

    public void setSpectator(boolean spectator) {
        this.spectator = spectator;
    }

    /** travel: a server player's movement comes from its client; the host places it. */
    @Override
    public void method_6091(class_243 movementInput) {
    }
}
