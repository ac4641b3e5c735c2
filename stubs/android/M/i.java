// Stand-in under the made-up name the decompiled code uses for androidx.appcompat.app.AlertDialog.Builder; hands on to it (o = setTitle, m/n = setPositiveButton,
// k/l = setNegativeButton, p = show; b holds the title, message and view written through the made-up params fields).
package M;

import android.content.DialogInterface;
import android.content.Context;
import androidx.appcompat.app.AlertDialog;

public class i extends AlertDialog.Builder {
    public final h.c_2 b = new h.c_2();

    public i(Context context) {
        super(context);
    }

    /** setTitle */
    public final i o(int titleId) {
        setTitle(titleId);
        return this;
    }

    /** setPositiveButton */
    public final i m(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, listener);
        return this;
    }

    /** setNegativeButton */
    public final i k(int textId, DialogInterface.OnClickListener listener) {
        setNegativeButton(textId, listener);
        return this;
    }

    /** setPositiveButton */
    public final i n(CharSequence text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
        return this;
    }

    /** setNegativeButton */
    public final i l(CharSequence text, DialogInterface.OnClickListener listener) {
        setNegativeButton(text, listener);
        return this;
    }

    /** show, with the title, message and view written into b */
    public final AlertDialog p() {
        if (b.d != null) {
            setTitle(b.d);
        }
        if (b.f != null) {
            setMessage(b.f);
        }
        if (b.r != null) {
            setView(b.r);
        }
        return show();
    }
}
