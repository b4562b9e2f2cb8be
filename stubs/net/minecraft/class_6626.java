// Stand-in for Minecraft's net.minecraft.class_6626 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** StructurePiecesCollector: the pieces a structure start generated. */
public class class_6626 {
    private final List<class_3443> pieces = new ArrayList<>();

    /** addPiece(StructurePiece). */
    public void method_35462(class_3443 piece) {
        pieces.add(piece);
    }

    public List<class_3443> getPieces() {
        return Collections.unmodifiableList(pieces);
    }
}
