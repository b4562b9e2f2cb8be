// Stand-in for Minecraft's net.minecraft.class_1845 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.registry.FabricBrewingRecipeRegistryBuilder;

/** BrewingRecipeRegistry */
public class class_1845 {
    private final List<class_1846> potionRecipes;

    private class_1845(List<class_1846> potionRecipes) {
        this.potionRecipes = List.copyOf(potionRecipes);
    }

    /** create(features) (Yarn name), as the server does on start: vanilla recipes, then Fabric's BUILD event. */
    public static class_1845 create() {
        class_9665 builder = new class_9665();
        // Only three vanilla recipes, unlike Minecraft, which registers many more, plus item and
        // container recipes.
        builder.method_59705(class_1847.WATER, class_1802.NETHER_WART, class_1847.field_8999);
        builder.method_59705(class_1847.WATER, class_1802.field_8725, class_1847.MUNDANE);
        builder.method_59705(class_1847.WATER, class_1802.field_8601, class_1847.THICK);
        FabricBrewingRecipeRegistryBuilder.BUILD.invoker().build(builder);
        return builder.method_59701();
    }

    /** craft(ingredient, input) on the potion itself: what the input potion brews into with this ingredient. */
    public Optional<class_6880<class_1842>> craft(class_6880<class_1842> input, class_1792 ingredient) {
        return potionRecipes.stream().filter(r -> r.from().method_55838(input) && r.ingredient() == ingredient)
                .map(class_1846::to).findFirst();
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
