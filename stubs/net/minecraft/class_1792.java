// Stand-in for Minecraft's net.minecraft.class_1792 (intermediary name); plain, only what the mod calls.
package net.minecraft;

/** Item: its registry key and max stack size, taken from the settings. */
public class class_1792 {
    private final class_5321<class_1792> registryKey;
    private final int maxCount;

    public class_1792(class_1793 settings) {
        // A null registry key is kept here; the game's Item throws.
        this.registryKey = settings.registryKey;
        this.maxCount = settings.maxCount;
    }

    /** getMaxCount(). */
    public int method_7882() {
        return maxCount;
    }

    @Override
    public String toString() {
        return registryKey == null ? super.toString() : registryKey.method_29177().toString();
    }

    /** Item.Settings. */
    public static class class_1793 {
        int maxCount = 64;
        class_5321<class_1792> registryKey;
        class_1299<?> spawnEggType;

        /** maxCount(int). */
        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /** registryKey(RegistryKey). */
        public class_1793 method_63686(class_5321<class_1792> registryKey) {
            this.registryKey = registryKey;
            return this;
        }

        /** spawnEgg(EntityType). */
        public class_1793 method_72499(class_1299<?> entityType) {
            this.spawnEggType = entityType;
            return this;
        }
    }
}
