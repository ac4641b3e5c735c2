package app.ai.coroutines;

import android.content.Intent;
import android.view.View;

import com.obnonix.app.ui.ai.AiTaskActivity;
import com.obnonix.app.ui.ai.AiTaskHistoryActivity;

/**
 * Id 0 opens history, 1 opens a blank create dialog, any other value closes the screen.
 */
public final class AiTaskNavClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final AiTaskActivity f$0;

    public AiTaskNavClickListener(AiTaskActivity aiTaskActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = aiTaskActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AiTaskActivity aiTaskActivity = this.f$0;
        switch (this.$r8$classId) {
            case 0:
                int i = AiTaskActivity.DEFAULT_VALUE;
                aiTaskActivity.startActivity(new Intent(aiTaskActivity, AiTaskHistoryActivity.class));
                return;
            case 1:
                int i2 = AiTaskActivity.DEFAULT_VALUE;
                // Passing null makes the dialog create rather than edit.
                aiTaskActivity.showEditDialog(null);
                return;
            default:
                int i3 = AiTaskActivity.DEFAULT_VALUE;
                aiTaskActivity.finish();
                return;
        }
    }
}
