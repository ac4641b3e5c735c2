package listeners;

import android.app.Activity;
import android.view.View;

/** Toolbar navigation buttons; the number picks the case: 8 closes the U-disk receive screen. */
public final class NavigationListener implements View.OnClickListener {
    private final int which;
    private final Object screen;

    public NavigationListener(int which, Object screen) {
        this.which = which;
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        switch (which) {
            case 8:
                ((Activity) screen).finish();
                break;
            default:
                // An unknown number throws on the first tap, not when the listener is built.
                throw new IllegalStateException("NavigationListener: unknown case " + which);
        }
    }
}
