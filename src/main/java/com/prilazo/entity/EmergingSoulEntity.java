/*
 * Keeps a soul that drifts upward and fades after a fixed lifetime unless a player captures it
 * first. bind records the owning eater's UUID and whether the soul came from a harvest fire, and
 * that flag picks the lifetime. tryCapture hands the player a soul bottle through
 * RitualInteractions and then takes the soul out with method_31472. The owner and the flag are
 * written to and read back from saves.
 */
package com.prilazo.entity;

import java.util.UUID;

import com.prilazo.ritual.RitualInteractions;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * A soul that rises where a feeding Soul Eater lit a harvest fire. It is
 * invisible and shown by particles, like SoulFragmentEntity; a glass bottle
 * captures it while it is there, otherwise it fades.
 */
public class EmergingSoulEntity extends class_1297 {
    /**
     * Lifetime in updates for a soul bound with fromHarvestFire true, twice the plain LIFETIME.
     */
    private static final int HARVEST_LIFETIME = 160;
    private static final int LIFETIME = 80;
    private UUID ownerUuid;
    private boolean fromHarvestFire;

    public EmergingSoulEntity(class_1299<? extends EmergingSoulEntity> type, class_1937 level) {
        super(type, level);
        this.field_5960 = true;
        this.method_5875(true);
    }

    /**
     * Must be called after construction if the longer harvest lifetime is wanted; an unbound soul
     * keeps fromHarvestFire false and a null owner.
     */
    public void bind(PrilaZoEntity owner, boolean fromHarvestFire) {
        this.ownerUuid = owner.method_5667();
        this.fromHarvestFire = fromHarvestFire;
    }

    public class_1269 tryCapture(class_1657 player, class_1268 hand) {
        // A soul already taken out gives nothing and answers field_5811, so one soul yields at
        // most one bottle.
        if (method_31481()) return class_1269.field_5811;
        // Off the server level no bottle is given, yet field_5812 is still returned.
        if (!(method_73183() instanceof class_3218 serverLevel)) return class_1269.field_5812;
        RitualInteractions.giveSoulBottle(player, hand, player.method_5998(hand));
        serverLevel.method_65096(class_2398.field_23114, method_23317(), method_23318() + 0.3D, method_23321(),
                10, 0.15D, 0.2D, 0.15D, 0.02D);
        serverLevel.method_8396(null, method_24515(), class_3417.field_14779, class_3419.field_15248, 1.0F, 0.8F);
        method_31472();
        return class_1269.field_5812;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Rises 0.03 blocks per update with no other motion, so over the 160-update harvest
        // lifetime it climbs about 4.8 blocks.
        method_5814(method_23317(), method_23318() + 0.03D, method_23321());
        if (method_73183().method_8608()) {
            method_73183().method_8406(class_2398.field_23114, method_23317(), method_23318(), method_23321(), 0.0, 0.02, 0.0);
            if (field_5974.method_43056()) {
                method_73183().method_8406(class_2398.field_22246, method_23317(), method_23318(), method_23321(), 0.0, 0.01, 0.0);
            }
        } else if (this.field_6012 > (fromHarvestFire ? HARVEST_LIFETIME : LIFETIME)) {
            method_31472();
        }
    }

    @Override
    public boolean method_5863() {
        return true;
    }

    @Override
    public boolean method_64397(class_3218 level, class_1282 damageSource, float amount) {
        return false;
    }

    @Override
    protected void method_5652(class_11372 output) {
        // The owner is written only when set, while the flag is always written.
        if (ownerUuid != null) output.method_71469("Owner", ownerUuid.toString());
        output.method_71472("FromHarvestFire", fromHarvestFire);
    }

    @Override
    protected void method_5749(class_11368 input) {
        input.method_71441("Owner").ifPresent(uuid -> {
            // A malformed Owner string leaves the soul ownerless instead of failing the load.
            try { ownerUuid = UUID.fromString(uuid); } catch (IllegalArgumentException ignored) { ownerUuid = null; }
        });
        // Older saves without the flag load as false and get the shorter 80-update lifetime.
        this.fromHarvestFire = input.method_71433("FromHarvestFire", false);
    }
}
