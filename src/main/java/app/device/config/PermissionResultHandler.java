/*
 * Handles the results of the runtime permission requests made on the way to running a shortcut,
 * with the mode fixed at construction. Mode 0 handles location, which arrives as a map from
 * permission name to a granted flag. Mode 1 handles the microphone, and any other mode handles a
 * single permission whose denial points to the notification settings. Each branch first takes and
 * clears the activity's pendingUid, so only one result can use a uid. A grant with a non-blank uid
 * moves on; otherwise the user is sent towards settings or told by a toast.
 */
package app.device.config;

import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.obnonix.app.R;
import com.obnonix.app.ui.config.DeviceConfigActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Map;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PermissionResultHandler implements ActivityResultCallback {
   public final int mode;
   public final DeviceConfigActivity activity;

   public PermissionResultHandler(final DeviceConfigActivity activity, final int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onActivityResult(final Object value) {
      DeviceConfigActivity activity = this.activity;
      switch (this.mode) {
         case 0: {
            Map result = (Map)value;
            Intrinsics.checkNotNullParameter(result, "result");
            // Either location permission is enough: fine denied with coarse granted still counts
            // as granted. A key missing from the map reads as null and counts as not granted.
            boolean granted = Intrinsics.areEqual(result.get("android.permission.ACCESS_FINE_LOCATION"), Boolean.TRUE)
                  || Intrinsics.areEqual(result.get("android.permission.ACCESS_COARSE_LOCATION"), Boolean.TRUE);
            String pending = activity.pendingUid;
            activity.pendingUid = null;
            if (granted && pending != null && !StringsKt.isBlank(pending)) {
               // Runs in the activity's lifecycle scope, so it is cancelled when the activity is
               // destroyed.
               BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShortcutLaunchTask(activity, pending, null));
            } else {
               // "never ask again": the user can only grant it in the system settings
               boolean fineDenied = ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                     && !activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION");
               boolean coarseDenied = ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED
                     && !activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION");
               // The settings dialog appears only when both permissions are in that state. If
               // either can still be asked for, a toast reports the denial instead.
               if (fineDenied && coarseDenied) {
                  AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                  String title = activity.getString(R.string.shortcut_permission_title);
                  AlertController.AlertParams params = builder.P;
                  params.mTitle = title;
                  params.mMessage = activity.getString(R.string.shortcut_location_needed);
                  // Code 3 opens this app's settings page. A null negative listener just dismisses
                  // the dialog.
                  builder.setPositiveButton(activity.getString(R.string.btn_go_settings), new DialogActionListener(activity, 3));
                  builder.setNegativeButton(activity.getString(R.string.btn_cancel), null);
                  builder.show();
               } else {
                  Toast.makeText(activity, activity.getString(R.string.shortcut_location_denied), Toast.LENGTH_SHORT).show();
               }
            }
            return;
         }
         case 1: {
            // A single-permission result, where value is the granted flag.
            boolean granted = (Boolean)value;
            String pending = activity.pendingUid;
            activity.pendingUid = null;
            // A grant calls requestShortcutPermissions again with the same uid.
            if (granted && pending != null && !StringsKt.isBlank(pending)) {
               activity.requestShortcutPermissions(pending);
            } else if (ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED
                  && !activity.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
               // RECORD_AUDIO is not granted and no rationale can be shown, so the app settings
               // page is offered through code 10.
               AlertDialog.Builder builder = new AlertDialog.Builder(activity);
               String title = activity.getString(R.string.shortcut_permission_title);
               AlertController.AlertParams params = builder.P;
               params.mTitle = title;
               params.mMessage = activity.getString(R.string.shortcut_mic_needed);
               builder.setPositiveButton(activity.getString(R.string.btn_go_settings), new DialogActionListener(activity, 10));
               builder.setNegativeButton(activity.getString(R.string.btn_cancel), null);
               builder.show();
            } else {
               // Denied but still askable, so only a toast is shown, with no dialog.
               Toast.makeText(activity, activity.getString(R.string.shortcut_mic_denied), Toast.LENGTH_SHORT).show();
            }
            return;
         }
         default: {
            boolean granted = (Boolean)value;
            String pending = activity.pendingUid;
            activity.pendingUid = null;
            if (granted && pending != null && !StringsKt.isBlank(pending)) {
               activity.requestShortcutPermissions(pending);
            } else {
               // Unlike the other modes, every denial here shows the settings dialog without a
               // rationale check. Code 4 opens this app's notification settings.
               AlertDialog.Builder builder = new AlertDialog.Builder(activity);
               String title = activity.getString(R.string.shortcut_permission_title);
               AlertController.AlertParams params = builder.P;
               params.mTitle = title;
               params.mMessage = activity.getString(R.string.shortcut_notifications_needed);
               builder.setPositiveButton(activity.getString(R.string.btn_go_settings), new DialogActionListener(activity, 4));
               builder.setNegativeButton(activity.getString(R.string.btn_cancel), null);
               builder.show();
            }
            return;
         }
      }
   }
}
