/*
 * Runs one fixed step on the device-config screen when a dialog button is pressed, chosen by the
 * action code given at construction; the button index passed to onClick is not used. Most codes
 * open a system settings page, show a denial toast or hand control back to the activity. Code 11
 * starts deactivating the device in the background. PermissionResultHandler uses codes 3, 4 and 10
 * for its go-to-settings buttons.
 */
package app.device.config;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.obnonix.app.R;
import com.obnonix.app.ui.config.DeviceConfigActivity;

import app.callbacks.UiCallbackTask;
import app.nfc.ActionSupplier;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Maps a dialog button to an action by its fixed code. Codes 2 and 9, and 3 and 10, do the same
 * thing; any code not listed waits for the ring, as code 0 does.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
   public final int action;
   public final DeviceConfigActivity activity;

   public DialogActionListener(final DeviceConfigActivity activity, final int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      DeviceConfigActivity activity = this.activity;
      switch (this.action) {
         case 0:
            activity.showNfcWaitingDialog();
            break;
         case 1:
            DeviceConfigActivity.leaveWithoutSaving(activity);
            break;
         case 2:
            activity.startActivity(new Intent("android.settings.NFC_SETTINGS"));
            break;
         case 3:
            activity.openAppSettings();
            break;
         case 4:
            Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            // The app notification settings page needs the package name as an extra so that it
            // opens this app's own page.
            intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
            activity.startActivity(intent);
            break;
         case 5:
            Intrinsics.checkNotNullParameter(activity, "activity");
            activity.startActivity(new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"));
            break;
         case 6:
            Toast.makeText(activity, activity.getString(R.string.shortcut_dnd_denied), Toast.LENGTH_SHORT).show();
            break;
         case 7:
            Intrinsics.checkNotNullParameter(activity, "activity");
            // The write-settings page is opened for this app by passing a package: URI built from
            // the package name.
            activity.startActivity(new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.parse("package:" + activity.getPackageName())));
            break;
         case 8:
            Toast.makeText(activity, activity.getString(R.string.shortcut_write_settings_denied), Toast.LENGTH_SHORT).show();
            break;
         case 9:
            activity.startActivity(new Intent("android.settings.NFC_SETTINGS"));
            break;
         case 10:
            activity.openAppSettings();
            break;
         case 11:
            // non-cancelable progress dialog while the request runs
            int padding = (int)(16.0F * activity.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(padding * 2, padding, padding * 2, padding);
            ProgressBar progressBar = new ProgressBar(activity);
            progressBar.setIndeterminate(true);
            TextView textView = new TextView(activity);
            textView.setText(activity.getString(R.string.common_processing));
            textView.setTextSize(14.0F);
            textView.setPadding(padding, 0, 0, 0);
            layout.addView(progressBar);
            layout.addView(textView);
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity);
            AlertController.AlertParams params = dialogBuilder.P;
            params.mView = layout;
            // Not cancelable, so back or a tap outside cannot dismiss it. Both callbacks built
            // below are given this dialog.
            params.mCancelable = false;
            Dialog dialog = dialogBuilder.create();
            dialog.show();
            DeviceViewModel viewModel = activity.getViewModel();
            String uid = activity.deviceUid;
            ActionSupplier actionSupplier = new ActionSupplier(dialog, activity, 1);
            UiCallbackTask uiCallbackTask = new UiCallbackTask(dialog, activity, 5);
            // getClass serves as a null check on the view model. A null deviceUid then throws at
            // the next line, before any task is launched.
            viewModel.getClass();
            Intrinsics.checkNotNullParameter(uid, "uid");
            // The deactivate request runs on the IO dispatcher in the view model's scope, so it is
            // cancelled when the view model is cleared. The two callbacks built above are passed
            // to it.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeviceDeactivateTask(viewModel, uid, actionSupplier, uiCallbackTask, null));
            break;
         default:
            activity.showNfcWaitingDialog();
      }

   }
}
