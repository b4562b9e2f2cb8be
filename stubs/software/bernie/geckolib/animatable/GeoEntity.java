// Stand-in for GeckoLib's software.bernie.geckolib.animatable.GeoEntity; plain, only what the mod calls.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.manager.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;

public interface GeoEntity {
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);

    AnimatableInstanceCache getAnimatableInstanceCache();

    default void triggerAnim(String controllerName, String animName) {
        // Acts locally; GeckoLib sends server-side triggers to clients and tries every controller
        // for a null name.
        AnimationController<?> controller = getAnimatableInstanceCache().getManager().getController(controllerName);
        if (controller != null) controller.tryTriggerAnimation(animName);
    }

    default void stopTriggeredAnim(String controllerName, String animName) {
        AnimationController<?> controller = getAnimatableInstanceCache().getManager().getController(controllerName);
        if (controller != null) controller.stopTriggeredAnimation(animName);
    }
}
