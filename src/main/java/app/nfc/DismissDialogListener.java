package app.nfc;

import android.content.DialogInterface;

/** Closes the dialog. */
public final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the dialog whichever button was pressed.
        dialog.dismiss();
    }
}
