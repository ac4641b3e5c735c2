package app.image;

import java.util.concurrent.CancellationException;

import coil.target.ViewTarget;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that cancels the job of the view's current delegate when it runs, then empties
 * the manager's slot.
 */
public final class ClearDelegateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ViewTargetRequestManager manager;

    public ClearDelegateContinuation(ViewTargetRequestManager viewTargetRequestManager, Continuation continuation) {
        super(2, continuation);
        this.manager = viewTargetRequestManager;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Builds a fresh copy bound to the completion and runs its body at once. It always returns
        // Unit.
        ClearDelegateContinuation lambda = (ClearDelegateContinuation) create(coroutineScope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearDelegateContinuation(this.manager, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume rethrows here before the manager is touched.
        ResultKt.throwOnFailure(obj);
        ViewTargetRequestManager viewTargetRequestManager = this.manager;
        ViewTargetRequestDelegate requestDelegate = viewTargetRequestManager.requestDelegate;
        if (requestDelegate != null) {
            requestDelegate.job.cancel((CancellationException) null);
            ViewTarget viewTarget = requestDelegate.target;
            if (viewTarget != null) {
                requestDelegate.lifecycle.removeObserver(viewTarget);
            }
            requestDelegate.lifecycle.removeObserver(requestDelegate);
        }
        // Cleared even when no delegate was set, so the manager always ends up empty.
        viewTargetRequestManager.requestDelegate = null;
        return Unit.INSTANCE;
    }
}
