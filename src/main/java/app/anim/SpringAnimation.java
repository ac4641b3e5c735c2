package app.anim;

import androidx.dynamicanimation.animation.DynamicAnimation;

/**
 * Adds no members; all behaviour comes from the superclass.
 */
public final class SpringAnimation extends DynamicAnimation {
}
