// Stands in for androidx.lifecycle.LifecycleRegistry (lifecycle-runtime, not served here): the Lifecycle that
// activities and fragments drive from their own callbacks, moving each observer step by step to the owner's state.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike the real registry, this one holds its owner by a strong reference rather than a weak one
 * and never checks that it is called on the main thread.
 */
public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final Map<LifecycleObserver, ObserverWithState> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner provider) {
        this.owner = provider;
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void setCurrentState(State newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        sync();
        if (state == State.DESTROYED) {
            observers.clear();
        }
    }

    public void handleLifecycleEvent(Event event) {
        setCurrentState(event.getTargetState());
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        ObserverWithState entry = new ObserverWithState(observer,
                state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        observers.put(observer, entry);
        while (entry.state.compareTo(state) < 0 && observers.get(observer) == entry) {
            entry.dispatch(Event.upFrom(entry.state));
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    private void sync() {
        // Observers added or removed by a callback are seen on the next pass.
        boolean moved = true;
        while (moved) {
            moved = false;
            for (ObserverWithState entry : new ArrayList<>(observers.values())) {
                if (observers.get(entry.key) != entry) {
                    continue;
                }
                int cmp = entry.state.compareTo(state);
                if (cmp < 0) {
                    entry.dispatch(Event.upFrom(entry.state));
                    moved = true;
                } else if (cmp > 0) {
                    // Downward events go out in the order observers were added, while the real
                    // registry steps observers down newest first.
                    entry.dispatch(Event.downFrom(entry.state));
                    moved = true;
                }
            }
        }
    }

    private final class ObserverWithState {
        final LifecycleObserver key;
        final LifecycleEventObserver observer;
        State state;

        ObserverWithState(LifecycleObserver key, State initial) {
            this.key = key;
            this.observer = Lifecycling.lifecycleEventObserver(key);
            this.state = initial;
        }

        void dispatch(Event event) {
            state = event.getTargetState();
            observer.onStateChanged(owner, event);
        }
    }
}
