/*
 * Click listener that passes each click to its stored ActionSupplier; every kind value calls
 * handler.invoke() and the clicked view is ignored.
 */
package app.social.share;

import android.view.View;

import app.nfc.ActionSupplier;

public final class DialogButtonListener implements View.OnClickListener {
    /**
     * ShareActivityObserver passes 0 for the dialog's neutral button and 1 for the in-layout media
     * button.
     */
    public final int kind;
    public final ActionSupplier handler;

    public DialogButtonListener(ActionSupplier handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        ActionSupplier handler = this.handler;
        switch (this.kind) {
            case 0:
                handler.invoke();
                break;
            default:
                handler.invoke();
                break;
        }
    }
}
