// Stand-in under the made-up name the decompiled code uses for androidx.appcompat.app.AlertController.AlertParams (d = mTitle, f = mMessage, r = mView); M.i hands them on to
// the builder's params when it shows the dialog.
package h;

import android.view.View;

public final class c_2 {
    public CharSequence d;
    public CharSequence f;
    public View r;
}
