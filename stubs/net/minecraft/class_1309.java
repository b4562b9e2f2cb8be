// Stand-in for Minecraft's net.minecraft.class_1309 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.effect.EffectEventContext;
import net.fabricmc.fabric.api.entity.event.v1.effect.ServerMobEffectEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

/** LivingEntity */
public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();
    private float health;
    private final Map<class_6880<class_1291>, class_1293> effects = new HashMap<>();
    private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
    private class_1309 attacker;
    private int lastAttackedTime;
    private boolean dead;
    /** timeUntilRegen (an Entity field in the game) and lastDamageTaken: the hurt cooldown. */
    private int timeUntilRegen;
    private float lastDamageTaken;

    /** deathTime */
    public int field_6213;
    /** hurtTime */
    public int field_6235;
    /** bodyYaw / lastBodyYaw */
    public float field_6283;
    public float field_6220;
    /** headYaw / lastHeadYaw */
    public float field_6241;
    public float field_6259;
    /** despawnCounter */
    protected int field_6278;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132.class_5133 defaults = type == null ? null : FabricDefaultAttributeRegistry.getBuilder(type);
        if (defaults != null) {
            defaults.method_26866().baseValues().forEach((attribute, base) -> this.attributes.put(attribute, new class_1324(attribute, base)));
        }
        this.health = method_6063();
    }

    // ---- health

    public float method_6032() {
        return this.health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0F, Math.min(health, method_6063()));
    }

    /** getMaxHealth: the max health attribute, 20 when the type has no registered defaults. */
    public float method_6063() {
        class_1324 maxHealth = this.attributes.get(class_5134.field_23716);
        return maxHealth == null ? 20.0F : (float) maxHealth.method_6194();
    }

    /** heal */
    public void method_6025(float amount) {
        if (method_6032() > 0.0F) method_6033(method_6032() + amount);
    }

    /** isDead */
    public boolean method_29504() {
        return this.health <= 0.0F;
    }

    @Override
    public boolean method_5805() {
        return !method_31481() && this.health > 0.0F;
    }

    /** damage: within the hurt cooldown (10 of its 20 ticks) only what exceeds the last damage taken. */
    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (method_5679(world, source) || method_29504()) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        // No armor, resistance or knockback applies here, unlike the game.
        if (this.timeUntilRegen > 10) {
            if (amount <= this.lastDamageTaken) return false;
            method_6033(method_6032() - (amount - this.lastDamageTaken));
        } else {
            this.timeUntilRegen = 20;
            method_6033(method_6032() - amount);
            this.field_6235 = 10;
        }
        this.lastDamageTaken = amount;
        if (source != null && source.method_5529() instanceof class_1309 living) {
            this.attacker = living;
            this.lastAttackedTime = this.field_6012;
        }
        if (method_29504() && !this.dead) method_6078(source);
        return true;
    }

    /** getAttributeInstance: from the type's default attributes (FabricDefaultAttributeRegistry), or null. */
    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return this.attributes.get(attribute);
    }

    // ---- status effects

    /** hasStatusEffect */
    public boolean method_6059(class_6880<class_1291> effect) {
        return this.effects.containsKey(effect);
    }

    /** addStatusEffect(effect, source): refused by canHaveStatusEffect or Fabric's ALLOW_ADD; applied at once. */
    public boolean method_37222(class_1293 effect, class_1297 source) {
        if (!method_6049(effect) || !ServerMobEffectEvents.ALLOW_ADD.invoker().allowAdd(effect, this, new EffectEventContext(source))) {
            return false;
        }
        // This replaces an existing effect; the game merges it into the one already there.
        this.effects.put(effect.method_5579(), effect);
        effect.method_5579().comp_349().method_52520(this, effect.method_5578());
        return true;
    }

    /** addStatusEffect */
    public boolean method_6092(class_1293 effect) {
        return method_37222(effect, null);
    }

    /** getStatusEffect */
    public class_1293 method_6112(class_6880<class_1291> effect) {
        return this.effects.get(effect);
    }

    /** removeStatusEffect */
    public boolean method_6016(class_6880<class_1291> effect) {
        return this.effects.remove(effect) != null;
    }

    /** canHaveStatusEffect */
    public boolean method_6049(class_1293 effect) {
        // Always true in this stub; the game refuses some effects by entity type tag.
        return true;
    }

    // ---- hands

    /** getStackInHand */
    public class_1799 method_5998(class_1268 hand) {
        return this.hands.getOrDefault(hand, class_1799.field_8037);
    }

    /** setStackInHand */
    public void method_6122(class_1268 hand, class_1799 stack) {
        this.hands.put(hand, stack);
    }

    // ---- combat

    /** getAttacker */
    public class_1309 method_6065() {
        return this.attacker;
    }

    /** getLastAttackedTime */
    public int method_6117() {
        return this.lastAttackedTime;
    }

    /** getPrimeAdversary */
    public class_1309 method_6124() {
        return this.attacker;
    }

    /** canTarget: not itself; players only outside Peaceful and when they can take damage (not in creative). */
    public boolean method_18395(class_1309 target) {
        if (target instanceof class_1657 player && (player.method_31549().field_7477
                || method_73183().method_8407() == class_1267.field_5801)) return false;
        return target != null && target != this;
    }

    @Override
    public boolean method_5863() {
        return !method_31481();
    }

    @Override
    public boolean method_5810() {
        return method_5805() && !method_7325();
    }

    // ---- ticking and death (hooks; no physics)

    /** tick: the entity tick, then death ticks while dead or hurt time and effects, then movement. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (method_29504()) {
            method_6108();
        } else {
            if (this.field_6235 > 0) this.field_6235--;
            if (this.timeUntilRegen > 0) this.timeUntilRegen--;
            if (this.attacker != null && (!this.attacker.method_5805() || this.field_6012 - this.lastAttackedTime > 100)) {
                this.attacker = null;
            }
            tickStatusEffects();
        }
        method_6007();
    }

    /** tickStatusEffects (stand-in hook of the living tick): applies each effect when it says so, counts it down. */
    protected void tickStatusEffects() {
        for (class_1293 effect : List.copyOf(this.effects.values())) {
            class_1291 type = effect.method_5579().comp_349();
            boolean keep = !(method_73183() instanceof class_3218 server)
                    || !type.method_5552(effect.method_5584(), effect.method_5578())
                    || type.method_5572(server, this, effect.method_5578());
            if ((!keep || effect.countDown() <= 0) && this.effects.get(effect.method_5579()) == effect) {
                this.effects.remove(effect.method_5579());
            }
        }
    }

    /** tickMovement: tiny velocities dropped, the AI (server side, while alive), then travel. */
    public void method_6007() {
        class_243 v = method_18798();
        method_18800(Math.abs(v.field_1352) < 0.003 ? 0.0 : v.field_1352, Math.abs(v.field_1351) < 0.003 ? 0.0 : v.field_1351,
                Math.abs(v.field_1350) < 0.003 ? 0.0 : v.field_1350);
        if (!method_29504() && !method_73183().method_8608()) method_6023();
        method_6091(class_243.field_1353);
    }

    /** tickNewAi */
    protected void method_6023() {
    }

    /** travel: gravity 0.08, drag 0.98 vertically, friction 0.546 on the ground or 0.91 in the air. */
    public void method_6091(class_243 movementInput) {
        move(method_18798());
        class_243 v = method_18798();
        // The game takes ground friction from the block's slipperiness; here it is fixed, and the
        // movement input is ignored.
        double friction = method_24828() ? 0.546 : 0.91;
        method_18800(v.field_1352 * friction, (v.field_1351 - (method_5740() ? 0.0 : 0.08)) * 0.98, v.field_1350 * friction);
    }

    /** getAttributeValue (stand-in name): the instance's value, or the attribute's default when the type has none. */
    public double attributeValue(class_6880<class_1320> attribute) {
        class_1324 instance = method_5996(attribute);
        return instance != null ? instance.method_6194() : attribute.comp_349().method_6196();
    }

    /** onDeath: once; in a server world drops the loot, then the experience. */
    public void method_6078(class_1282 source) {
        if (method_31481() || this.dead) return;
        this.dead = true;
        if (method_73183() instanceof class_3218 server) {
            method_16080(server, source);
            method_23883(server, source == null ? null : source.method_5529());
        }
    }

    /** updatePostDeath */
    protected void method_6108() {
        this.field_6213++;
        if (this.field_6213 >= 20 && !method_31481()) method_5650(class_5529.field_26998);
    }

    /** drop: the type's loot table rolled by the host (no Looting), each stack as an item entity here. */
    protected void method_16080(class_3218 world, class_1282 source) {
        method_5864().method_16351().ifPresent(key -> host.ServerData.rollLoot(key, this.field_5974, 0).forEach(stack ->
                world.method_8649(new class_1542(world, method_23317(), method_23318(), method_23321(), stack))));
    }

    /** dropExperience: an experience orb of getExperienceToDrop, when shouldDropExperience allows. */
    protected void method_23883(class_3218 world, class_1297 attacker) {
        // Drops whoever killed it; the game needs a recent player hit unless the mob always drops
        // experience.
        int amount = method_6054() ? method_6110(world) : 0;
        if (amount > 0) class_1303.method_31493(world, method_73189(), amount);
    }

    /** getExperienceToDrop */
    protected int method_6110(class_3218 world) {
        return 0;
    }

    /** shouldDropExperience */
    public boolean method_6054() {
        return true;
    }

    /** getHurtSound */
    protected class_3414 method_6011(class_1282 source) {
        return null;
    }

    /** getDeathSound */
    protected class_3414 method_6002() {
        return null;
    }

    /** getBrain */
    public class_4095<?> method_18868() {
        // Null in this stub; the game always returns a brain.
        return null;
    }
}
