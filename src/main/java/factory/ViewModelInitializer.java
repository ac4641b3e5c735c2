package factory;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.device.config.DeviceViewModel;
import kotlin.jvm.functions.Function0;

/**
 * The view model a screen creates lazily on first use (its "by viewModels()"), from the screen's own store; the
 * number picks the view model: 2 is the device config screen's DeviceViewModel.
 */
public final class ViewModelInitializer implements Function0<Object> {

    private final int which;
    private final ViewModelStoreOwner owner;

    public ViewModelInitializer(int which, ViewModelStoreOwner owner) {
        this.which = which;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        switch (which) {
            case 2:
                // ViewModelProvider returns the instance already in owner's store, so later calls
                // on the same owner share one DeviceViewModel.
                return new ViewModelProvider(owner).get(DeviceViewModel.class);
            default:
                // Any other number fails here on first use, not when the initializer is built.
                throw new IllegalStateException("ViewModelInitializer: unknown case " + which);
        }
    }
}
