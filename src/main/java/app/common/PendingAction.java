package app.common;

import android.content.Intent;

import com.obnonix.app.MainActivity;

import app.nfc.NfcTagScan;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The card check's "Force retry" (1): formats the card still held and checks it again. */
public final class PendingAction implements Function0<Unit> {

    private final int which;
    private final Intent intent;
    private final MainActivity activity;

    public PendingAction(int which, Intent intent, MainActivity activity) {
        this.which = which;
        this.intent = intent;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        // A new NfcTagScan is built on each invoke, so no scan state carries over between retries.
        new NfcTagScan(intent, activity).forceRetry();
        return Unit.INSTANCE;
    }
}
