package app.device.config;

import android.widget.Toast;

import androidx.lifecycle.Q_2;

import com.obnonix.app.ui.config.DeviceConfigActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Map;

/**
 * Handles permission results and, on a grant, runs the function the user was waiting for. Mode 0
 * handles location (a map of results), mode 1 record audio, and any other mode a single boolean
 * grant.
 */
public final class PermissionResultHandler implements d.b_2 {
   public final int mode;
   public final DeviceConfigActivity activity;

   public PermissionResultHandler(final DeviceConfigActivity activity, final int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void a(final Object value) {
      DeviceConfigActivity activity = this.activity;
      switch (this.mode) {
         case 0: {
            Map result = (Map)value;
            Intrinsics.checkNotNullParameter(result, "result");
            // Either fine or coarse location is enough.
            boolean granted = Intrinsics.areEqual(result.get("android.permission.ACCESS_FINE_LOCATION"), Boolean.TRUE)
                  || Intrinsics.areEqual(result.get("android.permission.ACCESS_COARSE_LOCATION"), Boolean.TRUE);
            // The pending function is cleared before it is checked, so a denied or repeated result
            // can never run it later.
            String pending = activity.pendingFunction;
            activity.pendingFunction = null;
            if (granted && pending != null && !StringsKt.isBlank(pending)) {
               // On a grant, the pending function runs as a task launched on the activity's
               // lifecycle scope.
               d3.y_2.o(Q_2.e(activity), null, new ShortcutLaunchTask(activity, pending, null), 3);
            } else {
               // "never ask again": the user can only grant it in the system settings
               boolean fineDenied = H0.a_2.k(activity, "android.permission.ACCESS_FINE_LOCATION") != 0
                     && !activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION");
               boolean coarseDenied = H0.a_2.k(activity, "android.permission.ACCESS_COARSE_LOCATION") != 0
                     && !activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION");
               // The settings dialog is shown only when both permissions are blocked; if either
               // can still be asked for, a toast is enough.
               if (fineDenied && coarseDenied) {
                  M.i builder = new M.i(activity);
                  String title = activity.getString(2131821350);
                  h.c_2 params = (h.c_2)builder.b;
                  params.d = title;
                  params.f = activity.getString(2131821331);
                  builder.n(activity.getString(2131820641), new DialogActionListener(activity, 3));
                  builder.l(activity.getString(2131820637), null);
                  builder.p();
               } else {
                  Toast.makeText(activity, activity.getString(2131821330), 0).show();
               }
            }
            return;
         }
         case 1: {
            boolean granted = (Boolean)value;
            String pending = activity.pendingFunction;
            activity.pendingFunction = null;
            if (granted && pending != null && !StringsKt.isBlank(pending)) {
               activity.runFunction(pending);
            } else if (H0.a_2.k(activity, "android.permission.RECORD_AUDIO") != 0
                  && !activity.shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO")) {
               M.i builder = new M.i(activity);
               String title = activity.getString(2131821350);
               h.c_2 params = (h.c_2)builder.b;
               params.d = title;
               params.f = activity.getString(2131821339);
               // Action 10 opens the app's settings page.
               builder.n(activity.getString(2131820641), new DialogActionListener(activity, 10));
               builder.l(activity.getString(2131820637), null);
               builder.p();
            } else {
               Toast.makeText(activity, activity.getString(2131821338), 0).show();
            }
            return;
         }
         // Here there is no check for rationale, so every denial shows the dialog that links to
         // notification settings (action 4).
         default: {
            boolean granted = (Boolean)value;
            String pending = activity.pendingFunction;
            activity.pendingFunction = null;
            if (granted && pending != null && !StringsKt.isBlank(pending)) {
               activity.runFunction(pending);
            } else {
               M.i builder = new M.i(activity);
               String title = activity.getString(2131821350);
               h.c_2 params = (h.c_2)builder.b;
               params.d = title;
               params.f = activity.getString(2131821341);
               builder.n(activity.getString(2131820641), new DialogActionListener(activity, 4));
               builder.l(activity.getString(2131820637), null);
               builder.p();
            }
            return;
         }
      }
   }
}
