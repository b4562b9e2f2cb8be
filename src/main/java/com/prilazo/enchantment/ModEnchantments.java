/*
 * Holds registry keys rather than enchantment objects: key() places a mod-namespaced id into the
 * registry named by class_7924.field_41265.
 */
package com.prilazo.enchantment;

import com.prilazo.PrilaZo;

import net.minecraft.class_1887;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public final class ModEnchantments {
    public static final class_5321<class_1887> WITHERING = key("withering");

    private ModEnchantments() {
    }

    private static class_5321<class_1887> key(String path) {
        return class_5321.method_29179(class_7924.field_41265, PrilaZo.id(path));
    }
}
