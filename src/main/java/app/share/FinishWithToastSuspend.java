/*
 * Success ending for a share: from a coroutine it shows the saved toast and then finishes the
 * activity. As with the other bodies here, invoke runs a fresh copy made by create, and
 * throwOnFailure rethrows a failed resume result before any UI work.
 */
package app.share;

import com.obnonix.app.R;

import android.app.Activity;
import android.widget.Toast;

import com.obnonix.app.ui.share.ShareReceiverActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FinishWithToastSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ShareReceiverActivity activity;

    public FinishWithToastSuspend(ShareReceiverActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FinishWithToastSuspend) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new FinishWithToastSuspend(this.activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Activity activity = this.activity;
        // The toast is shown from the activity context before finish is called.
        Toast.makeText(activity, R.string.share_saved, Toast.LENGTH_SHORT).show();
        activity.finish();
        return Unit.INSTANCE;
    }
}
