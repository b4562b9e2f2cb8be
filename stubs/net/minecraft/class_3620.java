// Stand-in for Minecraft's net.minecraft.class_3620 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** MapColor: id and RGB color. */
public class class_3620 {
    /** LIGHT_BLUE. */
    public static final class_3620 field_16024 = new class_3620(17, 0x6699D8);

    public final int id;
    public final int color;

    public class_3620(int id, int color) {
        this.id = id;
        this.color = color;
    }
}
