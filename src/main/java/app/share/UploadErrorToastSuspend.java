/*
 * Reports an Exception from a coroutine: it toasts the exception's message, falls back to the
 * share_error string when that message is null, and then finishes the activity.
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

public final class UploadErrorToastSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ShareReceiverActivity activity;
    /**
     * Only getMessage is read from this exception, so a null message is the one case that needs
     * the fallback.
     */
    public final Exception error;

    public UploadErrorToastSuspend(ShareReceiverActivity activity, Exception error, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UploadErrorToastSuspend) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new UploadErrorToastSuspend(this.activity, this.error, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String msg = this.error.getMessage();
        ShareReceiverActivity activity = this.activity;
        if (msg == null) {
            // For example, an exception built without a message, such as new IOException(), shows
            // share_error.
            msg = activity.getString(R.string.share_error);
        }

        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        // finish is called after the toast on both paths, so this body always ends the activity.
        activity.finish();
        return Unit.INSTANCE;
    }
}
