// Stand-in for Fabric API's net.fabricmc.fabric.api.entity.event.v1.effect.EffectEventContext; plain.
package net.fabricmc.fabric.api.entity.event.v1.effect;

import net.minecraft.class_1297;

/** Context of a status effect change: the entity that caused it, or null. */
public record EffectEventContext(class_1297 source) {
}
