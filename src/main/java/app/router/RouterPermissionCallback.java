package app.router;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AlertController;

import androidx.core.content.ContextCompat;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultCallback;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.text.StringsKt;

import com.obnonix.app.R;
import com.obnonix.app.ui.router.AppLinksRouterActivity;

import java.util.Map;

/**
 * Handles permission results for the router; action 0 expects a map of permission to granted flag,
 * and every other action expects a single Boolean.
 */
public final class RouterPermissionCallback implements ActivityResultCallback {
    public final int action;
    public final AppLinksRouterActivity activity;

    public RouterPermissionCallback(AppLinksRouterActivity appLinksRouterActivity, int action) {
        this.action = action;
        this.activity = appLinksRouterActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        final AppLinksRouterActivity activity = this.activity;
        switch (action) {
            case 0:
                Map result = (Map) obj;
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
                if (locationGranted && link != null && !StringsKt.isBlank(link)) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LocationRouteAction(activity, link, null));
                    return;
                }
                // Denied with no rationale allowed means the user blocked it for good, so the app
                // cannot ask again and can only point to settings.
                boolean shouldShowFine = ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && !activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION");
                boolean shouldShowCoarse = ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED || activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION");
                // The settings dialog appears only when fine location is blocked for good and
                // coarse location is neither granted nor still askable; otherwise the app returns
                // to main.
                if (!shouldShowFine || shouldShowCoarse) {
                    activity.navigateToMain();
                    return;
                }
                AlertDialog.Builder settingsMsg = new AlertDialog.Builder(activity);
                String string = activity.getString(R.string.shortcut_permission_title);
                AlertController.AlertParams alertParams = (AlertController.AlertParams) settingsMsg.P;
                alertParams.mTitle = string;
                alertParams.mMessage = activity.getString(R.string.shortcut_location_needed);
                String string2 = activity.getString(R.string.btn_go_settings);
                // Positive (6) opens app details, negative (7) returns to main, and cancel returns
                // to main as well.
                RouterClickListener clickListener = new RouterClickListener(activity, 6);
                settingsMsg.setPositiveButton(string2, clickListener);
                String string3 = activity.getString(R.string.btn_cancel);
                RouterClickListener clickListener2 = new RouterClickListener(activity, 7);
                settingsMsg.setNegativeButton(string3, clickListener2);
                RouterCancelListener cancelListener = new RouterCancelListener(activity, 3);
                alertParams.mOnCancelListener = cancelListener;
                settingsMsg.show();
                return;
            case 1:
                boolean granted = ((Boolean) obj).booleanValue();
                final String link2 = activity.linkPath;
                activity.linkPath = null;
                if (granted && link2 != null && !StringsKt.isBlank(link2)) {
                    activity.processLink(link2);
                    return;
                }
                // The settings dialog only shows when the audio permission is blocked for good; a
                // plain denial goes back to main.
                boolean isRejected = ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED && !activity.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO");
                if (isRejected) {
                    AlertDialog.Builder problemMsg = new AlertDialog.Builder(activity);
                    String string4 = activity.getString(R.string.shortcut_permission_title);
                    AlertController.AlertParams alertParams2 = (AlertController.AlertParams) problemMsg.P;
                    alertParams2.mTitle = string4;
                    alertParams2.mMessage = activity.getString(R.string.shortcut_mic_needed);
                    String string5 = activity.getString(R.string.btn_go_settings);
                    RouterClickListener clickListener3 = new RouterClickListener(activity, 4);
                    problemMsg.setPositiveButton(string5, clickListener3);
                    String string6 = activity.getString(R.string.btn_cancel);
                    RouterClickListener clickListener4 = new RouterClickListener(activity, 5);
                    problemMsg.setNegativeButton(string6, clickListener4);
                    RouterCancelListener cancelListener2 = new RouterCancelListener(activity, 2);
                    alertParams2.mOnCancelListener = cancelListener2;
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
                if (granted2 && link3 != null && !StringsKt.isBlank(link3)) {
                    activity.processLink(link3);
                    return;
                }
                AlertDialog.Builder problemMsg2 = new AlertDialog.Builder(activity);
                String string7 = activity.getString(R.string.shortcut_permission_title);
                AlertController.AlertParams alertParams3 = (AlertController.AlertParams) problemMsg2.P;
                alertParams3.mTitle = string7;
                alertParams3.mMessage = activity.getString(R.string.shortcut_notifications_needed);
                String string8 = activity.getString(R.string.btn_go_settings);
                // Positive (2) opens notification settings for this package and then main.
                RouterClickListener clickListener5 = new RouterClickListener(activity, 2);
                problemMsg2.setPositiveButton(string8, clickListener5);
                String string9 = activity.getString(R.string.btn_cancel);
                RouterClickListener clickListener6 = new RouterClickListener(activity, 3);
                problemMsg2.setNegativeButton(string9, clickListener6);
                RouterCancelListener cancelListener3 = new RouterCancelListener(activity, 1);
                alertParams3.mOnCancelListener = cancelListener3;
                problemMsg2.show();
                return;
        }
    }
}
