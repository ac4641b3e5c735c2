/*
 * Handles a router dialog being cancelled by back press or an outside tap. Every action code,
 * including unlisted ones, calls the activity's navigateToMain, so a cancelled dialog always falls
 * back to the main screen.
 */
package app.router;

import android.content.DialogInterface;

import com.obnonix.app.ui.router.AppLinksRouterActivity;

public final class RouterCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Codes in use are 0 from the unknown-device dialog and 1 to 3 from the permission dialogs in
     * RouterPermissionCallback.
     */
    public final int action;
    public final AppLinksRouterActivity activity;

    public RouterCancelListener(AppLinksRouterActivity appLinksRouterActivity, int action) {
        this.action = action;
        this.activity = appLinksRouterActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        final AppLinksRouterActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.navigateToMain();
                return;
            case 1:
                activity.navigateToMain();
                return;
            case 2:
                activity.navigateToMain();
                return;
            case 3:
                activity.navigateToMain();
                return;
            case 4:
                activity.navigateToMain();
                return;
            default:
                activity.navigateToMain();
                return;
        }
    }
}
