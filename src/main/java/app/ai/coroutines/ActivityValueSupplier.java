package app.ai.coroutines;

import com.obnonix.app.ui.ai.AiTaskActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazily supplies a value from the activity; the id selects which of its accessors is called, with
 * any id above 1 using the last.
 */
public final class ActivityValueSupplier extends Lambda implements Function0 {
    public final int $r8$classId;
    public final AiTaskActivity f$0;

    public ActivityValueSupplier(AiTaskActivity aiTaskActivity, int i) {
        super(0);
        this.$r8$classId = i;
        this.f$0 = aiTaskActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$r8$classId;
        AiTaskActivity aiTaskActivity = this.f$0;
        switch (i) {
            case 0:
                return aiTaskActivity.getDefaultViewModelProviderFactory();
            case 1:
                return aiTaskActivity.getViewModelStore();
            default:
                return aiTaskActivity.getDefaultViewModelCreationExtras();
        }
    }
}
