/*
 * Handles button presses in the router's dialogs, picking the effect by the action code fixed at
 * construction. Codes 2, 4 and 6 open a system settings screen for this package and then call
 * navigateToMain. Codes 0 and 9 open a settings screen and finish the activity instead. The
 * remaining codes, including unlisted ones, only call navigateToMain.
 */
package app.router;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.obnonix.app.ui.router.AppLinksRouterActivity;

public final class RouterClickListener implements DialogInterface.OnClickListener {
    /**
     * Callers pass 1 for the unknown-device close button and 2 to 7 for the settings and cancel
     * buttons of the notification, microphone and location dialogs.
     */
    public final int action;
    public final AppLinksRouterActivity activity;

    public RouterClickListener(AppLinksRouterActivity appLinksRouterActivity, int action) {
        this.action = action;
        this.activity = appLinksRouterActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        final AppLinksRouterActivity activity = this.activity;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "activity");
                // The package: URI opens the write-settings screen for this app rather than the
                // general list.
                Intent writeSettingsIntent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(writeSettingsIntent);
                activity.finish();
                return;
            case 1:
                activity.navigateToMain();
                return;
            case 2:
                Intent notificationSettingsIntent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                // The app package goes in the APP_PACKAGE extra, which this settings action reads
                // instead of a data URI.
                notificationSettingsIntent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                activity.startActivity(notificationSettingsIntent);
                // The router moves on to main at once and takes no result back from the settings
                // screen.
                activity.navigateToMain();
                return;
            case 3:
                activity.navigateToMain();
                return;
            case 4:
                activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + activity.getPackageName())));
                activity.navigateToMain();
                return;
            case 5:
                activity.navigateToMain();
                return;
            case 6:
                activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + activity.getPackageName())));
                activity.navigateToMain();
                return;
            case 7:
                activity.navigateToMain();
                return;
            case 8:
                activity.navigateToMain();
                return;
            case 9:
                Intrinsics.checkNotNullParameter(activity, "activity");
                activity.startActivity(new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"));
                activity.finish();
                return;
            default:
                activity.navigateToMain();
                return;
        }
    }
}
