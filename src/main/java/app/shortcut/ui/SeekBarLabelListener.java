/*
 * Keeps a text label in step with a SeekBar by rewriting it as prefix, colon and progress on every
 * change, for example "Volume: 40"; touch start and stop are ignored.
 */
package app.shortcut.ui;

import android.widget.SeekBar;
import android.widget.TextView;

public final class SeekBarLabelListener implements SeekBar.OnSeekBarChangeListener {
    public final TextView label;
    public final String prefix;

    public SeekBarLabelListener(TextView labelView, String labelPrefix) {
        this.label = labelView;
        this.prefix = labelPrefix;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.label.setText(this.prefix + ": " + progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
