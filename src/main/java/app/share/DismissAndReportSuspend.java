/*
 * Ends an upload by dismissing its progress dialog, showing a toast for the outcome and finishing
 * the activity, all in that fixed order within one coroutine body. A Success shows the saved text,
 * and a Failure shows its own message resolved against the activity.
 */
package app.share;

import com.obnonix.app.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.obnonix.app.ui.share.ShareReceiverActivity;

import app.cloud.Failure;
import app.cloud.ShareResult;
import app.cloud.Success;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DismissAndReportSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProgressDialog dialog;
    public final ShareResult result;
    public final ShareReceiverActivity activity;

    public DismissAndReportSuspend(ProgressDialog dialog, ShareResult result, ShareReceiverActivity activity, Continuation completion) {
        super(2, completion);
        this.dialog = dialog;
        this.result = result;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DismissAndReportSuspend) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new DismissAndReportSuspend(this.dialog, this.result, this.activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        ResultKt.throwOnFailure(outcome);
        // The dialog is dismissed before any branch runs, so the progress dialog is gone even on
        // the throwing path.
        this.dialog.dismiss();
        ShareResult shareResult = this.result;
        Activity activity = this.activity;
        if (shareResult instanceof Success) {
            Toast.makeText(activity, R.string.share_saved, Toast.LENGTH_SHORT).show();
        }
        else if (shareResult instanceof Failure) {
            // The failure's message is turned into text by resolve with the activity passed in, so
            // the text is produced at display time rather than taken from a fixed resource.
            Toast.makeText(activity, ((Failure) shareResult).message.resolve(activity), Toast.LENGTH_SHORT).show();
        }
        else {
            // ShareResult is expected to be only Success or Failure; any other type throws
            // before finish is reached.
            throw new NoWhenBranchMatchedException();
        }

        // This is reached only for Success or Failure, after the toast has been queued.
        activity.finish();
        return Unit.INSTANCE;
    }
}
