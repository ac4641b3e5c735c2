package V1;

import kotlin.jvm.functions.Function1;

/** The value-to-callback Observer (app.nfc.CallbackObserver) under the name the U-disk receive screen uses. */
public final class CallbackObserver extends app.nfc.CallbackObserver {

    public CallbackObserver(Function1<?, ?> callback, int which) {
        super(callback, which);
    }
}
