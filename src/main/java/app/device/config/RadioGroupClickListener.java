/*
 * Makes a list of radio buttons behave as one exclusive choice: clicking the source button checks
 * it and unchecks every other button in the list. Both modes do the same thing. The activity's
 * updatingSelection flag is raised for the loop so that change listeners honouring it ignore these
 * checks. A click that arrives while the flag is already set does nothing.
 */
package app.device.config;

import android.view.View;
import android.widget.RadioButton;

import com.obnonix.app.ui.config.DeviceConfigActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class RadioGroupClickListener implements View.OnClickListener {
   public final int mode;
   public final DeviceConfigActivity activity;
   public final List buttons;
   public final RadioButton source;

   /**
    * If source is not in buttons, the loop leaves every button unchecked.
    */
   public RadioGroupClickListener(final DeviceConfigActivity activity, final List buttons, final RadioButton source, final int mode) {
      this.mode = mode;
      this.activity = activity;
      this.buttons = buttons;
      this.source = source;
   }

   @Override
   public final void onClick(View view) {
      DeviceConfigActivity activity;
      Iterator iterator;
      RadioButton button;
      switch (this.mode) {
         case 0:
            activity = this.activity;
            if (!activity.updatingSelection) {
               activity.updatingSelection = true;
               iterator = this.buttons.iterator();

               // only the clicked button stays checked
               while(iterator.hasNext()) {
                  button = (RadioButton)iterator.next();
                  // For buttons a, b and c with source b, this sets false, true, false. The
                  // comparison uses equals, which for views is identity.
                  button.setChecked(Intrinsics.areEqual(button, this.source));
               }

               activity.updatingSelection = false;
            }
            break;
         default:
            activity = this.activity;
            if (!activity.updatingSelection) {
               activity.updatingSelection = true;
               iterator = this.buttons.iterator();

               while(iterator.hasNext()) {
                  button = (RadioButton)iterator.next();
                  button.setChecked(Intrinsics.areEqual(button, this.source));
               }

               activity.updatingSelection = false;
            }
      }

   }
}
