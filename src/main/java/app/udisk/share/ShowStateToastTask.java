/*
 * Turns a ShareResult into user feedback as a Kotlin suspend lambda, after hiding the loading
 * view. A Success clears the view model's refreshing flag, reloads the file list and shows the
 * upload_succeeded toast. A Failure shows its message resolved against the activity. create
 * rebinds the same activity and result to a new continuation, and invoke runs the body at once.
 */
package app.udisk.share;

import android.widget.Toast;

import com.obnonix.app.R;
import com.obnonix.app.ui.udisk.UdiskShareActivity;

import app.cloud.Failure;
import app.cloud.ShareResult;
import app.cloud.Success;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import udisk.UdiskShareViewModel;

public final class ShowStateToastTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final UdiskShareActivity activity;

    public final ShareResult shareResult;

    public ShowStateToastTask(UdiskShareActivity udiskShareActivity, ShareResult shareResult, Continuation continuation) {
        super(2, continuation);
        this.activity = udiskShareActivity;
        this.shareResult = shareResult;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowStateToastTask(this.activity, this.shareResult, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowStateToastTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        UdiskShareActivity udiskShareActivity = this.activity;
        udiskShareActivity.hideLoading();
        ShareResult shareResult = this.shareResult;
        if (shareResult instanceof Success) {
            // viewModel must be set before this runs. It is read twice, and each read throws
            // UninitializedPropertyAccessException if it is unset.
            UdiskShareViewModel shareViewModel = udiskShareActivity.viewModel;
            if (shareViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // The flag is cleared before the reload starts, the same order that onRefresh in
            // UploadUriCallback uses.
            shareViewModel.refreshing.setValue(false);
            UdiskShareViewModel reloadViewModel = udiskShareActivity.viewModel;
            if (reloadViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            reloadViewModel.loadFiles();
            Toast.makeText(udiskShareActivity, R.string.upload_succeeded, Toast.LENGTH_SHORT).show();
        } else {
            // Any ShareResult that is neither a Success nor a Failure throws
            // NoWhenBranchMatchedException.
            if (!(shareResult instanceof Failure)) {
                throw new NoWhenBranchMatchedException();
            }
            // The Failure's message is resolved with the activity as context before it is shown.
            Toast.makeText(udiskShareActivity, ((Failure) shareResult).message.resolve(udiskShareActivity), Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
