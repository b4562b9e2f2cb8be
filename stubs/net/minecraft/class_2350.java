// Stand-in for Minecraft's net.minecraft.class_2350 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.Arrays;
import java.util.Iterator;

/** Direction: DOWN, UP, NORTH, SOUTH, WEST, EAST with their unit offsets. */
public enum class_2350 {
    field_11033(0, -1, 0),
    field_11036(0, 1, 0),
    field_11043(0, 0, -1),
    field_11035(0, 0, 1),
    field_11039(-1, 0, 0),
    field_11034(1, 0, 0);

    private final int offsetX;
    private final int offsetY;
    private final int offsetZ;

    class_2350(int offsetX, int offsetY, int offsetZ) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }

    /** getOffsetX(). */
    public int method_10148() {
        return offsetX;
    }

    /** getOffsetY(). */
    public int method_10164() {
        return offsetY;
    }

    /** getOffsetZ(). */
    public int method_10165() {
        return offsetZ;
    }

    /** getOpposite(). */
    public class_2350 method_10153() {
        return values()[ordinal() ^ 1];
    }

    /** rotateYClockwise(): NORTH -> EAST -> SOUTH -> WEST; UP/DOWN stay (Minecraft throws). */
    public class_2350 method_10170() {
        return switch (this) {
            case field_11043 -> field_11034;
            case field_11034 -> field_11035;
            case field_11035 -> field_11039;
            case field_11039 -> field_11043;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    /** Direction.Type: HORIZONTAL and VERTICAL, iterable over their directions. */
    public enum class_2353 implements Iterable<class_2350> {
        field_11062(field_11043, field_11034, field_11035, field_11039),
        field_11064(field_11036, field_11033);

        private final class_2350[] facingArray;

        class_2353(class_2350... facingArray) {
            this.facingArray = facingArray;
        }

        /** random(Random). */
        public class_2350 method_10183(class_5819 random) {
            return facingArray[random.method_43048(facingArray.length)];
        }

        @Override
        public Iterator<class_2350> iterator() {
            return Arrays.asList(facingArray).iterator();
        }
    }
}
