// Stand-in for Minecraft's net.minecraft.class_4836 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** PiglinEntity. Declares the methods PiglinGratefulMixin injects into. */
public class class_4836 extends class_5418 {
    private final class_4095<class_4836> brain = new class_4095<>(
            java.util.List.of(class_4140.field_18445, class_4140.field_22355, class_4140.field_22357));

    public class_4836(class_1299<? extends class_5418> type, class_1937 world) {
        super(type, world);
    }

    /** getBrain: walk target, attack target and avoid target memories. */
    @Override
    public class_4095<?> method_18868() {
        return this.brain;
    }

    /** mobTick: the brain's memories age; while it has one to avoid, it walks 12 blocks away (its avoid task). */
    @Override
    protected void method_5958(class_3218 world) {
        // The game's mob tick also runs the brain's sensors and tasks, not just memory ageing.
        this.brain.tickMemories();
        this.brain.method_18904(class_4140.field_22357).ifPresent(avoid -> {
            if (this.brain.method_18876(class_4140.field_18445, class_4141.field_18457)) {
                class_243 away = method_73189().method_1020(avoid.method_73189()).method_18805(1.0, 0.0, 1.0).method_1029();
                this.brain.method_18878(class_4140.field_18445, new class_4142(method_73189().method_1019(away.method_1021(12.0)), 1.0F, 0));
            }
        });
    }

    @Override
    protected void method_5652(class_11372 view) {
        super.method_5652(view);
    }

    @Override
    protected void method_5749(class_11368 view) {
        super.method_5749(view);
    }
}
