/*
 * Posts the save-rejected text to the view model's mutableEvent, the same LiveData that
 * ShowErrorCoroutine writes to, so observers of event can tell the two apart only by their text.
 * Like the error coroutine, it runs straight through without suspending.
 */
package app.device.config;

import com.obnonix.app.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShowStatusCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final DeviceViewModel viewModel;

   public ShowStatusCoroutine(final DeviceViewModel viewModel, final Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(final Object scope, final Object continuation) {
      ShowStatusCoroutine coroutine = (ShowStatusCoroutine)this.create(scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(final Object value, final Continuation continuation) {
      return new ShowStatusCoroutine(this.viewModel, continuation);
   }

   @Override
   public final Object invokeSuspend(final Object state) {
      ResultKt.throwOnFailure(state);
      DeviceViewModel viewModel = this.viewModel;
      // Like ShowErrorCoroutine, this uses setValue, so launching it off the main thread throws.
      // The new text replaces any earlier value for observers.
      viewModel.mutableEvent.setValue(viewModel.getApplication().getString(R.string.save_rejected));
      return Unit.INSTANCE;
   }
}
