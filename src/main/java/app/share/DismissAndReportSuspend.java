package app.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.obnonix.app.ui.share.ShareReceiverActivity;

import result.ShareError;
import app.cloud.ShareResult;
import result.ShareSuccess;

/**
 * Coroutine step that dismisses the progress dialog, toasts the share outcome and finishes the
 * activity.
 */
public final class DismissAndReportSuspend extends K2.i implements S2.p_2 {
    public final ProgressDialog dialog;
    public final ShareResult result;
    public final ShareReceiverActivity activity;

    public DismissAndReportSuspend(ProgressDialog dialog, ShareResult result, ShareReceiverActivity activity, I2.d_2 completion) {
        super(2, completion);
        this.dialog = dialog;
        this.result = result;
        this.activity = activity;
    }

    @Override
    public final Object i(Object scope, Object completion) {
        return ((DismissAndReportSuspend) k((I2.d_2) completion, scope)).m(E2.k_2.a);
    }

    @Override
    public final I2.d_2 k(I2.d_2 completion, Object obj) {
        return new DismissAndReportSuspend(this.dialog, this.result, this.activity, completion);
    }

    @Override
    public final Object m(Object outcome) {
        u3.l_2.U(outcome);
        // The dialog is dismissed first, so it closes on every branch, including the throwing one.
        this.dialog.dismiss();
        ShareResult shareResult = this.result;
        Activity activity = this.activity;
        if (shareResult instanceof ShareSuccess) {
            Toast.makeText(activity, 2131821282, 0).show();
        }
        else if (shareResult instanceof ShareError) {
            // The error message is resolved against the activity at display time.
            Toast.makeText(activity, ((ShareError) shareResult).message.asString(activity), 0).show();
        }
        else {
            // ShareResult is expected to be only ShareSuccess or ShareError; any other type throws
            // before finish is reached.
            throw new B0.c_2();
        }

        activity.finish();
        return E2.k_2.a;
    }
}
