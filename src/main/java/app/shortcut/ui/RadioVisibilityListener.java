package app.shortcut.ui;

import android.view.View;
import android.widget.RadioGroup;

import com.obnonix.app.R;

// RadioVisibilityListener — OnCheckedChangeListener for time/delay option radio group.
// Toggles visibility of timePanel or delayPanel based on which radio is selected.
public final class RadioVisibilityListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Exactly one panel at a time is shown, the one whose radio is checked.
     */
    public final ShortcutActionFragment fragment;

    public RadioVisibilityListener(ShortcutActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int id) {
        ShortcutActionFragment fragment = this.fragment;
        // Panels that have not been set yet are skipped.
        View timePanel = fragment.timePanel;
        if (timePanel != null) {
            timePanel.setVisibility(id == R.id.rb_time ? View.VISIBLE : View.GONE);
        }
        View delayPanel = fragment.delayPanel;
        if (delayPanel != null) {
            // A checked id that matches neither radio hides both panels.
            delayPanel.setVisibility(id == R.id.rb_delay ? View.VISIBLE : View.GONE);
        }
    }
}
