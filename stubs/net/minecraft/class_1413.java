// Stand-in for Minecraft's net.minecraft.class_1413 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** MobVisibilityCache: line of sight, eyes to eyes, within 128 blocks, not through blocks' collision shapes. */
public class class_1413 {
    private final class_1308 owner;

    public class_1413(class_1308 owner) {
        this.owner = owner;
    }

    /** canSee */
    public boolean method_6369(class_1297 entity) {
        // Not cached here, unlike the game's version.
        if (entity == null || entity.method_73183() != this.owner.method_73183()) return false;
        class_243 from = this.owner.method_33571();
        class_243 to = entity.method_33571();
        return to.method_1020(from).method_1027() <= 128.0 * 128.0
                && this.owner.method_73183().raycastBlocks(from, to) == null;
    }
}
