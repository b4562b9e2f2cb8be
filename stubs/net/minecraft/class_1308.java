// Stand-in for Minecraft's net.minecraft.class_1308 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** MobEntity */
public abstract class class_1308 extends class_1309 {
    /** goalSelector */
    protected final class_1355 field_6201 = new class_1355();
    /** targetSelector */
    protected final class_1355 field_6185 = new class_1355();
    /** experiencePoints */
    protected int field_6194;
    private final class_1408 navigation;
    private final class_1333 lookControl;
    private final class_1413 visibilityCache;
    private class_1309 target;
    private boolean persistent;
    private boolean canPickUpLoot;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.navigation = new class_1408(this);
        this.lookControl = new class_1333(this);
        this.visibilityCache = new class_1413(this);
        if (world != null && !world.method_8608()) {
            method_5959();
        }
    }

    /** initGoals */
    protected void method_5959() {
    }

    /** tickNewAi: target then goal selector (full update every other tick), navigation, mobTick, look control. */
    @Override
    protected void method_6023() {
        // Parity here comes from the mob's age plus its id, where the game uses the server's tick
        // count plus the id.
        boolean full = (this.field_6012 + method_5628()) % 2 == 0 || this.field_6012 <= 1;
        this.field_6185.tick(full);
        this.field_6201.tick(full);
        // No move control or jump control is ticked after the mob tick, unlike the game.
        this.navigation.tick();
        method_5958((class_3218) method_73183());
        this.lookControl.tick();
    }

    /** mobTick */
    protected void method_5958(class_3218 world) {
    }

    /** getNavigation */
    public class_1408 method_5942() {
        return this.navigation;
    }

    /** getLookControl */
    public class_1333 method_5988() {
        return this.lookControl;
    }

    /** getVisibilityCache */
    public class_1413 method_5985() {
        return this.visibilityCache;
    }

    /** getTarget */
    public class_1309 method_5968() {
        return this.target;
    }

    /** setTarget */
    public void method_5980(class_1309 target) {
        this.target = target;
    }

    /** tryAttack: a mob attack of its attack damage (no knockback or enchantments in the stand-in). */
    public boolean method_6121(class_3218 world, class_1297 target) {
        return target.method_64397(world, method_48923().method_48812(this), (float) attributeValue(class_5134.field_23721));
    }

    /** setPersistent */
    public void method_5971() {
        this.persistent = true;
    }

    /** isPersistent */
    public boolean isPersistent() {
        return this.persistent;
    }

    /** setCanPickUpLoot */
    public void method_5952(boolean canPickUpLoot) {
        this.canPickUpLoot = canPickUpLoot;
    }

    /** canPickUpLoot */
    public boolean canPickUpLoot() {
        return this.canPickUpLoot;
    }

    /** canImmediatelyDespawn */
    public boolean method_5974(double distanceSquared) {
        return true;
    }

    /** getAmbientSound */
    protected class_3414 method_5994() {
        return null;
    }

    /** convertTo */
    public <T extends class_1308> T method_29243(class_1299<T> type, class_10179 context, class_10179.class_10180<T> finalizer) {
        if (method_31481()) return null;
        // Only position, rotation, persistence and the loot flag carry over, while the game's
        // conversion also copies things such as the custom name.
        T converted = type.method_5883(method_73183(), class_3730.field_16468);
        if (converted == null) return null;
        converted.method_5808(method_23317(), method_23318(), method_23321(), method_36454(), method_36455());
        if (this.persistent) converted.method_5971();
        if (context.preserveCanPickUpLoot()) converted.method_5952(this.canPickUpLoot);
        finalizer.finalizeConversion(converted);
        if (method_73183() instanceof class_3218 serverWorld) serverWorld.method_8649(converted);
        method_31472();
        return converted;
    }
}
