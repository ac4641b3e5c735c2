/*
 * Tells the user that a shared item is not supported: inside a coroutine it loads the
 * share_unsupported string, passes it to ShareReceiverActivity.showMessage and completes with
 * Unit.
 */
package app.share;

import com.obnonix.app.R;

import com.obnonix.app.ui.share.ShareReceiverActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShowMessageSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ShareReceiverActivity activity;

    public ShowMessageSuspend(ShareReceiverActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowMessageSuspend) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ShowMessageSuspend(this.activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ShareReceiverActivity activity = this.activity;
        // The string comes from the activity's resources, so it follows that activity's current
        // locale and configuration.
        String message = activity.getString(R.string.share_unsupported);
        // Unlike the toast bodies in this package, nothing in this body calls finish directly.
        ShareReceiverActivity.showMessage(activity, message);
        return Unit.INSTANCE;
    }
}
