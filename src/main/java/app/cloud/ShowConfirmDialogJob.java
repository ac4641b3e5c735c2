/*
 * Replaces the given dialog with a prompt that cannot be cancelled and asks whether to install the
 * downloaded file now. The negative button, using the install string, hands the file to an
 * ActionClickListener. The positive button, using the later string, runs onConfirm through
 * DialogClickAction. Nothing here suspends, so invoke runs the whole job at once.
 */
package app.cloud;

import com.obnonix.app.R;

import java.io.File;

import androidx.appcompat.app.AlertDialog;
import app.nfc.ActionClickListener;
import app.ui.base.InsetAwareActivity;
import app.ui.dialog.MaterialAlertDialog;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowConfirmDialogJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final AlertDialog dialog;
   public final InsetAwareActivity activity;
   public final File file;
   public final Function0 onConfirm;

   public ShowConfirmDialogJob(AlertDialog dialog, InsetAwareActivity activity, File file, Function0 onConfirm, Continuation completion) {
      super(2, completion);
      this.dialog = dialog;
      this.activity = activity;
      this.file = file;
      this.onConfirm = onConfirm;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      CoroutineScope coroutineScope = (CoroutineScope) scope;
      ShowConfirmDialogJob job = (ShowConfirmDialogJob) this.create(coroutineScope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      // The value from invokeSuspend is dropped and invoke returns Unit.
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ShowConfirmDialogJob(this.dialog, this.activity, this.file, this.onConfirm, completion);
   }

   @Override
   public final Object invokeSuspend(Object rawResult) {
      ResultKt.throwOnFailure(rawResult);
      this.dialog.dismiss();
      InsetAwareActivity context = this.activity;
      MaterialAlertDialog builder = new MaterialAlertDialog(context);
      builder.setTitleById(R.string.update_install_title);
      builder.setMessageById(R.string.update_install_message);
      // With mCancelable false, the back button and touches outside the dialog do not close the
      // prompt, so the user has to pick one of the two buttons.
      builder.P.mCancelable = false;
      // Install is wired to the negative button and later to the positive button; swapping the ids
      // or the listeners swaps which button installs.
      builder.setNegativeButtonById(R.string.btn_install, new ActionClickListener(context, this.file, 12));
      // Kind 0 only picks a branch inside DialogClickAction, and either way onConfirm runs.
      builder.setPositiveButtonById(R.string.btn_later, new DialogClickAction(0, this.onConfirm));
      builder.show();
      return Unit.INSTANCE;
   }
}
