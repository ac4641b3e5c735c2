/*
 * Receives permission-request results for the router and either follows the link that was waiting
 * on the permission or explains how to grant it. The activity's linkPath holds the pending link,
 * and each branch reads and clears it, so a link is followed at most once. Code 0 handles the
 * location map result, code 1 the microphone boolean and any other code the notification boolean.
 * When the link isn't followed, a dialog may offer the app settings, wired to RouterClickListener
 * and RouterCancelListener codes.
 */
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

public final class RouterPermissionCallback implements ActivityResultCallback {
    /**
     * This code selects the branch and also the shape of the result: a Map for 0 and a Boolean for
     * the rest, so a mismatch fails the cast.
     */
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
                // Either fine or coarse location is enough. A missing key and a false value both
                // count as not granted.
                boolean locationGranted = true;
                if (!Intrinsics.areEqual(result.get("android.permission.ACCESS_FINE_LOCATION"), Boolean.TRUE) && !Intrinsics.areEqual(result.get("android.permission.ACCESS_COARSE_LOCATION"), Boolean.TRUE)) {
                    locationGranted = false;
                }
                final String locationLink = activity.linkPath;
                // Cleared before the outcome is checked, so the link is consumed on refusal as
                // well as on grant.
                activity.linkPath = null;
                if (locationGranted && locationLink != null && !StringsKt.isBlank(locationLink)) {
                    // Location links go through LocationRouteAction on the activity's lifecycle
                    // scope rather than processLink, so the launched work is cancelled if the
                    // activity is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LocationRouteAction(activity, locationLink, null));
                    return;
                }
                // The dialog appears only when both location permissions are denied with no
                // rationale to show. For example, fine denied without rationale makes
                // shouldShowFine true, and coarse denied without rationale makes shouldShowCoarse
                // false, so the check below falls through to the dialog. If coarse is granted or
                // its rationale can still be shown, the user goes to main instead.
                boolean shouldShowFine = ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && !activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION");
                boolean shouldShowCoarse = ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED || activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION");
                if (!shouldShowFine || shouldShowCoarse) {
                    activity.navigateToMain();
                    return;
                }
                AlertDialog.Builder locationDialog = new AlertDialog.Builder(activity);
                String locationTitle = activity.getString(R.string.shortcut_permission_title);
                AlertController.AlertParams locationParams = (AlertController.AlertParams) locationDialog.P;
                locationParams.mTitle = locationTitle;
                locationParams.mMessage = activity.getString(R.string.shortcut_location_needed);
                String locationSettingsLabel = activity.getString(R.string.btn_go_settings);
                // Settings uses code 6 (app details screen, then main). The cancel button uses
                // code 7 and dismissal uses cancel code 3, and both go to main.
                RouterClickListener locationSettingsListener = new RouterClickListener(activity, 6);
                locationDialog.setPositiveButton(locationSettingsLabel, locationSettingsListener);
                String locationCancelLabel = activity.getString(R.string.btn_cancel);
                RouterClickListener locationCancelButtonListener = new RouterClickListener(activity, 7);
                locationDialog.setNegativeButton(locationCancelLabel, locationCancelButtonListener);
                RouterCancelListener locationCancelListener = new RouterCancelListener(activity, 3);
                locationParams.mOnCancelListener = locationCancelListener;
                locationDialog.show();
                return;
            case 1:
                boolean audioGranted = ((Boolean) obj).booleanValue();
                final String audioLink = activity.linkPath;
                activity.linkPath = null;
                // A granted permission with a non-blank link goes straight to processLink, here
                // and in the notification branch.
                if (audioGranted && audioLink != null && !StringsKt.isBlank(audioLink)) {
                    activity.processLink(audioLink);
                    return;
                }
                // Only a permission that is not granted and has no rationale to show brings up the
                // dialog. A grant with a blank link also reaches this check, finds isRejected
                // false and goes to main.
                boolean isRejected = ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED && !activity.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO");
                if (isRejected) {
                    AlertDialog.Builder audioDialog = new AlertDialog.Builder(activity);
                    String audioTitle = activity.getString(R.string.shortcut_permission_title);
                    AlertController.AlertParams audioParams = (AlertController.AlertParams) audioDialog.P;
                    audioParams.mTitle = audioTitle;
                    audioParams.mMessage = activity.getString(R.string.shortcut_mic_needed);
                    String audioSettingsLabel = activity.getString(R.string.btn_go_settings);
                    // Settings uses code 4 (app details, then main), while cancel button 5 and
                    // dismissal code 2 go to main.
                    RouterClickListener audioSettingsListener = new RouterClickListener(activity, 4);
                    audioDialog.setPositiveButton(audioSettingsLabel, audioSettingsListener);
                    String audioCancelLabel = activity.getString(R.string.btn_cancel);
                    RouterClickListener audioCancelButtonListener = new RouterClickListener(activity, 5);
                    audioDialog.setNegativeButton(audioCancelLabel, audioCancelButtonListener);
                    RouterCancelListener audioCancelListener = new RouterCancelListener(activity, 2);
                    audioParams.mOnCancelListener = audioCancelListener;
                    audioDialog.show();
                    return;
                }
                activity.navigateToMain();
                return;
            default:
                boolean notificationGranted = ((Boolean) obj).booleanValue();
                final String notificationLink = activity.linkPath;
                activity.linkPath = null;
                if (notificationGranted && notificationLink != null && !StringsKt.isBlank(notificationLink)) {
                    activity.processLink(notificationLink);
                    return;
                }
                // This branch has no rationale check, so every result that doesn't reach
                // processLink shows the dialog, including a grant with no link.
                AlertDialog.Builder notificationDialog = new AlertDialog.Builder(activity);
                String notificationTitle = activity.getString(R.string.shortcut_permission_title);
                AlertController.AlertParams notificationParams = (AlertController.AlertParams) notificationDialog.P;
                notificationParams.mTitle = notificationTitle;
                notificationParams.mMessage = activity.getString(R.string.shortcut_notifications_needed);
                String notificationSettingsLabel = activity.getString(R.string.btn_go_settings);
                // Settings uses code 2, which opens this app's notification settings and then goes
                // to main. Cancel button 3 and dismissal code 1 go to main.
                RouterClickListener notificationSettingsListener = new RouterClickListener(activity, 2);
                notificationDialog.setPositiveButton(notificationSettingsLabel, notificationSettingsListener);
                String notificationCancelLabel = activity.getString(R.string.btn_cancel);
                RouterClickListener notificationCancelButtonListener = new RouterClickListener(activity, 3);
                notificationDialog.setNegativeButton(notificationCancelLabel, notificationCancelButtonListener);
                RouterCancelListener notificationCancelListener = new RouterCancelListener(activity, 1);
                notificationParams.mOnCancelListener = notificationCancelListener;
                notificationDialog.show();
                return;
        }
    }
}
