// Stand-in for Fabric API's net.fabricmc.fabric.api.entity.event.v1.effect.ServerMobEffectEvents (ALLOW_ADD only).
package net.fabricmc.fabric.api.entity.event.v1.effect;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1293;
import net.minecraft.class_1309;

public final class ServerMobEffectEvents {
    /** Fired before a status effect is added; false from any listener prevents it. */
    public static final Event<AllowAdd> ALLOW_ADD = EventFactory.createArrayBacked(AllowAdd.class,
            callbacks -> (effect, entity, context) -> {
                for (AllowAdd callback : callbacks) {
                    if (!callback.allowAdd(effect, entity, context)) {
                        return false;
                    }
                }
                return true;
            });

    private ServerMobEffectEvents() {
    }

    @FunctionalInterface
    public interface AllowAdd {
        boolean allowAdd(class_1293 effectInstance, class_1309 entity, EffectEventContext context);
    }
}
