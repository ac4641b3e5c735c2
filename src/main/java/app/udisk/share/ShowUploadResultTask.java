/*
 * Shows the outcome of a save as a Kotlin suspend lambda, given a Kotlin Result value that is
 * either the saved Uri or a Result.Failure. After hiding the loading view, it shows download_saved
 * on success or a long toast with the error message on failure. It then returns the same value
 * passed through ResultBox.box. create rebinds the activity and result to a new continuation, and
 * invoke runs the body at once.
 */
package app.udisk.share;

import android.net.Uri;
import android.widget.Toast;

import com.obnonix.app.R;
import com.obnonix.app.ui.udisk.UdiskShareActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import app.cloud.ResultBox;
import kotlin.Result;
import kotlin.ResultKt;

public final class ShowUploadResultTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final UdiskShareActivity activity;

    public final Object result;

    public ShowUploadResultTask(UdiskShareActivity udiskShareActivity, Object result, Continuation continuation) {
        super(2, continuation);
        this.activity = udiskShareActivity;
        this.result = result;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowUploadResultTask(this.activity, this.result, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowUploadResultTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resumeResult) {
        ResultKt.throwOnFailure(resumeResult);
        UdiskShareActivity udiskShareActivity = this.activity;
        udiskShareActivity.hideLoading();
        Object uploadResult = this.result;
        // A Result's success value is stored unwrapped, so any value that is not a Result.Failure
        // is the Uri.
        boolean isFailure = uploadResult instanceof Result.Failure;
        if (!isFailure) {
            Uri uri = (Uri) uploadResult;
            Toast.makeText(udiskShareActivity, R.string.download_saved, Toast.LENGTH_SHORT).show();
        }
        // Only one of the two toasts is shown, because error is non-null only for a failure.
        Throwable error = isFailure ? ((Result.Failure) uploadResult).exception : null;
        if (error != null) {
            String message = error.getMessage();
            // An error without a message falls back to the download_failed string.
            if (message == null) {
                message = udiskShareActivity.getString(R.string.download_failed);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            }
            Toast.makeText(udiskShareActivity, message, Toast.LENGTH_LONG).show();
        }
        return ResultBox.box(uploadResult);
    }
}
