// Stand-in for Minecraft's net.minecraft.class_8109 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** DamageSources: makes the damage sources the mod asks for. */
public class class_8109 {
    private static final class_5321<class_8110> MOB_ATTACK = key("mob_attack");
    private static final class_5321<class_8110> MOB_PROJECTILE = key("mob_projectile");
    private static final class_5321<class_8110> SONIC_BOOM = key("sonic_boom");
    private static final class_5321<class_8110> GENERIC = key("generic");
    private static final class_5321<class_8110> MAGIC = key("magic");
    static final class_5321<class_8110> ON_FIRE = key("on_fire");
    private static final class_5321<class_8110> EXPLOSION = key("explosion");

    private static class_5321<class_8110> key(String name) {
        return class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("minecraft", name));
    }

    /** create(type, attacker) */
    public class_1282 method_48796(class_5321<class_8110> type, class_1297 attacker) {
        return new class_1282(type, attacker);
    }

    /** mobProjectile(projectile, attacker) */
    public class_1282 method_48800(class_1297 projectile, class_1309 attacker) {
        return new class_1282(MOB_PROJECTILE, projectile, attacker);
    }

    /** mobAttack(attacker) */
    public class_1282 method_48812(class_1309 attacker) {
        return new class_1282(MOB_ATTACK, attacker);
    }

    /** inFire() */
    public class_1282 method_48813() {
        // A new source on every call here, while Minecraft hands back one stored instance.
        return new class_1282(class_8111.field_42337);
    }

    /** sonicBoom(attacker) */
    public class_1282 method_48821(class_1297 attacker) {
        return new class_1282(SONIC_BOOM, attacker);
    }

    /** explosion(source, attacker) (likely) */
    public class_1282 method_48819(class_1297 source, class_1297 attacker) {
        return new class_1282(EXPLOSION, source, attacker);
    }

    /** onFire() (Yarn name: the mod does not call it) */
    public class_1282 onFire() {
        return new class_1282(ON_FIRE);
    }

    /** generic() */
    public class_1282 method_48830() {
        return new class_1282(GENERIC);
    }

    /** magic() */
    public class_1282 method_48831() {
        return new class_1282(MAGIC);
    }
}
