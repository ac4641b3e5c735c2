/*
 * Handles a failed download on the UI thread side by closing the given dialog, showing a short
 * toast with the download-failed string, and then running onDismiss. Nothing suspends, so invoke
 * completes the job in one call.
 */
package app.cloud;

import com.obnonix.app.R;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import app.ui.base.InsetAwareActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowFailureToastJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final AlertDialog dialog;
   public final InsetAwareActivity context;
   public final Function0 onDismiss;

   public ShowFailureToastJob(AlertDialog dialog, InsetAwareActivity context, Function0 onDismiss, Continuation completion) {
      super(2, completion);
      this.dialog = dialog;
      this.context = context;
      this.onDismiss = onDismiss;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      CoroutineScope coroutineScope = (CoroutineScope) scope;
      ShowFailureToastJob job = (ShowFailureToastJob) this.create(coroutineScope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      // Because the job has no suspension point, it finishes inside this call, and invoke returns
      // Unit whatever invokeSuspend produced.
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ShowFailureToastJob(this.dialog, this.context, this.onDismiss, completion);
   }

   @Override
   public final Object invokeSuspend(Object rawResult) {
      // throwOnFailure rethrows if the job was resumed with a failed result, before any dialog or
      // toast is touched.
      ResultKt.throwOnFailure(rawResult);
      this.dialog.dismiss();
      Toast.makeText(this.context, R.string.download_failed, Toast.LENGTH_SHORT).show();
      // onDismiss runs last, after the dialog is gone and the toast has been queued.
      this.onDismiss.invoke();
      return Unit.INSTANCE;
   }
}
