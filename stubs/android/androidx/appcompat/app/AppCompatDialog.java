// Stands in for androidx.appcompat.app.AppCompatDialog (appcompat, not served here): the base dialog of AlertDialog,
// a framework Dialog.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

public class AppCompatDialog extends Dialog {
    public AppCompatDialog(Context context) {
        this(context, 0);
    }

    public AppCompatDialog(Context context, int theme) {
        // Theme 0 gives the framework dialog theme here, not AppCompat's dialogTheme.
        super(context, theme);
    }
}
