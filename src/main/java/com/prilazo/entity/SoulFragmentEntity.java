/*
 * A homing entity that moves straight toward a PrilaZoEntity target each tick. It calls absorbSoul
 * on that target and removes itself once it is within 0.85 of the target, or once it is older than
 * 120 ticks. The target is held twice: as an integer id in field_6011 data, resolved on any level,
 * and as a UUID kept only in this object and saved under "Target". On a class_3218 level the UUID
 * recovers the target and refreshes the id. setTarget must be called after construction; a
 * fragment with no resolvable target removes itself once older than 5 ticks. It refuses all
 * damage.
 */
package com.prilazo.entity;

import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;

public class SoulFragmentEntity extends class_1297 {
    /**
     * 0 is registered as the default and read by findTarget as "no target".
     */
    private static final class_2940<Integer> DATA_TARGET_ID = class_2945.method_12791(SoulFragmentEntity.class, class_2943.field_13327);
    /**
     * Not stored in field_6011, so only the instance that ran setTarget or loaded a save has it.
     */
    private UUID targetUuid;

    public SoulFragmentEntity(class_1299<? extends SoulFragmentEntity> type, class_1937 level) {
        super(type, level);
        this.field_5960 = true;
        this.method_5875(true);
    }

    public void setTarget(PrilaZoEntity target) {
        this.targetUuid = target.method_5667();
        this.field_6011.method_12778(DATA_TARGET_ID, target.method_5628());
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(DATA_TARGET_ID, 0);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        PrilaZoEntity target = findTarget();
        if (target == null || !target.method_5805()) {
            // The 5-tick grace gives a new fragment time for its target to resolve. Removal only
            // happens where method_8608() is false.
            if (!method_73183().method_8608() && this.field_6012 > 5) this.method_31472();
            return;
        }
        class_243 destination = target.method_33571();
        class_243 delta = destination.method_1020(method_73189());
        double distance = delta.method_1033();
        // Absorption needs a class_3218 level; elsewhere the fragment returns without moving once
        // it is this close.
        if (distance < 0.85) {
            if (method_73183() instanceof class_3218 serverLevel) {
                target.absorbSoul(serverLevel);
                method_31472();
            }
            return;
        }
        // Speed ramps with age: 0.18 at tick 0, 0.30 at tick 10, and capped at 0.55 from tick 31
        // on (0.18 + 31 × 0.012 = 0.552).
        double speed = Math.min(0.55, 0.18 + this.field_6012 * 0.012);
        // The step points straight at the target and is at most 0.55, below the 0.85 capture
        // distance, so a still target is caught by the distance check before the fragment can pass
        // it.
        method_18799(delta.method_1029().method_1021(speed));
        method_5814(method_23317() + method_18798().field_1352, method_23318() + method_18798().field_1351, method_23321() + method_18798().field_1350);
        if (method_73183().method_8608()) {
            method_73183().method_8406(class_2398.field_23114, method_23317(), method_23318(), method_23321(), 0.0, 0.02, 0.0);
            if (field_5974.method_43056()) {
                method_73183().method_8406(class_2398.field_22246, method_23317(), method_23318(), method_23321(), 0.0, 0.01, 0.0);
                    }
        }
        // Fallback so a target that keeps outrunning the fragment still gets the soul after 120
        // ticks.
        if (this.field_6012 > 120 && method_73183() instanceof class_3218 serverLevel) {
            target.absorbSoul(serverLevel);
            method_31472();
        }
    }

    private PrilaZoEntity findTarget() {
        // The id is tried first. The UUID lookup runs only when the id is 0 or no longer points to
        // a PrilaZoEntity, and it writes the found id back so later ticks take the id path.
        int targetId = this.field_6011.method_12789(DATA_TARGET_ID);
        if (targetId != 0 && method_73183().method_8469(targetId) instanceof PrilaZoEntity target) return target;
        if (targetUuid != null && method_73183() instanceof class_3218 serverLevel) {
            class_1297 entity = serverLevel.method_66347(targetUuid);
            if (entity instanceof PrilaZoEntity target) {
                this.field_6011.method_12778(DATA_TARGET_ID, target.method_5628());
                return target;
            }
        }
        return null;
    }

    @Override
    public boolean method_5863() {
        return false;
    }

    @Override
    public boolean method_64397(class_3218 level, class_1282 damageSource, float amount) {
        return false;
    }

    @Override
    protected void method_5652(class_11372 output) {
        // Only the UUID is saved; the integer id is not written.
        if (targetUuid != null) output.method_71469("Target", targetUuid.toString());
    }

    @Override
    protected void method_5749(class_11368 input) {
        input.method_71441("Target").ifPresent(uuid -> {
            // A malformed string clears the target instead of failing the load, so the fragment
            // then removes itself after its 5-tick grace.
            try { targetUuid = UUID.fromString(uuid); } catch (IllegalArgumentException ignored) { targetUuid = null; }
        });
    }
}
