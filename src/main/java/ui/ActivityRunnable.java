package ui;

import android.app.ProgressDialog;

/**
 * Posts an upload's percent to the share screen's progress dialog on the UI thread (app/callbacks/UiCallbackTask
 * case 6 builds it with kind 2).
 */
public final class ActivityRunnable implements Runnable {

    public final ProgressDialog dialog;
    public final int percent;
    public final int kind;

    public ActivityRunnable(ProgressDialog dialog, int percent, int kind) {
        this.dialog = dialog;
        this.percent = percent;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The value goes to setProgress unchanged, so it is measured against the dialog's maximum
        // (100 by default); kind plays no part here.
        this.dialog.setProgress(this.percent);
    }
}
