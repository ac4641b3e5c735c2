/*
 * Click listener that runs its OpenMediaTask on click; each kind value calls task.invoke() and the
 * view argument is unused.
 */
package app.social.share;

import android.view.View;

public final class OpenMediaClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Whether video or image is opened is decided by the task's own kind, not by this listener's
     * kind.
     */
    public final OpenMediaTask task;

    public OpenMediaClickListener(OpenMediaTask task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void onClick(View view) {
        OpenMediaTask openMediaTask = this.task;
        switch (this.kind) {
            case 0:
                openMediaTask.invoke();
                break;
            default:
                openMediaTask.invoke();
                break;
        }
    }
}
