/*
 * Shows download progress as the title of an existing dialog. Each instance carries a single
 * percentage, and invoke runs a copy of the job at once because nothing suspends.
 */
package app.cloud;

import com.obnonix.app.R;

import androidx.appcompat.app.AlertDialog;
import app.ui.base.InsetAwareActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UpdateProgressTextJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final AlertDialog dialog;
   public final InsetAwareActivity context;
   public final int percent;

   public UpdateProgressTextJob(AlertDialog dialog, InsetAwareActivity context, int percent, Continuation completion) {
      super(2, completion);
      this.dialog = dialog;
      this.context = context;
      this.percent = percent;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      CoroutineScope coroutineScope = (CoroutineScope) scope;
      UpdateProgressTextJob job = (UpdateProgressTextJob) this.create(coroutineScope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new UpdateProgressTextJob(this.dialog, this.context, this.percent, completion);
   }

   @Override
   public final Object invokeSuspend(Object rawResult) {
      ResultKt.throwOnFailure(rawResult);
      // Example: a percent of 42 gives the downloading text, a space, then "42%". The value is not
      // clamped here, so any int the caller passes appears as it is.
      String percentageText = this.context.getString(R.string.downloading) + " " + this.percent + "%";
      // Updates the dialog title in place; the text is kept even if the title view is not built
      // yet, and a title view already shown is updated straight away.
      this.dialog.setTitle(percentageText);

      return Unit.INSTANCE;
   }
}
