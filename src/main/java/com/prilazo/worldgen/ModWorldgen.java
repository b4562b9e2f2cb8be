package com.prilazo.worldgen;

import com.prilazo.PrilaZo;

import net.minecraft.class_2378;
import net.minecraft.class_3195;
import net.minecraft.class_3773;
import net.minecraft.class_5321;
import net.minecraft.class_7059;
import net.minecraft.class_7151;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Registry holders for the Ancestral Ruin structure feature.
 *
 * <ul>
 *   <li>{@link #ANCESTRAL_RUIN_TYPE} — the structure code (when to place + what tries)</li>
 *   <li>{@link #ANCESTRAL_RUIN_PIECE} — the piece template (what geometry to place)</li>
 *   <li>{@link #ANCESTRAL_RUIN_STRUCTURE} / {@link #ANCESTRAL_RUIN_SET} — the key
 *       references that link the worldgen/*.json data files to this code</li>
 * </ul>
 *
 * Registered during mod init via {@link #register()} touching each static.
 */
public final class ModWorldgen {
    /**
     * Holds statics only and is never instantiated.
     */
    private ModWorldgen() {}

    /** Key of the {@code worldgen/structure/ancestral_ruin.json} entry. */
    public static final class_5321<class_3195> ANCESTRAL_RUIN_STRUCTURE =
            class_5321.method_29179(class_7924.field_41246, PrilaZo.id("ancestral_ruin"));

    /** Key of the {@code worldgen/structure_set/ancestral_ruin.json} entry. */
    public static final class_5321<class_7059> ANCESTRAL_RUIN_SET =
            class_5321.method_29179(class_7924.field_41248, PrilaZo.id("ancestral_ruin"));

    /** The structure-feature code type ("structure type"). */
    public static final class_7151<AncestralRuinStructure> ANCESTRAL_RUIN_TYPE =
            class_2378.method_10230(class_7923.field_41147,
                    PrilaZo.id("ancestral_ruin"),
                    () -> AncestralRuinStructure.CODEC);

    /** The piece code that places the geometry. */
    public static final class_3773 ANCESTRAL_RUIN_PIECE =
            class_2378.method_10230(class_7923.field_41146,
                    PrilaZo.id("ancestral_ruin"),
                    AncestralRuinPiece::new);

    /** Touches the static holders so the registries populate during mod init. */
    public static void register() {
        // Reading these fields forces class initialization, which performs both registrations.
        // Calling this method at mod init is what makes them happen.
        if (ANCESTRAL_RUIN_TYPE == null || ANCESTRAL_RUIN_PIECE == null) {
            throw new IllegalStateException("Ancestral ruin structure failed to register");
        }
    }
}
