package callbacks;

import android.animation.ValueAnimator;

import com.obnonix.app.ui.ai.AiOrbitLoadingView;

/**
 * Animator updates; the id picks the case. 2 turns the AI loading orbit: the animated angle is stored on the
 * view, which is then redrawn.
 */
public final class OrbitUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final int which;
    private final AiOrbitLoadingView view;

    public OrbitUpdateListener(int which, AiOrbitLoadingView view) {
        this.which = which;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Only id 2 is handled; any other id throws on the first animation frame.
        switch (which) {
            case 2:
                // The animator must produce Float values, such as one built with ofFloat, or this
                // cast throws.
                view.angle = (Float) animation.getAnimatedValue();
                view.invalidate();
                break;
            default:
                throw new IllegalStateException("OrbitUpdateListener: unknown case " + which);
        }
    }
}
