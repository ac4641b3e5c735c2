package app.share;

import android.widget.Toast;

import com.obnonix.app.ui.share.ShareReceiverActivity;

/**
 * Same as ErrorToastSuspend but takes an Exception; shows its message, or a fallback string, and
 * finishes.
 */
public final class ErrorToastSuspend2 extends K2.i implements S2.p_2 {
    public final ShareReceiverActivity activity;
    public final Exception error;

    public ErrorToastSuspend2(ShareReceiverActivity activity, Exception error, I2.d_2 completion) {
        super(2, completion);
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final Object i(Object scope, Object completion) {
        return ((ErrorToastSuspend2) k((I2.d_2) completion, scope)).m(E2.k_2.a);
    }

    @Override
    public final I2.d_2 k(I2.d_2 completion, Object obj) {
        return new ErrorToastSuspend2(this.activity, this.error, completion);
    }

    @Override
    public final Object m(Object result) {
        u3.l_2.U(result);
        String msg = this.error.getMessage();
        ShareReceiverActivity activity = this.activity;
        // A null message is replaced with a fixed string resource.
        if (msg == null) {
            msg = activity.getString(2131821279);
        }

        Toast.makeText(activity, msg, 0).show();
        activity.finish();
        return E2.k_2.a;
    }
}
