/*
 * Posts the device-update error text to mutableEvent, the LiveData that DeviceViewModel also
 * exposes as event. invoke builds a fresh copy through create and runs its body at once without
 * suspending.
 */
package app.device.config;

import com.obnonix.app.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShowErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final DeviceViewModel viewModel;

   public ShowErrorCoroutine(final DeviceViewModel viewModel, final Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(final Object scope, final Object continuation) {
      ShowErrorCoroutine coroutine = (ShowErrorCoroutine)this.create(scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(final Object value, final Continuation continuation) {
      return new ShowErrorCoroutine(this.viewModel, continuation);
   }

   @Override
   public final Object invokeSuspend(final Object state) {
      ResultKt.throwOnFailure(state);
      DeviceViewModel viewModel = this.viewModel;
      // setValue is only allowed on the main thread, so this must be launched on the main
      // dispatcher. Observers see the new text at once, and it replaces any earlier message.
      viewModel.mutableEvent.setValue(viewModel.getApplication().getString(R.string.device_update_error));
      return Unit.INSTANCE;
   }
}
