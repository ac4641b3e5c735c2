/*
 * Supplies one of an AiTaskActivity's ViewModel values on demand, chosen by kind. The same
 * zero-argument function class can therefore serve as the factory, the store or the
 * creation-extras source for a ViewModel lookup.
 */
package app.ai.coroutines;

import com.obnonix.app.ui.ai.AiTaskActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityValueSupplier extends Lambda implements Function0 {
    public final int kind;
    public final AiTaskActivity activity;

    public ActivityValueSupplier(AiTaskActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        AiTaskActivity activity = this.activity;
        // Kind 0 yields the default factory and kind 1 the store; any other value yields the
        // creation extras.
        switch (kind) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
