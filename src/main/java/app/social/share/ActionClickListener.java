package app.social.share;

import android.view.View;

import app.nfc.ActionSupplier;

/**
 * The add dialog's media buttons ({@link DialogButtonListener}, same kinds) under the name the add dialog
 * builds them by.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final DialogButtonListener listener;

    public ActionClickListener(ActionSupplier handler, int kind) {
        this.listener = new DialogButtonListener(handler, kind);
    }

    @Override
    public final void onClick(View view) {
        listener.onClick(view);
    }
}
