package app.share;

import android.app.Activity;
import android.widget.Toast;

import com.obnonix.app.ui.share.ShareReceiverActivity;

/**
 * Coroutine step that shows a success toast and then finishes the activity.
 */
public final class FinishWithToastSuspend extends K2.i implements S2.p_2 {
    public final ShareReceiverActivity activity;

    public FinishWithToastSuspend(ShareReceiverActivity activity, I2.d_2 completion) {
        super(2, completion);
        this.activity = activity;
    }

    /**
     * Creates a fresh instance bound to the completion, then runs it at once with Unit.
     */
    @Override
    public final Object i(Object scope, Object completion) {
        return ((FinishWithToastSuspend) k((I2.d_2) completion, scope)).m(E2.k_2.a);
    }

    @Override
    public final I2.d_2 k(I2.d_2 completion, Object obj) {
        return new FinishWithToastSuspend(this.activity, completion);
    }

    @Override
    public final Object m(Object result) {
        u3.l_2.U(result);
        Activity activity = this.activity;
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activity, 2131821282, 0).show();
        activity.finish();
        return E2.k_2.a;
    }
}
