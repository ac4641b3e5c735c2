/*
 * Handles the AI task screen's navigation taps: kind 0 opens the history screen, kind 1 opens the
 * preset dialog with no preset, and any other kind closes the activity.
 */
package app.ai.coroutines;

import android.content.Intent;
import android.view.View;

import com.obnonix.app.ui.ai.AiTaskActivity;
import com.obnonix.app.ui.ai.AiTaskHistoryActivity;

public final class AiTaskNavClickListener implements View.OnClickListener {
    public final int kind;
    public final AiTaskActivity activity;

    public AiTaskNavClickListener(AiTaskActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AiTaskActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.startActivity(new Intent(activity, AiTaskHistoryActivity.class));
                return;
            case 1:
                // Passing null makes the dialog's save button create a new preset instead of
                // updating one, as DialogClickListener kind 0 decides.
                activity.showEditDialog(null);
                return;
            default:
                activity.finish();
                return;
        }
    }
}
