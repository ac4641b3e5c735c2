/*
 * Reports a failed upload on the share screen as a Kotlin suspend lambda. invokeSuspend shows a
 * short toast with the exception's message, or the upload_failed string when it has none. create
 * copies the activity and exception into a task bound to a new continuation, and invoke builds one
 * and runs its body at once without suspending.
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

public final class ShowUploadErrorToastTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final UdiskShareActivity activity;

    public final Exception exception;

    public ShowUploadErrorToastTask(UdiskShareActivity udiskShareActivity, Exception exc, Continuation continuation) {
        super(2, continuation);
        this.activity = udiskShareActivity;
        this.exception = exc;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowUploadErrorToastTask(this.activity, this.exception, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowUploadErrorToastTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine resumed with a failure, before any UI is touched.
        ResultKt.throwOnFailure(obj);
        UdiskShareActivity udiskShareActivity = this.activity;
        // Hides the loader first so a failed upload does not leave it showing.
        udiskShareActivity.hideLoading();
        String message = this.exception.getMessage();
        if (message == null) {
            // Uses the upload's fallback text, unlike the download's in ShowDownloadErrorToastTask.
            message = udiskShareActivity.getString(R.string.upload_failed);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        }
        // This uses LENGTH_SHORT, while the download error toast uses LENGTH_LONG.
        Toast.makeText(udiskShareActivity, message, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
