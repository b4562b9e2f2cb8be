// Stand-in for Minecraft's net.minecraft.class_1761 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** ItemGroup (creative tab); only its DisplayContext is needed. */
public class class_1761 {
    /** ItemGroup.DisplayContext (enabled features omitted): hasPermissions, registry lookup. */
    public record class_8128(boolean comp_1252, class_7225.class_7874 comp_1253) {
    }
}
