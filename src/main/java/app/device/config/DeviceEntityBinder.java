/*
 * Acts as a one-argument callback for the device-config screen, with its behaviour chosen by the
 * kind fixed at construction. Kind 0 takes a DeviceEntity and redraws the screen from it: the
 * model name, the UID, and two mutually exclusive option groups. Each group has an on/off switch,
 * an options container and a set of radio buttons. Any other kind treats the value as a String and
 * shows it as a short toast. The activity's updatingSelection flag stays true while switches and
 * radios are set, so RadioCheckChangeListener and RadioGroupClickListener, which check it, ignore
 * these changes made in code.
 */
package app.device.config;

import android.widget.RadioButton;
import android.widget.Toast;

import com.obnonix.app.data.local.db.entity.DeviceEntity;
import com.obnonix.app.ui.config.DeviceConfigActivity;

import databinding.ActivityDeviceConfigBinding;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceEntityBinder implements Function1 {
   /**
    * Selects the branch in invoke: 0 binds a device and anything else shows a message.
    */
   public final int kind;
   public final DeviceConfigActivity activity;

   public DeviceEntityBinder(final DeviceConfigActivity activity, final int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      DeviceConfigActivity activity = this.activity;
      ActivityDeviceConfigBinding binding;
      switch (this.kind) {
         case 0:
            DeviceEntity entity = (DeviceEntity)value;
            // A null entity changes nothing on screen and does not capture the initial state
            // either.
            if (entity != null) {
               String groupAFunc = entity.getGroupAFunc();
               String groupBFunc = entity.getGroupBFunc();
               // the groups are exclusive; group A wins when both are set
               if (groupAFunc != null && groupBFunc != null) {
                  // For example, groupAFunc "udisk_share" with groupBFunc "memo" is bound as share
                  // switch on with udisk share checked, and mode switch off with its options
                  // disabled and cleared.
                  groupBFunc = null;
               }

               // Only the first non-null entity is recorded, after the exclusivity rule above, so
               // later emissions do not overwrite the stored initial share type and app mode.
               if (!activity.initialStateCaptured) {
                  activity.initialShareType = groupAFunc;
                  activity.initialAppMode = groupBFunc;
                  activity.initialStateCaptured = true;
               }

               binding = activity.binding;
               if (binding == null) {
                  // binding is read again before each use. If it is still unset, this throws
                  // Kotlin's uninitialized-property exception rather than a NullPointerException.
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               binding.deviceModelText.setText(entity.getSkuName());
               binding = activity.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               binding.uidText.setText("UID: " + entity.getUid());
               // Raised before any switch or radio is touched and lowered only at the end, so
               // every setChecked below happens while the listeners that honour the flag stand
               // aside.
               activity.updatingSelection = true;
               binding = activity.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               // The group A radios, which are all cleared together when group A has no function.
               Iterable groupAButtons = CollectionsKt.listOf(new RadioButton[]{binding.socialShareRadio, binding.udiskShareRadio, binding.udiskReceiveRadio});
               binding = activity.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               // The group B radios, which are cleared together in the same way.
               Iterable groupBButtons = CollectionsKt.listOf(new RadioButton[]{binding.shortcutRadio, binding.aiTaskRadio, binding.bookmarkRadio, binding.memoRadio});
               // With no group A function, the switch is turned off, the options are disabled and
               // every group A radio is unchecked.
               if (groupAFunc == null) {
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
                  for (RadioButton button : (Iterable<RadioButton>)groupAButtons) {
                     button.setChecked(false);
                  }
               } else {
                  binding = activity.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  binding.shareSwitch.setChecked(true);
                  binding = activity.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  DeviceConfigActivity.enableViews(binding.shareOptions);
                  // Only the radio whose value matches is checked. A value not listed here leaves
                  // the switch on and the options enabled, with no radio set by this code.
                  switch (groupAFunc) {
                     case "udisk_receive":
                        binding = activity.binding;
                        if (binding == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("binding");
                           throw null;
                        }

                        binding.udiskReceiveRadio.setChecked(true);
                        break;
                     case "social_share":
                        binding = activity.binding;
                        if (binding == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("binding");
                           throw null;
                        }

                        binding.socialShareRadio.setChecked(true);
                        break;
                     case "udisk_share":
                        binding = activity.binding;
                        if (binding == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("binding");
                           throw null;
                        }

                        binding.udiskShareRadio.setChecked(true);
                        break;
                     default:
                        break;
                  }
               }

               // Same pattern for group B. Because of the exclusivity rule, at most one of the two
               // switches ends up checked.
               if (groupBFunc == null) {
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
                  for (RadioButton button : (Iterable<RadioButton>)groupBButtons) {
                     button.setChecked(false);
                  }
               } else {
                  binding = activity.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  binding.modeSwitch.setChecked(true);
                  binding = activity.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  DeviceConfigActivity.enableViews(binding.modeOptions);
                  // Matches the four group B values to their radios. Any other value checks none
                  // of them.
                  switch (groupBFunc) {
                     case "ai_task":
                        binding = activity.binding;
                        if (binding == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("binding");
                           throw null;
                        }

                        binding.aiTaskRadio.setChecked(true);
                        break;
                     case "bookmark":
                        binding = activity.binding;
                        if (binding == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("binding");
                           throw null;
                        }

                        binding.bookmarkRadio.setChecked(true);
                        break;
                     case "memo":
                        binding = activity.binding;
                        if (binding == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("binding");
                           throw null;
                        }

                        binding.memoRadio.setChecked(true);
                        break;
                     case "shortcut":
                        binding = activity.binding;
                        if (binding == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("binding");
                           throw null;
                        }

                        binding.shortcutRadio.setChecked(true);
                        break;
                     default:
                        break;
                  }
               }

               // Lowered only after both groups are set, so the listeners react to user input
               // again.
               activity.updatingSelection = false;
            }

            return unit;
         default:
            // Any kind other than 0 expects a String, which is shown with the activity as the
            // context.
            String message = (String)value;
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            return unit;
      }
   }
}
