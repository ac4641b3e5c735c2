package listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

/** Shows the drawn digit when its rolling animation ends. */
public final class DigitAnimatorListener extends AnimatorListenerAdapter {

    private final TextView view;
    private final int target;

    public DigitAnimatorListener(TextView view, int target) {
        this.view = view;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Sets the final value so the view ends on target, whatever the last animated frame
        // showed.
        view.setText(String.valueOf(target));
    }
}
