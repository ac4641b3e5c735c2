/*
 * Implements the Kotlin one-argument function that upload code calls with each progress value, and
 * writes it into the view model's shared progress LiveData.
 */
package app.social.share;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards an upload percent into the view model's progress value; every mode currently does the same
 * thing.
 */
public final class ViewModelCallback implements Function1 {
    public final int mode;
    public final ShareViewModel viewModel;

    public ViewModelCallback(ShareViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        Integer it = (Integer) obj;
        switch (mode) {
            case 0:
                // postValue can be called from a background upload thread; when several posts
                // arrive before the main thread runs, only the last percent is delivered.
                this.viewModel.mutableProgress.postValue(it);
                // Returns Unit to satisfy the Kotlin function contract.
                return Unit.INSTANCE;
            case 1:
                this.viewModel.mutableProgress.postValue(it);
                return Unit.INSTANCE;
            default:
                this.viewModel.mutableProgress.postValue(it);
                return Unit.INSTANCE;
        }
    }
}
