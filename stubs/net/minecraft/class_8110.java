// Stand-in for Minecraft's net.minecraft.class_8110 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** DamageType: only used as the type of damage-type keys and tags. */
public record class_8110(String msgId) {
}
