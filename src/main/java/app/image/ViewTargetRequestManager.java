/*
 * Per-view holder for the current request delegate, the clear job and a disposable, and also the
 * view's attach listener. Detaching cancels the delegate's job and unhooks it from its lifecycle
 * but keeps requestDelegate set. A later attach therefore sets isRestart and enqueues the same
 * request again through that delegate's image loader.
 */
package app.image;

import android.view.View;

import app.coroutines.CoroutineLauncher;
import app.coroutines.StandaloneCoroutine;

public final class ViewTargetRequestManager implements View.OnAttachStateChangeListener {
    public StandaloneCoroutine job;
    public Disposable requestDisposable;
    public ViewTargetRequestDelegate requestDelegate;
    public boolean isRestart;

    @Override
    public void onViewAttachedToWindow(View view) {
        ViewTargetRequestDelegate requestDelegate = this.requestDelegate;
        if (requestDelegate == null) {
            return;
        }
        // Set before enqueueing, so the restarted load can be told apart from a first load.
        this.isRestart = true;
        requestDelegate.imageLoader.enqueue(requestDelegate.request);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        ViewTargetRequestDelegate requestDelegate = this.requestDelegate;
        if (requestDelegate != null) {
            CoroutineLauncher.cancel(requestDelegate.job);
            app.target.ViewTarget viewTarget = requestDelegate.target;
            if (viewTarget != null) {
                requestDelegate.lifecycle.e(viewTarget);
            }
            requestDelegate.lifecycle.e(requestDelegate);
        }
    }
}
