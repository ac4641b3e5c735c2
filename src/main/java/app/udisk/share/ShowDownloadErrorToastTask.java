/*
 * Reports a failed download on the share screen as a Kotlin suspend lambda. invokeSuspend hides
 * the loading view and shows a long toast with the exception's message. create copies the activity
 * and exception into a task bound to a new continuation, and invoke runs it at once without
 * suspending.
 */
package app.udisk.share;

import android.widget.Toast;

import com.obnonix.app.R;
import com.obnonix.app.ui.udisk.UdiskShareActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class ShowDownloadErrorToastTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final UdiskShareActivity activity;

    public final Exception exception;

    public ShowDownloadErrorToastTask(UdiskShareActivity udiskShareActivity, Exception exc, Continuation continuation) {
        super(2, continuation);
        this.activity = udiskShareActivity;
        this.exception = exc;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowDownloadErrorToastTask(this.activity, this.exception, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowDownloadErrorToastTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        UdiskShareActivity udiskShareActivity = this.activity;
        udiskShareActivity.hideLoading();
        String message = this.exception.getMessage();
        // An exception without a message falls back to the download_failed string.
        if (message == null) {
            message = udiskShareActivity.getString(R.string.download_failed);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        }
        // This uses LENGTH_LONG, while the upload error toast uses LENGTH_SHORT.
        Toast.makeText(udiskShareActivity, message, Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
