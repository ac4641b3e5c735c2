/*
 * Ties one image request to a view target and a lifecycle, and keeps the view's
 * ViewTargetRequestManager pointing at the live delegate. start installs this delegate after
 * cancelling the previous one's job and detaching it. dispose does the same on a detached view and
 * then throws. g cancels the manager's pending clear job and launches a new one on the main
 * dispatcher to clear the delegate. Every delegate of the same view shares that manager's state.
 */
package app.image;

import androidx.lifecycle.LifecycleOwner;

import app.context.CoroutineContext;
import app.context.EmptyContext;
import app.coroutines.CoroutineLauncher;
import app.coroutines.CoroutineStart;
import app.coroutines.Dispatchers;
import app.coroutines.Job;
import app.coroutines.StandaloneCoroutine;
import app.lifecycle.Lifecycle;
import app.scheduling.CoroutineDispatcher;
import app.views.ViewUtils;

import java.util.concurrent.CancellationException;

public final class ViewTargetRequestDelegate implements RequestDelegate {
    public final app.loader.ImageLoader imageLoader;
    /**
     * Job of the running request; it is cancelled whenever a newer delegate replaces this one on
     * the same view.
     */
    public final Job job;
    public final Lifecycle lifecycle;
    public final ImageRequest request;
    public final app.target.ViewTarget target;

    public ViewTargetRequestDelegate(app.loader.ImageLoader imageLoader, ImageRequest imageRequest, app.target.ViewTarget viewTarget, Lifecycle lifecycle, Job job) {
        this.imageLoader = imageLoader;
        this.request = imageRequest;
        this.target = viewTarget;
        this.lifecycle = lifecycle;
        this.job = job;
    }

    // Cancels the view's pending job and launches a coroutine that clears its current delegate.
    @Override
    public void g(LifecycleOwner owner) {
        ViewTargetRequestManager requestManager = ViewUtils.getRequestManager(this.target.view);
        // Holding the manager's lock keeps cancelling the old job and storing the new one together
        // with respect to other code that locks the manager.
        synchronized (requestManager) {
            StandaloneCoroutine currentJob = requestManager.job;
            if (currentJob != null) {
                CoroutineLauncher.cancel(currentJob);
            }
            CoroutineDispatcher coroutineDispatcher = Dispatchers.a;
            CoroutineContext mainContext = kotlinx.coroutines.Dispatchers.getMain().getImmediate();
            ClearDelegateContinuation coroutine = new ClearDelegateContinuation(requestManager, null);
            // 2 & 1 is 0, so launchContext is always the main immediate dispatcher.
            CoroutineContext launchContext = (2 & 1) != 0 ? EmptyContext.INSTANCE : mainContext;
            CoroutineStart coroutineStart = CoroutineStart.DEFAULT;
            CoroutineContext coroutineContext = CoroutineLauncher.mergeContexts(EmptyContext.INSTANCE, launchContext, true);
            CoroutineDispatcher defaultDispatcher = Dispatchers.a;
            // If the merged context is not Dispatchers.a and holds nothing under
            // ContinuationInterceptor.Key, Dispatchers.a is added so the coroutine has a
            // dispatcher.
            if (coroutineContext != defaultDispatcher && coroutineContext.C(app.context.ContinuationInterceptor.Key) == null) {
                coroutineContext = coroutineContext.plus(defaultDispatcher);
            }
            StandaloneCoroutine standaloneCoroutine = new StandaloneCoroutine(coroutineContext, true, 1);
            standaloneCoroutine.start(coroutineStart, standaloneCoroutine, coroutine);
            // Stored so the next call can cancel it; the request disposable is dropped at the same
            // time.
            requestManager.job = standaloneCoroutine;
            requestManager.requestDisposable = null;
        }
    }

    @Override
    public void start() {
        this.lifecycle.a(this);
        app.target.ViewTarget viewTarget = this.target;
        if (viewTarget != null) {
            this.lifecycle.e(viewTarget);
            this.lifecycle.a(viewTarget);
        }
        ViewTargetRequestManager requestManager = ViewUtils.getRequestManager(this.target.view);
        ViewTargetRequestDelegate requestDelegate = requestManager.requestDelegate;
        // The earlier delegate of this view is cancelled and detached before this one takes its
        // place, so the manager holds one delegate at a time.
        if (requestDelegate != null) {
            CoroutineLauncher.cancel(requestDelegate.job);
            app.target.ViewTarget currentTarget = requestDelegate.target;
            if (currentTarget != null) {
                requestDelegate.lifecycle.e(currentTarget);
            }
            requestDelegate.lifecycle.e(requestDelegate);
        }
        requestManager.requestDelegate = this;
    }

    // Registers this delegate on a detached view and cancels the request.
    @Override
    public void dispose() {
        // On an attached view nothing changes and the request goes on.
        if (this.target.view.isAttachedToWindow()) {
            return;
        }
        ViewTargetRequestManager requestManager = ViewUtils.getRequestManager(this.target.view);
        ViewTargetRequestDelegate requestDelegate = requestManager.requestDelegate;
        if (requestDelegate != null) {
            CoroutineLauncher.cancel(requestDelegate.job);
            app.target.ViewTarget currentTarget = requestDelegate.target;
            if (currentTarget != null) {
                requestDelegate.lifecycle.e(currentTarget);
            }
            requestDelegate.lifecycle.e(requestDelegate);
        }
        requestManager.requestDelegate = this;
        // Thrown only after this delegate is installed, so the manager can still re-enqueue its
        // request once the view is attached.
        throw new CancellationException("'ViewTarget.view' must be attached to a window.");
    }
}
