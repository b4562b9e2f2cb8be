// Stand-in for GeckoLib's software.bernie.geckolib.animation.AnimationController; plain, only what the mod calls.
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.object.PlayState;
import software.bernie.geckolib.animation.state.AnimationTest;

public class AnimationController<T extends GeoEntity> {
    private final String name;
    private final int transitionTicks;
    /**
     * Stored here but never called, and transitionTicks is never read; GeckoLib calls this handler
     * on every animation tick to choose the animation, and blends changes over transitionTicks.
     */
    private final AnimationStateHandler<T> stateHandler;
    private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    private String triggeredName;
    private RawAnimation currentAnimation;

    public AnimationController(String name, int transitionTicks, AnimationStateHandler<T> stateHandler) {
        this.name = name;
        this.transitionTicks = transitionTicks;
        this.stateHandler = stateHandler;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    public boolean tryTriggerAnimation(String animName) {
        RawAnimation animation = triggerableAnimations.get(animName);
        if (animation == null) return false;
        triggeredName = animName;
        currentAnimation = animation;
        return true;
    }

    public void stopTriggeredAnimation(String animName) {
        if (animName == null || animName.equals(triggeredName)) {
            triggeredName = null;
        }
    }

    public void setAnimation(RawAnimation animation) {
        currentAnimation = animation;
    }

    public String getName() {
        return name;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoEntity> {
        PlayState handle(AnimationTest<A> test);
    }
}
