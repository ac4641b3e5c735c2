// Stands in for androidx.activity.result.ActivityResultRegistry (activity, not served here): gives each registered
// contract a request code, launches it through onLaunch (the activity's startActivityForResult/requestPermissions)
// and routes the result that comes back to the callback, holding it until the owner is STARTED.
package androidx.activity.result;

import android.content.Intent;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import java.util.HashMap;
import java.util.Map;

/**
 * Request codes here count up one by one from 0x10000 through nextRequestCode, whereas the library
 * picks each new key's code at random from 0x10000 upward; both reuse the code of a key that is
 * already registered.
 */
public abstract class ActivityResultRegistry {
    private static final int INITIAL_REQUEST_CODE = 0x10000;

    private int nextRequestCode = INITIAL_REQUEST_CODE;
    private final Map<Integer, String> rcToKey = new HashMap<>();
    private final Map<String, Integer> keyToRc = new HashMap<>();
    private final Map<String, Registration<?>> registrations = new HashMap<>();
    private final Map<String, ActivityResult> pendingResults = new HashMap<>();

    public abstract <I, O> void onLaunch(int requestCode, ActivityResultContract<I, O> contract, I input);

    public final <I, O> ActivityResultLauncher<I> register(String key, LifecycleOwner lifecycleOwner,
            ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        // This stub registers at any lifecycle state, whereas the library throws
        // IllegalStateException when the owner is already STARTED or later.
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        int requestCode = registerKey(key);
        Registration<O> registration = new Registration<>(contract, callback, lifecycle);
        registrations.put(key, registration);
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START) {
                    ActivityResult pending = pendingResults.remove(key);
                    if (pending != null) {
                        registration.deliver(pending);
                    }
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    unregister(key);
                }
            }
        });
        return launcher(requestCode, contract);
    }

    public final <I, O> ActivityResultLauncher<I> register(String key, ActivityResultContract<I, O> contract,
            ActivityResultCallback<O> callback) {
        int requestCode = registerKey(key);
        registrations.put(key, new Registration<>(contract, callback, null));
        ActivityResult pending = pendingResults.remove(key);
        if (pending != null) {
            callback.onActivityResult(contract.parseResult(pending.getResultCode(), pending.getData()));
        }
        return launcher(requestCode, contract);
    }

    private <I, O> ActivityResultLauncher<I> launcher(int requestCode, ActivityResultContract<I, O> contract) {
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                onLaunch(requestCode, contract, input);
            }
        };
    }

    final void unregister(String key) {
        Integer rc = keyToRc.remove(key);
        if (rc != null) {
            rcToKey.remove(rc);
        }
        registrations.remove(key);
    }

    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = rcToKey.get(requestCode);
        if (key == null) {
            return false;
        }
        Registration<?> registration = registrations.get(key);
        ActivityResult result = new ActivityResult(resultCode, data);
        // Any registered key gets its result here, whereas the library delivers only to a key
        // whose launcher was launched and not yet answered.
        if (registration != null && registration.isReady()) {
            registration.deliver(result);
        } else {
            pendingResults.put(key, result);
        }
        return true;
    }

    /** A result known without starting anything (such as a permission already held), delivered as if it came back. */
    public final <O> boolean dispatchResult(int requestCode, O result) {
        String key = rcToKey.get(requestCode);
        if (key == null) {
            return false;
        }
        @SuppressWarnings("unchecked")
        Registration<O> registration = (Registration<O>) registrations.get(key);
        // With no registration for the key, this stub drops the result and returns false, whereas
        // the library keeps it as a parsed pending result and returns true.
        if (registration == null) {
            return false;
        }
        registration.callback.onActivityResult(result);
        return true;
    }

    private int registerKey(String key) {
        Integer existing = keyToRc.get(key);
        if (existing != null) {
            return existing;
        }
        int rc = nextRequestCode++;
        rcToKey.put(rc, key);
        keyToRc.put(key, rc);
        return rc;
    }

    private static final class Registration<O> {
        final ActivityResultContract<?, O> contract;
        final ActivityResultCallback<O> callback;
        final Lifecycle lifecycle;

        Registration(ActivityResultContract<?, O> contract, ActivityResultCallback<O> callback, Lifecycle lifecycle) {
            this.contract = contract;
            this.callback = callback;
            this.lifecycle = lifecycle;
        }

        boolean isReady() {
            return lifecycle == null || lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        void deliver(ActivityResult result) {
            callback.onActivityResult(contract.parseResult(result.getResultCode(), result.getData()));
        }
    }
}
