// Stand-in for Minecraft's net.minecraft.class_2498 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** BlockSoundGroup: volume and pitch only. */
public class class_2498 {
    /** WOOL. */
    public static final class_2498 field_11543 = new class_2498(1.0F, 1.0F);

    public final float volume;
    public final float pitch;

    public class_2498(float volume, float pitch) {
        this.volume = volume;
        this.pitch = pitch;
    }
}
