package listeners;

import android.animation.ValueAnimator;
import android.widget.TextView;

/** Animation frames; case 4 shows the last digit of a rolling count in its TextView. */
public final class DigitUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final int id;
    private final Object target;

    public DigitUpdateListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (id) {
            case 4:
                // The animator must produce Integer values, or this cast throws. Example: a count
                // at 137 shows 7.
                int value = (Integer) animation.getAnimatedValue();
                ((TextView) target).setText(String.valueOf(value % 10));
                break;
            default:
                // Other ids are ignored on every frame.
                break;
        }
    }
}
