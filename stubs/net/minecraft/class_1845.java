// Stand-in for Minecraft's net.minecraft.class_1845 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** BrewingRecipeRegistry: potion recipes (input potion + ingredient item -> output potion). */
public class class_1845 {
    private final List<class_1846> potionRecipes;

    public class_1845(List<class_1846> potionRecipes) {
        this.potionRecipes = List.copyOf(potionRecipes);
    }

    public List<class_1846> getPotionRecipes() {
        return potionRecipes;
    }

    /** BrewingRecipeRegistry.Recipe (here: potion recipes only, a single item ingredient). */
    public record class_1846(class_6880<class_1842> from, class_1792 ingredient, class_6880<class_1842> to) {
    }

    /** BrewingRecipeRegistry.Builder. */
    public static class class_9665 {
        private final List<class_1846> potionRecipes = new ArrayList<>();

        /** registerPotionRecipe(input, item, output). */
        public void method_59705(class_6880<class_1842> input, class_1792 item, class_6880<class_1842> output) {
            potionRecipes.add(new class_1846(input, item, output));
        }

        /** build(). */
        public class_1845 method_59701() {
            return new class_1845(potionRecipes);
        }
    }
}
