/*
 * Handles the history screen's taps: kind 0 asks for the next page of tasks, and any other kind
 * closes the activity.
 */
package app.ai.coroutines;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.obnonix.app.ui.ai.AiTaskHistoryActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class HistoryClickListener implements View.OnClickListener {
    public final int kind;
    public final AiTaskHistoryActivity activity;

    public HistoryClickListener(AiTaskHistoryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AiTaskHistoryActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                int nextPage = activity.page + 1;
                // The next page number, page plus one, goes to the loader, which runs in the
                // activity's lifecycle scope and is therefore cancelled when the activity is
                // destroyed. The page field itself is not changed here.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AiTaskHistoryPageLoader(activity, nextPage, null));
                return;
            default:
                activity.finish();
                return;
        }
    }
}
