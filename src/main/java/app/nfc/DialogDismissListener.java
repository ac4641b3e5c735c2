package app.nfc;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

/** A button of the main screen's confirm dialog (0 positive, 1 negative): closes the dialog, then runs its action. */
public final class DialogDismissListener implements View.OnClickListener {

    private final Dialog dialog;
    private final Function0<?> action;
    private final int which;

    public DialogDismissListener(Dialog dialog, Function0<?> action, int which) {
        this.dialog = dialog;
        this.action = action;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        // The dialog always closes first. A null action only closes it.
        dialog.dismiss();
        if (action != null) {
            action.invoke();
        }
    }
}
