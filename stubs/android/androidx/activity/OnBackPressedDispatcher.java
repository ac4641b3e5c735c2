// Stands in for androidx.activity.OnBackPressedDispatcher (activity, not served here): hands a back press to the
// most recently added enabled callback, or to the fallback (the activity's own back handling) when none is.
package androidx.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * Unlike the library's dispatcher, this one has no hasEnabledCallbacks and no predictive-back
 * events, and it never registers with the platform's OnBackInvokedDispatcher on API 33 and up.
 * Callbacks therefore run only through onBackPressed.
 */
public final class OnBackPressedDispatcher {
    private final Runnable fallbackOnBackPressed;
    private final ArrayDeque<OnBackPressedCallback> callbacks = new ArrayDeque<>();

    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        this.fallbackOnBackPressed = fallbackOnBackPressed;
    }

    public void addCallback(OnBackPressedCallback onBackPressedCallback) {
        callbacks.add(onBackPressedCallback);
        onBackPressedCallback.cancellables.add(() -> callbacks.remove(onBackPressedCallback));
    }

    /** The callback counts only while the owner is at least STARTED and is removed when it is destroyed. */
    public void addCallback(LifecycleOwner owner, OnBackPressedCallback onBackPressedCallback) {
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        LifecycleEventObserver observer = new LifecycleEventObserver() {
            private Runnable current;

            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START) {
                    callbacks.add(onBackPressedCallback);
                    current = () -> callbacks.remove(onBackPressedCallback);
                    onBackPressedCallback.cancellables.add(current);
                } else if (event == Lifecycle.Event.ON_STOP) {
                    cancelCurrent();
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    cancelCurrent();
                    lifecycle.removeObserver(this);
                }
            }

            private void cancelCurrent() {
                if (current != null) {
                    current.run();
                    onBackPressedCallback.cancellables.remove(current);
                    current = null;
                }
            }
        };
        lifecycle.addObserver(observer);
        onBackPressedCallback.cancellables.add(() -> lifecycle.removeObserver(observer));
    }

    public void onBackPressed() {
        Iterator<OnBackPressedCallback> it = callbacks.descendingIterator();
        while (it.hasNext()) {
            OnBackPressedCallback callback = it.next();
            if (callback.isEnabled()) {
                callback.handleOnBackPressed();
                return;
            }
        }
        if (fallbackOnBackPressed != null) {
            fallbackOnBackPressed.run();
        }
    }
}
