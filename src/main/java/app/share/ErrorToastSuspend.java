/*
 * Reports an error from a coroutine by toasting its message, or a generic share error text when
 * the message is null, and then finishing the activity.
 */
package app.share;

import com.obnonix.app.R;

import android.widget.Toast;

import com.obnonix.app.ui.share.ShareReceiverActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ErrorToastSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ShareReceiverActivity activity;
    /**
     * Any Throwable is accepted, and only its message is read.
     */
    public final Throwable error;

    public ErrorToastSuspend(ShareReceiverActivity activity, Throwable error, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ErrorToastSuspend) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ErrorToastSuspend(this.activity, this.error, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String msg = this.error.getMessage();
        ShareReceiverActivity activity = this.activity;
        // For example, new IllegalStateException() has a null message, so the toast shows the
        // share_error string instead.
        if (msg == null) {
            msg = activity.getString(R.string.share_error);
        }

        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        // finish follows the toast on both paths, so every error report closes the share screen.
        activity.finish();
        return Unit.INSTANCE;
    }
}
