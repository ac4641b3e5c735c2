// Stand-in under the made-up name the decompiled code uses for androidx.appcompat.app.ActionBar (G = setDisplayHomeAsUpEnabled, K = setTitle); hands on to it.
package d;

import androidx.appcompat.app.ActionBar;

public final class j_2 {
    public final ActionBar actionBar;

    public j_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** setDisplayHomeAsUpEnabled */
    public void G(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** setTitle */
    public void K(CharSequence title) {
        actionBar.setTitle(title);
    }
}
