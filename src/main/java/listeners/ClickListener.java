package listeners;

import android.view.View;

import com.obnonix.app.ui.runtime.RandomNumberActivity;

/** Clicks on the random number screen: case 0 closes it (toolbar navigation), case 1 rolls again. */
public final class ClickListener implements View.OnClickListener {

    private final RandomNumberActivity activity;
    private final int id;

    public ClickListener(RandomNumberActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 0:
                // Closes the screen, as the toolbar's navigation button does.
                activity.finish();
                break;
            case 1:
                activity.rollDigits();
                break;
            // Any other id is ignored on click rather than throwing.
            default:
                break;
        }
    }
}
