// Stand-in for Minecraft's net.minecraft.class_1297 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/** Entity. No physics. */
public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final class_1299<?> type;
    private class_1937 world;
    private final int id = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private class_243 velocity = class_243.field_1353;
    private class_238 boundingBox;
    private class_5529 removalReason;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean onGround;
    private int fireTicks;

    /** noClip */
    public boolean field_5960;
    /** random */
    protected final class_5819 field_5974 = class_5819.method_43047();
    /** dataTracker */
    protected final class_2945 field_6011;
    /** age */
    public int field_6012;
    /** lastX / lastY / lastZ */
    public double field_6014;
    public double field_6036;
    public double field_5969;
    /** lastRenderX / lastRenderY / lastRenderZ */
    public double field_6038;
    public double field_5971;
    public double field_5989;
    /** lastYaw / lastPitch */
    public float field_5982;
    public float field_6004;
    /** horizontalCollision / verticalCollision */
    public boolean field_5976;
    public boolean field_5992;
    /** fallDistance */
    public double field_6017;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.boundingBox = computeBox();
        class_2945.class_9222 builder = new class_2945.class_9222(this);
        this.method_5693(builder);
        this.field_6011 = builder.method_12788();
    }

    /** initDataTracker */
    protected void method_5693(class_2945.class_9222 builder) {
    }

    /** getType */
    public class_1299<?> method_5864() {
        return this.type;
    }

    /** getEntityWorld */
    public class_1937 method_73183() {
        return this.world;
    }

    /** getId */
    public int method_5628() {
        return this.id;
    }

    /** getUuid */
    public UUID method_5667() {
        return this.uuid;
    }

    /** getRandom */
    public class_5819 method_59922() {
        return this.field_5974;
    }

    // ---- position, rotation, size

    public double method_23317() {
        return this.x;
    }

    public double method_23318() {
        return this.y;
    }

    public double method_23321() {
        return this.z;
    }

    /** getBlockX */
    public int method_31477() {
        return (int) Math.floor(this.x);
    }

    /** getBlockZ */
    public int method_31479() {
        return (int) Math.floor(this.z);
    }

    /** getEntityPos */
    public class_243 method_73189() {
        return new class_243(this.x, this.y, this.z);
    }

    /** getBlockPos */
    public class_2338 method_24515() {
        return class_2338.method_49637(this.x, this.y, this.z);
    }

    /** getEyePos */
    public class_243 method_33571() {
        // Always 0.85 of the type's height here; the game uses each type's eye height, and 0.85 of
        // the height is only its default.
        return new class_243(this.x, this.y + method_17682() * 0.85F, this.z);
    }

    /** setPosition */
    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.boundingBox = computeBox();
    }

    /** refreshPositionAndAngles */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
        this.field_6014 = this.field_6038 = x;
        this.field_6036 = this.field_5971 = y;
        this.field_5969 = this.field_5989 = z;
        this.field_5982 = yaw;
        this.field_6004 = pitch;
    }

    public float method_36454() {
        return this.yaw;
    }

    public float method_36455() {
        return this.pitch;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    /** getRotationVector: unit vector the entity faces. */
    public class_243 method_5720() {
        double p = Math.toRadians(this.pitch);
        double yw = Math.toRadians(-this.yaw);
        double c = Math.cos(p);
        return new class_243(Math.sin(yw) * c, -Math.sin(p), Math.cos(yw) * c);
    }

    /** getWidth */
    public float method_17681() {
        return this.type == null ? 0.0F : this.type.width();
    }

    /** getHeight */
    public float method_17682() {
        return this.type == null ? 0.0F : this.type.height();
    }

    /** getBoundingBox */
    public class_238 method_5829() {
        return this.boundingBox;
    }

    private class_238 computeBox() {
        double hw = method_17681() / 2.0;
        return new class_238(new class_243(this.x - hw, this.y, this.z - hw),
                new class_243(this.x + hw, this.y + method_17682(), this.z + hw));
    }

    /** squaredDistanceTo(x, y, z) */
    public double method_5649(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** squaredDistanceTo(entity) */
    public double method_5858(class_1297 other) {
        return method_5649(other.x, other.y, other.z);
    }

    /** isOnGround */
    public boolean method_24828() {
        return this.onGround;
    }

    // ---- velocity

    public class_243 method_18798() {
        return this.velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        this.velocity = new class_243(x, y, z);
    }

    /** addVelocity */
    public void method_5762(double x, double y, double z) {
        this.velocity = this.velocity.method_1031(x, y, z);
    }

    /** setNoGravity */
    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    /** hasNoGravity */
    public boolean method_5740() {
        return this.noGravity;
    }

    /** move (MovementType.SELF): stopped by block collision shapes (Y, then X, then Z). */
    public void move(class_243 offset) {
        if (this.field_5960) {
            method_5814(this.x + offset.field_1352, this.y + offset.field_1351, this.z + offset.field_1350);
            return;
        }
        // Only block collision shapes stop the box here, with no step-up, entity or world-border
        // collisions as in the game's move.
        class_238 box = this.boundingBox;
        double dy = clip(box, 1, offset.field_1351);
        box = box.method_989(0.0, dy, 0.0);
        double dx = clip(box, 0, offset.field_1352);
        box = box.method_989(dx, 0.0, 0.0);
        double dz = clip(box, 2, offset.field_1350);
        method_5814(this.x + dx, this.y + dy, this.z + dz);
        this.field_5976 = dx != offset.field_1352 || dz != offset.field_1350;
        this.field_5992 = dy != offset.field_1351;
        this.onGround = this.field_5992 && offset.field_1351 < 0.0;
        // Landing zeroes the fall distance without calling method_5747, whereas the game's move
        // applies fall damage on landing before resetting it.
        this.field_6017 = this.onGround ? 0.0 : this.field_6017 - Math.min(dy, 0.0);
        this.velocity = new class_243(dx != offset.field_1352 ? 0.0 : this.velocity.field_1352,
                this.field_5992 ? 0.0 : this.velocity.field_1351, dz != offset.field_1350 ? 0.0 : this.velocity.field_1350);
    }

    /** How far the box may move along the axis (0 x, 1 y, 2 z) before a block's collision shape stops it. */
    private double clip(class_238 box, int axis, double d) {
        if (d == 0.0) return 0.0;
        double[] min = {box.field_1323, box.field_1322, box.field_1321};
        double[] max = {box.field_1320, box.field_1325, box.field_1324};
        double[] lo = min.clone();
        double[] hi = max.clone();
        lo[axis] += Math.min(d, 0.0);
        hi[axis] += Math.max(d, 0.0);
        double eps = 1.0E-7;
        for (class_2338 pos : class_2338.method_10094((int) Math.floor(lo[0]), (int) Math.floor(lo[1]), (int) Math.floor(lo[2]),
                (int) Math.floor(hi[0]), (int) Math.floor(hi[1]), (int) Math.floor(hi[2]))) {
            class_265 shape = this.world.method_8320(pos).method_26220(this.world, pos);
            if (shape.method_1110()) continue;
            // Each shape counts as its single bounding box here, so a block like stairs blocks
            // across its whole bounds, unlike the game's per-box collision.
            double[] bMin = {pos.method_10263() + shape.minX, pos.method_10264() + shape.minY, pos.method_10260() + shape.minZ};
            double[] bMax = {pos.method_10263() + shape.maxX, pos.method_10264() + shape.maxY, pos.method_10260() + shape.maxZ};
            boolean beside = false;
            for (int a = 0; a < 3; a++) {
                if (a != axis && (bMax[a] <= min[a] + eps || bMin[a] >= max[a] - eps)) beside = true;
            }
            if (beside) continue;
            if (d > 0.0 && bMin[axis] >= max[axis] - eps) d = Math.min(d, bMin[axis] - max[axis]);
            else if (d < 0.0 && bMax[axis] <= min[axis] + eps) d = Math.max(d, bMax[axis] - min[axis]);
        }
        return d;
    }

    /** setInvulnerable */
    public void method_5648(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    // ---- fire

    /** setOnFireFor(seconds) */
    public void method_5639(float seconds) {
        this.fireTicks = Math.max(this.fireTicks, (int) Math.ceil(seconds * 20.0F));
    }

    /** extinguish */
    public void method_5646() {
        this.fireTicks = 0;
    }

    /** isOnFire: never for a fire-immune entity. */
    public boolean method_5809() {
        return this.fireTicks > 0 && !method_5753();
    }

    /** isFireImmune: its type's. */
    public boolean method_5753() {
        return this.type != null && this.type.method_19946();
    }

    /** isInLava */
    public boolean method_5771() {
        // Always false here; the game checks whether the entity touches lava.
        return false;
    }

    // ---- life cycle

    /** tick: remembers the last position and ages the entity. */
    public void method_5773() {
        this.field_6014 = this.x;
        this.field_6036 = this.y;
        this.field_5969 = this.z;
        this.field_5982 = this.yaw;
        this.field_6004 = this.pitch;
        if (this.fireTicks > 0) {
            // Burning: ON_FIRE damage each second (not for living entities: the stand-in has no hurt cooldown).
            if (this.fireTicks % 20 == 0 && !method_5771() && !(this instanceof class_1309) && this.world instanceof class_3218 server) {
                method_64397(server, method_48923().onFire(), 1.0F);
            }
            this.fireTicks--;
        }
        this.field_6012++;
    }

    /** checkDespawn */
    public void method_5982() {
    }

    /** remove */
    public void method_5650(class_5529 reason) {
        if (this.removalReason == null) this.removalReason = reason;
    }

    /** discard */
    public void method_31472() {
        method_5650(class_5529.field_26999);
    }

    /** isRemoved */
    public boolean method_31481() {
        return this.removalReason != null;
    }

    /** getRemovalReason */
    public class_5529 method_35049() {
        return this.removalReason;
    }

    /** isAlive */
    public boolean method_5805() {
        return !method_31481();
    }

    /** canHit */
    public boolean method_5863() {
        return false;
    }

    /** isPushable */
    public boolean method_5810() {
        return false;
    }

    /** pushAwayFrom */
    public void method_5697(class_1297 entity) {
    }

    /** isSpectator */
    public boolean method_7325() {
        return false;
    }

    /** isPartOf */
    public boolean method_5779(class_1297 entity) {
        return entity == this;
    }

    // ---- damage

    /** getDamageSources */
    public class_8109 method_48923() {
        return this.world.method_48963();
    }

    /** damage */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        return false;
    }

    /** isInvulnerableTo: removed, invulnerable, or fire damage to a fire-immune entity. */
    public boolean method_5679(class_3218 world, class_1282 source) {
        // Invulnerability blocks every source here; the game still lets sources in the
        // bypasses_invulnerability tag and creative players through.
        return method_31481() || this.invulnerable || method_5753() && source.method_48789(class_8103.field_42246);
    }

    /** handleFallDamage */
    public boolean method_5747(double fallDistance, float damageMultiplier, class_1282 damageSource) {
        return false;
    }

    // ---- sounds and movement hooks

    /** playSound: at the entity, into the world's sound record. */
    public void method_5783(class_3414 sound, float volume, float pitch) {
        // Plays even for a silenced entity here; the game skips the sound when the entity is
        // silent.
        this.world.method_43128(null, this.x, this.y, this.z, sound, method_5634(), volume, pitch);
    }

    /** getSoundCategory */
    public class_3419 method_5634() {
        return class_3419.field_15254;
    }

    /** playStepSound */
    protected void method_5712(class_2338 pos, class_2680 state) {
    }

    /** slowMovement */
    public void method_5844(class_2680 state, class_243 multiplier) {
    }

    // ---- saving

    /** writeCustomData */
    protected void method_5652(class_11372 view) {
    }

    /** readCustomData */
    protected void method_5749(class_11368 view) {
    }

    /** writeData: the UUID, then the entity's own data (position and motion are not kept in the stand-in). */
    public void method_5647(class_11372 view) {
        // Stored as a string here; the game saves the UUID as four ints under the same key.
        view.method_71469("UUID", this.uuid.toString());
        method_5652(view);
    }

    /** readData: the UUID, then the entity's own data. */
    public void method_5651(class_11368 view) {
        view.method_71441("UUID").ifPresent(value -> this.uuid = UUID.fromString(value));
        method_5749(view);
    }

    /** RemovalReason */
    public enum class_5529 {
        /** KILLED */
        field_26998,
        /** DISCARDED */
        field_26999
    }
}
