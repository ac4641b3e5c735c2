package app.share;

import android.widget.Toast;

import com.obnonix.app.ui.share.ShareReceiverActivity;

/**
 * Coroutine step that reports a Throwable in a toast and finishes the activity.
 */
public final class ErrorToastSuspend extends K2.i implements S2.p_2 {
    public final ShareReceiverActivity activity;
    public final Throwable error;

    public ErrorToastSuspend(ShareReceiverActivity activity, Throwable error, I2.d_2 completion) {
        super(2, completion);
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final Object i(Object scope, Object completion) {
        return ((ErrorToastSuspend) k((I2.d_2) completion, scope)).m(E2.k_2.a);
    }

    @Override
    public final I2.d_2 k(I2.d_2 completion, Object obj) {
        return new ErrorToastSuspend(this.activity, this.error, completion);
    }

    @Override
    public final Object m(Object result) {
        u3.l_2.U(result);
        String msg = this.error.getMessage();
        ShareReceiverActivity activity = this.activity;
        // Throwables without a message fall back to a fixed string resource.
        if (msg == null) {
            msg = activity.getString(2131821279);
        }

        Toast.makeText(activity, msg, 0).show();
        activity.finish();
        return E2.k_2.a;
    }
}
