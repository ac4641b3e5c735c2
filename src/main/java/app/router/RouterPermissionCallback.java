package app.router;

import lang.Intrinsics;

import builder.AlertDialogBuilder;

import alert.AlertParams;

import util.PermissionChecker;

import callback.FilePickerCallback;

import coroutines.CoroutineLauncher;

import androidx.lifecycle.LifecycleOwnerKt;

import app.text.StringUtils;

import com.obnonix.app.ui.router.AppLinksRouterActivity;

import java.util.Map;

/**
 * Handles permission results for the router; action 0 expects a map of permission to granted flag,
 * and every other action expects a single Boolean.
 */
public final class RouterPermissionCallback implements FilePickerCallback {
    public final int action;
    public final AppLinksRouterActivity activity;

    public RouterPermissionCallback(AppLinksRouterActivity appLinksRouterActivity, int i) {
        this.action = i;
        this.activity = appLinksRouterActivity;
    }

    @Override
    public final void onResult(Object obj) {
        final AppLinksRouterActivity activity = this.activity;
        switch (action) {
            case 0:
                Map result = (Map) obj;
                int i = AppLinksRouterActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(result, "result");
                boolean locationGranted = true;
                // Either fine or coarse location is enough; a missing entry counts as not granted.
                if (!Intrinsics.areEqual(result.get("android.permission.ACCESS_FINE_LOCATION"), Boolean.TRUE) && !Intrinsics.areEqual(result.get("android.permission.ACCESS_COARSE_LOCATION"), Boolean.TRUE)) {
                    locationGranted = false;
                }
                final String link = activity.linkPath;
                // The pending link is cleared before any branch runs, so a result is used once and
                // a repeated callback finds nothing to do.
                activity.linkPath = null;
                if (locationGranted && link != null && !StringUtils.isBlank(link)) {
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, new LocationRouteAction(activity, link, null), 3);
                    return;
                }
                // Denied with no rationale allowed means the user blocked it for good, so the app
                // cannot ask again and can only point to settings.
                boolean shouldShowFine = PermissionChecker.checkPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != 0 && !activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION");
                boolean shouldShowCoarse = PermissionChecker.checkPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0 || activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION");
                // The settings dialog appears only when fine location is blocked for good and
                // coarse location is neither granted nor still askable; otherwise the app returns
                // to main.
                if (!shouldShowFine || shouldShowCoarse) {
                    activity.navigateToMain();
                    return;
                }
                AlertDialogBuilder settingsMsg = new AlertDialogBuilder(activity);
                String string = activity.getString(2131821350);
                AlertParams alertParams = (AlertParams) settingsMsg.mAlertController;
                alertParams.title = string;
                alertParams.message = activity.getString(2131821331);
                String string2 = activity.getString(2131820641);
                // Positive (6) opens app details, negative (7) returns to main, and cancel returns
                // to main as well.
                RouterClickListener clickListener = new RouterClickListener(activity, 6);
                settingsMsg.setPositiveButton(string2, clickListener);
                String string3 = activity.getString(2131820637);
                RouterClickListener clickListener2 = new RouterClickListener(activity, 7);
                settingsMsg.setNegativeButton(string3, clickListener2);
                RouterCancelListener cancelListener = new RouterCancelListener(activity, 3);
                alertParams.onCancelListener = cancelListener;
                settingsMsg.show();
                return;
            case 1:
                boolean granted = ((Boolean) obj).booleanValue();
                final String link2 = activity.linkPath;
                activity.linkPath = null;
                if (granted && link2 != null && !StringUtils.isBlank(link2)) {
                    activity.processLink(link2);
                    return;
                }
                // The settings dialog only shows when the audio permission is blocked for good; a
                // plain denial goes back to main.
                boolean isRejected = PermissionChecker.checkPermission(activity, "android.permission.RECORD_AUDIO") != 0 && !activity.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO");
                if (isRejected) {
                    AlertDialogBuilder problemMsg = new AlertDialogBuilder(activity);
                    String string4 = activity.getString(2131821350);
                    AlertParams alertParams2 = (AlertParams) problemMsg.mAlertController;
                    alertParams2.title = string4;
                    alertParams2.message = activity.getString(2131821339);
                    String string5 = activity.getString(2131820641);
                    RouterClickListener clickListener3 = new RouterClickListener(activity, 4);
                    problemMsg.setPositiveButton(string5, clickListener3);
                    String string6 = activity.getString(2131820637);
                    RouterClickListener clickListener4 = new RouterClickListener(activity, 5);
                    problemMsg.setNegativeButton(string6, clickListener4);
                    RouterCancelListener cancelListener2 = new RouterCancelListener(activity, 2);
                    alertParams2.onCancelListener = cancelListener2;
                    problemMsg.show();
                    return;
                }
                activity.navigateToMain();
                return;
            default:
                // Unlike the audio case, any denial here shows the dialog, whether or not the
                // permission is blocked for good.
                boolean granted2 = ((Boolean) obj).booleanValue();
                final String link3 = activity.linkPath;
                activity.linkPath = null;
                if (granted2 && link3 != null && !StringUtils.isBlank(link3)) {
                    activity.processLink(link3);
                    return;
                }
                AlertDialogBuilder problemMsg2 = new AlertDialogBuilder(activity);
                String string7 = activity.getString(2131821350);
                AlertParams alertParams3 = (AlertParams) problemMsg2.mAlertController;
                alertParams3.title = string7;
                alertParams3.message = activity.getString(2131821341);
                String string8 = activity.getString(2131820641);
                // Positive (2) opens notification settings for this package and then main.
                RouterClickListener clickListener5 = new RouterClickListener(activity, 2);
                problemMsg2.setPositiveButton(string8, clickListener5);
                String string9 = activity.getString(2131820637);
                RouterClickListener clickListener6 = new RouterClickListener(activity, 3);
                problemMsg2.setNegativeButton(string9, clickListener6);
                RouterCancelListener cancelListener3 = new RouterCancelListener(activity, 1);
                alertParams3.onCancelListener = cancelListener3;
                problemMsg2.show();
                return;
        }
    }
}
