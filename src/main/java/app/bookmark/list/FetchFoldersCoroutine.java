/*
 * A suspend lambda for launch: invoke gets a fresh copy from create and starts it. invokeSuspend
 * is a two-state machine keyed by label, which calls fetchFolders once and finishes with Unit.
 */
package app.bookmark.list;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine that runs fetchFolders (FetchFoldersCoroutine.kt) for the view model: the folders with the
 * "All" row in front.
 */
public final class FetchFoldersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Passed as it is to fetchFolders.
     */
    public final boolean showFullLoading;
    public final ListViewModel viewModel;
    /**
     * 0 before the first step; 1 once fetchFolders has been called, so a resume goes to case 1.
     */
    public int label;

    public FetchFoldersCoroutine(boolean showFullLoading, ListViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.showFullLoading = showFullLoading;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // create copies the captured values into a new instance tied to completion, so each launch
        // has its own label.
        return ((FetchFoldersCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new FetchFoldersCoroutine(this.showFullLoading, this.viewModel, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                // Set before the call, so a resume after suspension does not call fetchFolders a
                // second time.
                this.label = 1;
                Object value = FetchFoldersCoroutineKt.fetchFolders(this.viewModel, this.showFullLoading, this);
                // On suspension the marker goes up to the caller, and fetchFolders resumes this
                // object later with its outcome.
                if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return value;
                }
                break;
            }
            case 1:
                // Here result is fetchFolders' outcome; a failure is rethrown to the launching
                // scope.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
