/*
 * A suspend lambda that calls reorderFolders once with the captured list. label moves from 0 to 1
 * before the call, so a resume after suspension lands in case 1 and only checks the result. Errors
 * that reorderFolders reports go to errorState; success updates nothing here.
 */
package app.bookmark.list;

import app.model.ReorderItem;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine that runs reorderFolders (ReorderFoldersCoroutine.kt) for the view model: sends the new order
 * of the folders as (id, position) pairs.
 */
public final class ReorderFoldersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The same list object is handed to every instance that create makes and then to
     * reorderFolders.
     */
    public final ArrayList<ReorderItem> items;
    public final ListViewModel viewModel;
    public int label;

    /**
     * Takes the view model first, unlike the field order; create keeps to this order.
     */
    public ReorderFoldersCoroutine(ListViewModel viewModel, ArrayList<ReorderItem> items, Continuation completion) {
        super(2, completion);
        this.items = items;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ReorderFoldersCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Each invoke runs its own copy, so one instance's label never limits a later launch.
        return new ReorderFoldersCoroutine(this.viewModel, this.items, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0: {
                // Rethrows a failure delivered at the start, before any request is sent.
                ResultKt.throwOnFailure(result);
                this.label = 1;
                Object value = ReorderFoldersCoroutineKt.reorderFolders(this.viewModel, this.items, this);
                // Returns the suspension marker so the caller stops until the request resumes this
                // object.
                if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return value;
                }
                break;
            }
            case 1:
                // A failure of reorderFolders itself surfaces here; a success simply ends with
                // Unit.
                ResultKt.throwOnFailure(result);
                break;
            default:
                // A label other than 0 or 1 means resume was called out of order.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
