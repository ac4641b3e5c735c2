package app.udisk.share;

import android.net.Uri;
import android.widget.Toast;

import com.obnonix.app.ui.udisk.UdiskShareActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ShowUploadResultTask extends SuspendLambda implements Function2 {

    public final UdiskShareActivity activity;

    public final Object result;

    public ShowUploadResultTask(UdiskShareActivity udiskShareActivity, Object obj, Continuation continuation) {
        super(2, continuation);
        this.activity = udiskShareActivity;
        this.result = obj;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new ShowUploadResultTask(this.activity, this.result, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowUploadResultTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the continuation resumed with a failure.
        u3.l_2.U(obj);
        int i = UdiskShareActivity.REQUEST_CODE;
        UdiskShareActivity udiskShareActivity = this.activity;
        udiskShareActivity.hideLoading();
        Object obj2 = this.result;
        // The result is a wrapped success-or-failure value; a success holds the uploaded Uri.
        boolean isFailure = obj2 instanceof E2.g_2;
        if (!isFailure) {
            Uri uri = (Uri) obj2;
            Toast.makeText(udiskShareActivity, 2131820722, 0).show();
        }
        Throwable error = E2.h_2.a(obj2);
        if (error != null) {
            String message = error.getMessage();
            if (message == null) {
                // Falls back to a generic message when the error carries none, so the toast never
                // shows "null".
                message = udiskShareActivity.getString(2131820717);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            }
            Toast.makeText(udiskShareActivity, message, 1).show();
        }
        // Returns the same wrapped result so callers can inspect it.
        return new E2.h_2(obj2);
    }
}
