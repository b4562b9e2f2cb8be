// Stand-in for GeckoLib's software.bernie.geckolib.animation.RawAnimation; plain, only what the mod calls.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<Stage> stages = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenPlay(String animationName) {
        return then(animationName, "play_once");
    }

    public RawAnimation thenLoop(String animationName) {
        return then(animationName, "loop");
    }

    public RawAnimation thenPlayAndHold(String animationName) {
        return then(animationName, "hold_on_last_frame");
    }

    /**
     * Records only the name and a loop-type string, and nothing reads the stages here; GeckoLib
     * looks them up in the loaded animation files when the animation plays.
     */
    private RawAnimation then(String animationName, String loopType) {
        stages.add(new Stage(animationName, loopType));
        return this;
    }

    public record Stage(String animationName, String loopType) {
    }
}
