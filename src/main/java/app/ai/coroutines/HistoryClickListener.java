package app.ai.coroutines;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.obnonix.app.ui.ai.AiTaskHistoryActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Id 0 loads the next history page, any other id closes the screen.
 */
public final class HistoryClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final AiTaskHistoryActivity f$0;

    public HistoryClickListener(AiTaskHistoryActivity aiTaskHistoryActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = aiTaskHistoryActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AiTaskHistoryActivity aiTaskHistoryActivity = this.f$0;
        switch (this.$r8$classId) {
            case 0:
                // Requests page + 1 without changing page here, so repeated taps before it updates
                // ask for the same page.
                int i2 = aiTaskHistoryActivity.page + 1;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(aiTaskHistoryActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AiTaskHistoryPageLoader(aiTaskHistoryActivity, i2, null));
                return;
            default:
                int i3 = AiTaskHistoryActivity.DEFAULT_VALUE;
                aiTaskHistoryActivity.finish();
                return;
        }
    }
}
