// Stand-in for Minecraft's net.minecraft.class_1761 (intermediary name); plain, only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

/** ItemGroup (creative tab): its vanilla entries, extended by Fabric's modifyEntriesEvent when built. */
public class class_1761 {
    private final class_5321<class_1761> key;
    private final BiConsumer<class_8128, FabricItemGroupEntries> entryCollector;
    private List<class_1799> displayStacks = List.of();
    private List<class_1799> searchTabStacks = List.of();

    public class_1761(class_5321<class_1761> key, BiConsumer<class_8128, FabricItemGroupEntries> entryCollector) {
        this.key = key;
        this.entryCollector = entryCollector;
    }

    /** updateEntries(context) (Yarn name): the vanilla entries in order, then Fabric's modifyEntriesEvent(key). */
    public void updateEntries(class_8128 context) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries(context, new ArrayList<>(), new ArrayList<>());
        entryCollector.accept(context, entries);
        ItemGroupEvents.modifyEntriesEvent(key).invoker().modifyEntries(entries);
        displayStacks = List.copyOf(entries.getDisplayStacks());
        searchTabStacks = List.copyOf(entries.getSearchTabStacks());
    }

    /** getDisplayStacks() (Yarn name). */
    public List<class_1799> getDisplayStacks() {
        return displayStacks;
    }

    /** getSearchTabStacks() (Yarn name). */
    public List<class_1799> getSearchTabStacks() {
        return searchTabStacks;
    }

    /** ItemGroup.DisplayContext (enabled features omitted): hasPermissions, registry lookup. */
    public record class_8128(boolean comp_1252, class_7225.class_7874 comp_1253) {
    }
}
