/*
 * Reacts to the on/off switch of one of the two option groups on the device-config screen: mode 0
 * is the share group (group A) and any other mode is the app-mode group (group B). Turning a group
 * on turns the other group's switch off, disables the other group's options and enables its own.
 * If none of the given buttons is checked, it also checks that group's default radio. Turning a
 * group off only disables its options and leaves its radio choice as it is. All of this is skipped
 * while the activity's updatingSelection flag is set, and the listener raises that flag around its
 * own changes.
 */
package app.device.config;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.obnonix.app.ui.config.DeviceConfigActivity;

import databinding.ActivityDeviceConfigBinding;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class RadioCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
   public final int mode;
   public final DeviceConfigActivity activity;
   /**
    * The radios of this listener's own group, used only to see whether one of them is already
    * checked.
    */
   public final List buttons;

   public RadioCheckChangeListener(final DeviceConfigActivity activity, final List buttons, final int mode) {
      this.mode = mode;
      this.activity = activity;
      this.buttons = buttons;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      DeviceConfigActivity activity;
      Iterator iterator;
      switch (this.mode) {
         case 0:
            activity = this.activity;
            // Ignored while DeviceEntityBinder or another flag-setting listener is changing views
            // in code.
            if (!activity.updatingSelection) {
               if (checked) {
                  ActivityDeviceConfigBinding binding = activity.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  // enabling group A turns group B off
                  if (binding.modeSwitch.isChecked()) {
                     // The flag is raised around unchecking the other switch so that listeners
                     // honouring it do nothing. This code then disables the other group's options
                     // itself.
                     activity.updatingSelection = true;
                     binding = activity.binding;
                     if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                     }

                     binding.modeSwitch.setChecked(false);
                     binding = activity.binding;
                     if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                     }

                     DeviceConfigActivity.disableViews(binding.modeOptions);
                     activity.updatingSelection = false;
                  }

                  binding = activity.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  DeviceConfigActivity.enableViews(binding.shareOptions);
                  // An empty list also ends with noneChecked true, which leads to the default
                  // radio being checked.
                  List groupButtons = this.buttons;

                  boolean noneChecked;
                  findChecked: {
                     if (!groupButtons.isEmpty()) {
                        iterator = groupButtons.iterator();

                        while(iterator.hasNext()) {
                           if (((RadioButton)iterator.next()).isChecked()) {
                              noneChecked = false;
                              break findChecked;
                           }
                        }
                     }

                     noneChecked = true;
                  }

                  // select a default option when none is checked yet
                  if (noneChecked) {
                     // Flagged so the default radio's change is ignored by listeners that check
                     // the flag. For example, turning share on with no radio checked selects
                     // social share.
                     activity.updatingSelection = true;
                     binding = activity.binding;
                     if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                     }

                     binding.socialShareRadio.setChecked(true);
                     activity.updatingSelection = false;
                  }
               } else {
                  ActivityDeviceConfigBinding binding = activity.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  // Turning the switch off disables the options but keeps the checked radio, so
                  // turning it back on finds a selection and restores that choice.
                  DeviceConfigActivity.disableViews(binding.shareOptions);
               }
            }
            break;
         default:
            activity = this.activity;
            // Group B mirrors group A, with the switches and option containers swapped.
            if (!activity.updatingSelection) {
               if (checked) {
                  ActivityDeviceConfigBinding binding = activity.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  // enabling group B turns group A off
                  if (binding.shareSwitch.isChecked()) {
                     activity.updatingSelection = true;
                     binding = activity.binding;
                     if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                     }

                     binding.shareSwitch.setChecked(false);
                     binding = activity.binding;
                     if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                     }

                     DeviceConfigActivity.disableViews(binding.shareOptions);
                     activity.updatingSelection = false;
                  }

                  binding = activity.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  DeviceConfigActivity.enableViews(binding.modeOptions);
                  List groupButtons = this.buttons;

                  boolean noneChecked;
                  findChecked: {
                     if (!groupButtons.isEmpty()) {
                        iterator = groupButtons.iterator();

                        while(iterator.hasNext()) {
                           if (((RadioButton)iterator.next()).isChecked()) {
                              noneChecked = false;
                              break findChecked;
                           }
                        }
                     }

                     noneChecked = true;
                  }

                  if (noneChecked) {
                     activity.updatingSelection = true;
                     binding = activity.binding;
                     if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                     }

                     // The default for group B is the shortcut radio.
                     binding.shortcutRadio.setChecked(true);
                     activity.updatingSelection = false;
                  }
               } else {
                  ActivityDeviceConfigBinding binding = activity.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  // As with group A, the checked radio is kept.
                  DeviceConfigActivity.disableViews(binding.modeOptions);
               }
            }
      }

   }
}
