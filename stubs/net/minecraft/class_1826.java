// Stand-in for Minecraft's net.minecraft.class_1826 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** SpawnEggItem: an item that remembers the entity type it spawns (from Item.Settings.spawnEgg). */
public class class_1826 extends class_1792 {
    private final class_1299<?> entityType;

    public class_1826(class_1792.class_1793 settings) {
        super(settings);
        this.entityType = settings.spawnEggType;
    }

    /** The entity type this egg spawns. */
    public class_1299<?> getEntityType() {
        return entityType;
    }
}
