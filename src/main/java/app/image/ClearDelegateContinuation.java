/*
 * Coroutine body that drops a view's current request delegate. invoke builds a fresh instance
 * through create for the given completion and runs invokeSuspend at once with Unit. invokeSuspend
 * cancels the delegate's job, passes its target and then the delegate itself to lifecycle.e, and
 * clears the manager's requestDelegate.
 */
package app.image;

import app.coroutines.CoroutineLauncher;
import app.coroutines.CoroutineScope;
import app.lang.Unit;
import app.util.KotlinUtilsKt;

public final class ClearDelegateContinuation extends app.suspend.SuspendLambda implements app.functions.Function2 {
    public final ViewTargetRequestManager manager;

    public ClearDelegateContinuation(ViewTargetRequestManager viewTargetRequestManager, app.context.Continuation continuation) {
        super(2, continuation);
        this.manager = viewTargetRequestManager;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        ClearDelegateContinuation lambda = (ClearDelegateContinuation) create((app.context.Continuation) completion, coroutineScope);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final app.context.Continuation create(app.context.Continuation continuation, Object obj) {
        return new ClearDelegateContinuation(this.manager, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure, before any state is touched.
        KotlinUtilsKt.throwOnFailure(obj);
        ViewTargetRequestManager viewTargetRequestManager = this.manager;
        ViewTargetRequestDelegate requestDelegate = viewTargetRequestManager.requestDelegate;
        if (requestDelegate != null) {
            CoroutineLauncher.cancel(requestDelegate.job);
            app.target.ViewTarget viewTarget = requestDelegate.target;
            if (viewTarget != null) {
                requestDelegate.lifecycle.e(viewTarget);
            }
            requestDelegate.lifecycle.e(requestDelegate);
        }
        // Cleared even when no delegate was set, so the manager ends up with none either way.
        viewTargetRequestManager.requestDelegate = null;
        return Unit.INSTANCE;
    }
}
