// Stand-in for Minecraft's net.minecraft.class_1826 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** SpawnEggItem: an item that remembers the entity type it spawns (from Item.Settings.spawnEgg). */
public class class_1826 extends class_1792 {
    private final class_1299<?> entityType;

    public class_1826(class_1792.class_1793 settings) {
        super(settings);
        this.entityType = settings.spawnEggType;
    }

    /** useOnBlock: spawns on the block (beside it if solid); uses one egg unless creative. */
    public class_1269 useOnBlock(class_1657 player, class_1268 hand, class_3965 hit) {
        // Unlike Minecraft, clicking a spawner never sets its mob type; an entity is always
        // spawned.
        if (!(player.method_73183() instanceof class_3218 world)) return class_1269.field_5812;
        class_2338 pos = hit.method_17777();
        class_2338 at = world.method_8320(pos).method_26220(world, pos).method_1110() ? pos : pos.method_10093(hit.method_17780());
        class_1297 entity = this.entityType.method_5883(world, class_3730.SPAWN_ITEM_USE);
        if (entity != null) {
            float yaw = class_3532.method_15393(world.field_9229.method_43057() * 360.0F);
            entity.method_5808(at.method_10263() + 0.5, at.method_10264(), at.method_10260() + 0.5, yaw, 0.0F);
            if (entity instanceof class_1309 living) {
                living.field_6241 = yaw;
                living.field_6283 = yaw;
            }
            world.method_8649(entity);
            if (!player.method_31549().field_7477) player.method_5998(hand).method_7934(1);
        }
        return class_1269.field_5812;
    }
}
