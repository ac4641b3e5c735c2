/*
 * Adapts a Kotlin no-argument function to a dialog button listener, so a click runs the stored
 * action whatever dialog or button index is passed.
 */
package app.cloud;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DialogClickAction implements DialogInterface.OnClickListener {
   public final int kind;
   public final Function0 action;

   public DialogClickAction(int kind, Function0 action) {
      this.kind = kind;
      this.action = action;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Every kind value leads to the same call, so kind does not change what a click does.
      switch (this.kind) {
         case 0:
            this.action.invoke();
            return;
         default:
            this.action.invoke();
            return;
      }
   }
}
