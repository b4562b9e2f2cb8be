/*
 * Undamageable marker entity tied to a center block and a skull block that reacts as the nearest
 * player closes in, in three escalating stages measured from its own position. On each server tick
 * it plays sparse ambience once spent, idles once awakened or while a PrilaZoRitualEntity is
 * active nearby, and otherwise measures the nearest eligible player's distance and plays each
 * newly reached stage in order. The third stage marks the shrine awakened and spawns a
 * PrilaZoRitualEntity bound to the stored center and skull. Stage progress, the awakened and spent
 * flags and both positions persist through the save methods.
 */
package com.prilazo.entity;

import com.prilazo.ritual.RitualStructure;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;

public class AncestralShrineEntity extends class_1297 {
    /**
     * Radii in blocks for stages one to three; distances are compared squared, so 72 becomes 5184.
     */
    public static final double STAGE1_RADIUS = 72.0;
    public static final double STAGE2_RADIUS = 52.0;
    public static final double STAGE3_RADIUS = 28.0;

    private class_2338 center = class_2338.field_10980;
    private class_2338 skullPos = class_2338.field_10980;
    /**
     * Highest stage already played, from 0 to 3; it never drops when the player walks away.
     */
    private int reachedStage;
    private boolean awakened;
    private boolean spent;
    /**
     * Counts server ticks and paces every ambient effect through modulo checks.
     */
    private int ambientTick;

    public AncestralShrineEntity(class_1299<? extends AncestralShrineEntity> type, class_1937 level) {
        super(type, level);
        this.field_5960 = true;
        this.method_5875(true);
        this.method_5648(true);
    }

    /**
     * Stores fixed copies of both positions and moves the entity to the top center of the base
     * block.
     */
    public void bind(class_2338 centerBase, class_2338 skullBlock) {
        this.center = centerBase.method_10062();
        this.skullPos = skullBlock.method_10062();
        this.method_5808(
                this.center.method_10263() + 0.5,
                this.center.method_10264() + 1.0,
                this.center.method_10260() + 0.5,
                0.0F,
                0.0F
        );
    }

    public class_2338 getCenter() {
        return this.center;
    }

    public boolean isSpent() {
        return this.spent;
    }

    public boolean isAwakened() {
        return this.awakened;
    }

    /**
     * Also forcing awakened and stage 3 makes the tick go straight to the spent ambience, so no
     * stage or ritual runs again.
     */
    public void markSpent() {
        this.spent = true;
        this.awakened = true;
        this.reachedStage = 3;
    }

    public static boolean isActiveNear(class_3218 level, class_2338 pos, double radius) {
        // Searches a cube reaching radius blocks from pos along each axis, not a sphere; awakened
        // but unspent shrines still count.
        class_238 box = new class_238(pos).method_1014(radius);
        for (AncestralShrineEntity shrine : level.method_18467(AncestralShrineEntity.class, box)) {
            if (!shrine.isSpent()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    public boolean method_5863() {
        return false;
    }

    /**
     * Refuses every damage call without touching any state.
     */
    @Override
    public boolean method_64397(class_3218 level, class_1282 damageSource, float amount) {
        return false;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // All stage logic runs on the server; on clients the tick does nothing beyond super.
        if (method_73183().method_8608() || !(method_73183() instanceof class_3218 serverLevel)) {
            return;
        }

        this.ambientTick++;
        if (this.spent) {
            tickSpentAmbient(serverLevel);
            return;
        }
        if (this.awakened) {
            return;
        }
        // While a ritual is running near the center, stage progress pauses entirely, with no
        // ambience either.
        if (PrilaZoRitualEntity.isRitualActiveNear(serverLevel, this.center)) {
            return;
        }

        class_1657 player = serverLevel.method_18459(
                this.method_23317(),
                this.method_23318(),
                this.method_23321(),
                STAGE1_RADIUS,
                false
        );
        // No player in range, a spectator, or a player with the field_7477 ability flag means no
        // progress this tick.
        if (player == null || player.method_7325() || player.method_31549().field_7477) {
            return;
        }

        // Squared distance, for example a player 40 blocks away gives 1600: above 28² = 784 but
        // within 52² = 2704, so stage 2.
        double dist = player.method_5649(this.method_23317(), this.method_23318(), this.method_23321());
        int stage = 0;
        if (dist <= STAGE3_RADIUS * STAGE3_RADIUS) {
            stage = 3;
        } else if (dist <= STAGE2_RADIUS * STAGE2_RADIUS) {
            stage = 2;
        } else if (dist <= STAGE1_RADIUS * STAGE1_RADIUS) {
            stage = 1;
        }

        // Skipped stages still play in order, so going from stage 0 straight to 20 blocks away
        // fires stages 1, 2 and 3 in one tick. Ambience follows the current distance, not
        // reachedStage.
        if (stage > this.reachedStage) {
            for (int next = this.reachedStage + 1; next <= stage; next++) {
                onEnterStage(serverLevel, next);
            }
            this.reachedStage = stage;
        } else if (stage > 0) {
            tickStageAmbient(serverLevel, stage);
        }
    }

    private void onEnterStage(class_3218 level, int stage) {
        switch (stage) {
            case 1 -> playStageOne(level);
            case 2 -> playStageTwo(level);
            case 3 -> beginAwakening(level);
            default -> {
            }
        }
    }

    private void playStageOne(class_3218 level) {
        level.method_65096(class_2398.field_23114,
                this.skullPos.method_10263() + 0.5,
                this.skullPos.method_10264() + 0.4,
                this.skullPos.method_10260() + 0.5,
                5, 0.2, 0.22, 0.2, 0.015);
        level.method_65096(class_2398.field_22246,
                this.skullPos.method_10263() + 0.5,
                this.skullPos.method_10264() + 0.25,
                this.skullPos.method_10260() + 0.5,
                2, 0.12, 0.1, 0.12, 0.008);

        playDetectionCue(level, class_3417.field_23060.comp_349(), class_3419.field_15251, 1.15F, 0.55F);
        playDetectionCue(level, class_3417.field_28081, class_3419.field_15251, 1.0F, 0.7F);
        playDetectionCue(level, class_3417.field_14802, class_3419.field_15256, 0.95F, 0.45F);
        reactSoulFire(level, 1);
    }

    private void playStageTwo(class_3218 level) {
        level.method_65096(class_2398.field_23114,
                this.skullPos.method_10263() + 0.5,
                this.skullPos.method_10264() + 0.45,
                this.skullPos.method_10260() + 0.5,
                10, 0.28, 0.3, 0.28, 0.02);
        level.method_65096(class_2398.field_22246,
                this.skullPos.method_10263() + 0.5,
                this.skullPos.method_10264() + 0.3,
                this.skullPos.method_10260() + 0.5,
                5, 0.18, 0.12, 0.18, 0.01);

        playDetectionCue(level, class_3417.field_23060.comp_349(), class_3419.field_15251, 1.35F, 0.45F);
        playDetectionCue(level, class_3417.field_21949, class_3419.field_15251, 1.2F, 0.5F);
        playDetectionCue(level, class_3417.field_15214, class_3419.field_15251, 1.25F, 0.55F);
        playDetectionCue(level, class_3417.field_38060, class_3419.field_15251, 0.95F, 0.65F);
        reactSoulFire(level, 2);
    }

    /**
     * Awakened is set first, so a failed ritual spawn is never retried.
     */
    private void beginAwakening(class_3218 level) {
        this.awakened = true;
        class_2680 skullState = level.method_8320(this.skullPos);
        // If the stored skull is gone, the block above the center is tried instead; failing that,
        // the ritual receives the default state of class_2246.field_10177.
        if (!RitualStructure.isWitherSkull(skullState)) {
            this.skullPos = this.center.method_10084();
            skullState = level.method_8320(this.skullPos);
            if (!RitualStructure.isWitherSkull(skullState)) {
                skullState = class_2246.field_10177.method_9564();
            }
        }

        level.method_65096(class_2398.field_23114,
                this.skullPos.method_10263() + 0.5,
                this.skullPos.method_10264() + 0.5,
                this.skullPos.method_10260() + 0.5,
                14, 0.3, 0.35, 0.3, 0.025);
        level.method_8396(null, this.skullPos, class_3417.field_23060.comp_349(), class_3419.field_15251, 3.0F, 0.85F);
        level.method_8396(null, this.skullPos, class_3417.field_14792, class_3419.field_15251, 2.2F, 0.7F);
        level.method_8396(null, this.skullPos, class_3417.field_14865, class_3419.field_15252, 1.6F, 0.75F);
        reactSoulFire(level, 3);

        PrilaZoRitualEntity ritual = ModEntities.SOUL_EATER_RITUAL.method_5883(
                level,
                class_3730.field_16461
        );
        // A failed create leaves the shrine awakened with no ritual.
        if (ritual == null) {
            return;
        }

        ritual.begin(this.center, this.skullPos, skullState);
        // Links the ritual to this shrine by UUID.
        ritual.setShrineId(this.method_5667());
        level.method_8649(ritual);
    }

    private void tickStageAmbient(class_3218 level, int stage) {
        // Stage 1 pulses every 40 ticks with 2 particles; higher stages pulse every 24 ticks with
        // 5.
        if (this.ambientTick % (stage == 1 ? 40 : 24) != 0) {
            return;
        }

        int count = stage == 1 ? 2 : 5;
        level.method_65096(class_2398.field_23114,
                this.skullPos.method_10263() + 0.5,
                this.skullPos.method_10264() + 0.35,
                this.skullPos.method_10260() + 0.5,
                count, 0.2, 0.2, 0.2, 0.01);

        // Because this check sits inside the pulse, the cue plays on every second pulse: every 80
        // ticks for stage 1, and every 48 for stage 2, whose pitch is 0.5 + 2 × 0.06 = 0.62.
        if (this.ambientTick % (stage == 1 ? 80 : 48) == 0) {
            playDetectionCue(level, class_3417.field_23060.comp_349(), class_3419.field_15251, stage == 1 ? 0.85F : 1.1F,
                    0.5F + stage * 0.06F);
            if (stage >= 2) {
                playDetectionCue(level, class_3417.field_15214, class_3419.field_15251, 0.9F, 0.6F);
            }
        }

        // From stage 2 the soul fire reacts every 48 ticks, on the same ticks as the cue.
        if (stage >= 2 && this.ambientTick % 48 == 0) {
            reactSoulFire(level, stage);
        }
    }

    private void tickSpentAmbient(class_3218 level) {
        // Once spent, only a small puff of class_2398.field_11251 particles above the center
        // appears every 80 ticks.
        if (this.ambientTick % 80 != 0) {
            return;
        }

        level.method_65096(class_2398.field_11251,
                this.center.method_10263() + 0.5,
                this.center.method_10264() + 1.2,
                this.center.method_10260() + 0.5,
                2, 0.35, 0.15, 0.35, 0.005);
    }

    private void playDetectionCue(class_3218 level, class_3414 sound, class_3419 source, float volume, float pitch) {
        double hearRange = 80.0;
        // The sound at the skull gets a volume of at least 80 / 16 = 5.0, so a 1.15 cue plays
        // there at 5.0.
        float worldVolume = Math.max(volume, (float) (hearRange / 16.0));
        level.method_43128(null,
                this.skullPos.method_10263() + 0.5,
                this.skullPos.method_10264() + 0.5,
                this.skullPos.method_10260() + 0.5,
                sound,
                source,
                worldVolume,
                pitch
        );

        // Each eligible player within 80 blocks of the shrine also gets a copy at their own
        // position at the original volume, wherever they stand in that range.
        for (class_3222 player : level.method_18456()) {
            if (player.method_7325() || player.method_31549().field_7477) {
                continue;
            }
            if (player.method_5649(this.method_23317(), this.method_23318(), this.method_23321()) > hearRange * hearRange) {
                continue;
            }
            level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    sound, source, volume, pitch);
        }
    }

    private void reactSoulFire(class_3218 level, int stage) {
        class_2338.class_2339 cursor = new class_2338.class_2339();
        // Scans a (2r+1)² area three blocks tall from the center's height upward; stage 1 gives r
        // = 5, so 11 × 11 × 3 = 363 positions.
        int radius = 4 + stage;
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                for (int dy = 0; dy <= 2; dy++) {
                    cursor.method_10103(
                            this.center.method_10263() + dx,
                            this.center.method_10264() + dy,
                            this.center.method_10260() + dz
                    );
                    if (!level.method_8320(cursor).method_27852(class_2246.field_22089)) {
                        continue;
                    }
                    // From stage 3, each matching block has a 35% chance to be removed with a
                    // particle burst; the rest only emit 2 + stage particles.
                    if (stage >= 3 && this.field_5974.method_43057() < 0.35F) {
                        level.method_8650(cursor, false);
                        level.method_65096(class_2398.field_23114,
                                cursor.method_10263() + 0.5,
                                cursor.method_10264() + 0.3,
                                cursor.method_10260() + 0.5,
                                6, 0.15, 0.2, 0.15, 0.02);
                    } else {
                        level.method_65096(class_2398.field_22246,
                                cursor.method_10263() + 0.5,
                                cursor.method_10264() + 0.4,
                                cursor.method_10260() + 0.5,
                                2 + stage, 0.12, 0.15, 0.12, 0.01);
                    }
                }
            }
        }
    }

    @Override
    protected void method_5749(class_11368 input) {
        // Missing keys fall back to the entity's current block position for the center and to the
        // block above that center for the skull.
        this.center = new class_2338(
                input.method_71424("CenterX", this.method_24515().method_10263()),
                input.method_71424("CenterY", this.method_24515().method_10264()),
                input.method_71424("CenterZ", this.method_24515().method_10260())
        );
        this.skullPos = new class_2338(
                input.method_71424("SkullX", this.center.method_10263()),
                input.method_71424("SkullY", this.center.method_10264() + 1),
                input.method_71424("SkullZ", this.center.method_10260())
        );
        this.reachedStage = input.method_71424("ReachedStage", 0);
        this.awakened = input.method_71433("Awakened", false);
        this.spent = input.method_71433("Spent", false);
    }

    @Override
    protected void method_5652(class_11372 output) {
        // Key names must match those read back in method_5749.
        output.method_71465("CenterX", this.center.method_10263());
        output.method_71465("CenterY", this.center.method_10264());
        output.method_71465("CenterZ", this.center.method_10260());
        output.method_71465("SkullX", this.skullPos.method_10263());
        output.method_71465("SkullY", this.skullPos.method_10264());
        output.method_71465("SkullZ", this.skullPos.method_10260());
        output.method_71465("ReachedStage", this.reachedStage);
        output.method_71472("Awakened", this.awakened);
        output.method_71472("Spent", this.spent);
    }
}
