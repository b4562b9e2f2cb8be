// Stand-in for Fabric API's net.fabricmc.fabric.api.loot.v3.LootTableSource.
package net.fabricmc.fabric.api.loot.v3;

public enum LootTableSource {
    VANILLA,
    MOD,
    DATA_PACK,
    REPLACED
}
