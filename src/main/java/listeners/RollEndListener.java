package listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.obnonix.app.ui.runtime.RandomNumberActivity;

/** Animation ends; case 9 enables the roll button again once every digit has settled. */
public final class RollEndListener extends AnimatorListenerAdapter {

    private final int id;
    private final Object owner;

    public RollEndListener(int id, Object owner) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (id) {
            case 9:
                ((RandomNumberActivity) owner).binding.rollButton.setEnabled(true);
                break;
            default:
                // Other ids leave the button as it is.
                break;
        }
    }
}
