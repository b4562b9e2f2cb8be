// Stand-in for GeckoLib's software.bernie.geckolib.animation.object.PlayState; plain, only what the mod calls.
package software.bernie.geckolib.animation.object;

public enum PlayState {
    CONTINUE,
    STOP
}
