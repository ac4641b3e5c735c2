package app.image;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.target.ViewTarget;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import app.views.ViewUtils;

import java.util.concurrent.CancellationException;

/**
 * Binds one request to a view target and a lifecycle. Each view's ViewTargetRequestManager holds
 * at most one delegate at a time.
 */
public final class ViewTargetRequestDelegate implements RequestDelegate {
    public final ImageLoader imageLoader;
    public final Job job;
    public final Lifecycle lifecycle;
    public final ImageRequest request;
    public final ViewTarget target;

    public ViewTargetRequestDelegate(ImageLoader imageLoader, ImageRequest imageRequest, ViewTarget viewTarget, Lifecycle lifecycle, Job job) {
        this.imageLoader = imageLoader;
        this.request = imageRequest;
        this.target = viewTarget;
        this.lifecycle = lifecycle;
        this.job = job;
    }

    // Cancels the view's pending job and launches a coroutine that clears its current delegate.
    @Override
    public void onDestroy(LifecycleOwner owner) {
        ViewTargetRequestManager requestManager = ViewUtils.getRequestManager(this.target.getView());
        // Locking the per-view manager keeps the cancel, the launch and the job swap together
        // against other calls on the same view.
        synchronized (requestManager) {
            Job currentJob = requestManager.job;
            if (currentJob != null) {
                currentJob.cancel((CancellationException) null);
            }
            CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
            CoroutineContext mainContext = Dispatchers.getMain().getImmediate();
            ClearDelegateContinuation coroutine = new ClearDelegateContinuation(requestManager, null);
            // (2 & 1) is 0, so launchContext is always mainContext.
            CoroutineContext launchContext = (2 & 1) != 0 ? EmptyCoroutineContext.INSTANCE : mainContext;
            CoroutineStart coroutineStart = CoroutineStart.DEFAULT;
            CoroutineContext coroutineContext = CoroutineContextKt.newCoroutineContext(GlobalScope.INSTANCE, launchContext);
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            // A merged context with no interceptor gets the default dispatcher, so the coroutine
            // has a dispatcher to run on.
            if (coroutineContext != defaultDispatcher && coroutineContext.get(ContinuationInterceptor.Key) == null) {
                coroutineContext = coroutineContext.plus(defaultDispatcher);
            }
            Job standaloneCoroutine = BuildersKt.launch(GlobalScope.INSTANCE, coroutineContext, coroutineStart, coroutine);
            // The new clear job replaces the one cancelled above.
            requestManager.job = standaloneCoroutine;
            requestManager.requestDisposable = null;
        }
    }

    @Override
    public void start() {
        this.lifecycle.addObserver(this);
        ViewTarget viewTarget = this.target;
        if (viewTarget != null) {
            this.lifecycle.removeObserver(viewTarget);
            this.lifecycle.addObserver(viewTarget);
        }
        // Any earlier delegate on this view has its job cancelled before this one takes its place,
        // so only the newest request stays active on the view.
        ViewTargetRequestManager requestManager = ViewUtils.getRequestManager(this.target.getView());
        ViewTargetRequestDelegate requestDelegate = requestManager.requestDelegate;
        if (requestDelegate != null) {
            requestDelegate.job.cancel((CancellationException) null);
            ViewTarget currentTarget = requestDelegate.target;
            if (currentTarget != null) {
                requestDelegate.lifecycle.removeObserver(currentTarget);
            }
            requestDelegate.lifecycle.removeObserver(requestDelegate);
        }
        requestManager.requestDelegate = this;
    }

    // Registers this delegate on a detached view and cancels the request.
    @Override
    public void dispose() {
        // An attached view needs nothing here.
        if (this.target.getView().isAttachedToWindow()) {
            return;
        }
        ViewTargetRequestManager requestManager = ViewUtils.getRequestManager(this.target.getView());
        ViewTargetRequestDelegate requestDelegate = requestManager.requestDelegate;
        if (requestDelegate != null) {
            requestDelegate.job.cancel((CancellationException) null);
            ViewTarget currentTarget = requestDelegate.target;
            if (currentTarget != null) {
                requestDelegate.lifecycle.removeObserver(currentTarget);
            }
            requestDelegate.lifecycle.removeObserver(requestDelegate);
        }
        requestManager.requestDelegate = this;
        // CancellationException ends the caller as cancelled rather than failed. By this point the
        // manager already holds this delegate, so a later attach can enqueue its request again.
        throw new CancellationException("'ViewTarget.view' must be attached to a window.");
    }
}
