package app.nfc;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** An Observer that hands each value to a callback; the number only tells the call sites apart. */
public class CallbackObserver implements Observer<Object> {

    private final Function1<Object, ?> callback;
    private final int which;

    @SuppressWarnings("unchecked")
    public CallbackObserver(Function1<?, ?> callback, int which) {
        // The cast is unchecked, so a callback expecting a narrower type fails with
        // ClassCastException only when a value of another type arrives.
        this.callback = (Function1<Object, ?>) callback;
        this.which = which;
    }

    @Override
    public void onChanged(Object value) {
        callback.invoke(value);
    }
}
