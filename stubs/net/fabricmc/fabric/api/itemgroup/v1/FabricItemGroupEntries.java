// Stand-in for Fabric API's net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries; plain.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

/** An item group's entries being built; new stacks go into both the tab and the search tab. */
public class FabricItemGroupEntries {
    private final class_1761.class_8128 context;
    private final List<class_1799> displayStacks;
    private final List<class_1799> searchTabStacks;

    public FabricItemGroupEntries(class_1761.class_8128 context, List<class_1799> displayStacks,
            List<class_1799> searchTabStacks) {
        this.context = context;
        this.displayStacks = displayStacks;
        this.searchTabStacks = searchTabStacks;
    }

    public class_1761.class_8128 getContext() {
        return context;
    }

    public List<class_1799> getDisplayStacks() {
        return displayStacks;
    }

    public List<class_1799> getSearchTabStacks() {
        return searchTabStacks;
    }

    public void add(class_1792 item) {
        add(new class_1799(item));
    }

    public void add(class_1799 stack) {
        // No feature-flag check is made here, whereas Fabric API skips stacks whose item is not
        // enabled.
        displayStacks.add(stack);
        searchTabStacks.add(stack.method_7972());
    }

    /** Adds the items before the first stack of {@code beforeFirst} (at the end if there is none). */
    public void addBefore(class_1792 beforeFirst, class_1792... newItems) {
        addBefore(beforeFirst, stacksOf(newItems));
    }

    public void addBefore(class_1792 beforeFirst, class_1799... newStacks) {
        addBefore(stack -> stack.method_31574(beforeFirst), Arrays.asList(newStacks));
    }

    public void addBefore(Predicate<class_1799> beforeFirst, Collection<class_1799> newStacks) {
        insertBefore(beforeFirst, newStacks, displayStacks);
        insertBefore(beforeFirst, copies(newStacks), searchTabStacks);
    }

    /** Adds the items after the last stack of {@code afterLast} (at the end if there is none). */
    public void addAfter(class_1792 afterLast, class_1792... newItems) {
        addAfter(afterLast, stacksOf(newItems));
    }

    public void addAfter(class_1792 afterLast, class_1799... newStacks) {
        addAfter(stack -> stack.method_31574(afterLast), Arrays.asList(newStacks));
    }

    public void addAfter(Predicate<class_1799> afterLast, Collection<class_1799> newStacks) {
        insertAfter(afterLast, newStacks, displayStacks);
        insertAfter(afterLast, copies(newStacks), searchTabStacks);
    }

    private static class_1799[] stacksOf(class_1792... items) {
        return Arrays.stream(items).map(class_1799::new).toArray(class_1799[]::new);
    }

    private static List<class_1799> copies(Collection<class_1799> stacks) {
        List<class_1799> out = new ArrayList<>();
        for (class_1799 stack : stacks) {
            out.add(stack.method_7972());
        }
        return out;
    }

    private static void insertBefore(Predicate<class_1799> beforeFirst, Collection<class_1799> newStacks,
            List<class_1799> addTo) {
        for (int i = 0; i < addTo.size(); i++) {
            if (beforeFirst.test(addTo.get(i))) {
                addTo.subList(i, i).addAll(newStacks);
                return;
            }
        }
        addTo.addAll(newStacks);
    }

    private static void insertAfter(Predicate<class_1799> afterLast, Collection<class_1799> newStacks,
            List<class_1799> addTo) {
        for (int i = addTo.size() - 1; i >= 0; i--) {
            if (afterLast.test(addTo.get(i))) {
                addTo.subList(i + 1, i + 1).addAll(newStacks);
                return;
            }
        }
        addTo.addAll(newStacks);
    }
}
