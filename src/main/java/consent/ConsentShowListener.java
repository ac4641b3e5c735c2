package consent;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/** Makes the links in the consent dialog's message clickable once the dialog shows. */
public final class ConsentShowListener implements DialogInterface.OnShowListener {

    private final Dialog dialog;

    public ConsentShowListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface d) {
        // Looked up on show, when the dialog's views are in place; without LinkMovementMethod,
        // taps on UrlSpan links in the message do nothing.
        TextView message = dialog.findViewById(android.R.id.message);
        // A dialog without the standard message view is left as it is.
        if (message != null) {
            message.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
