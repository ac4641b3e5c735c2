/*
 * Check-change listener whose effect depends on kind. Kinds 0 and 1 treat target as a RadioGroup
 * and show it only while the button is checked. Any other kind treats target as a Chip and passes
 * the event to that chip's internal listener, if one is set.
 */
package app.shortcut.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.google.android.material.chip.Chip;

// CheckChangeRouter — kind 0 and 1 show the target only while checked;
// other kinds forward the change to the Chip's own listener.
public final class CheckChangeRouter implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final View target;

    /**
     * The view must match the kind, or the cast in onCheckedChanged throws ClassCastException.
     */
    public CheckChangeRouter(View view, int kind) {
        this.kind = kind;
        this.target = view;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                ((RadioGroup) this.target).setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
            case 1:
                ((RadioGroup) this.target).setVisibility(isChecked ? View.VISIBLE : View.GONE);
                break;
            default:
                Chip chip = (Chip) this.target;
                // With no internal listener set, the change has no effect here.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.onCheckedChangeListenerInternal;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                    break;
                }
                break;
        }
    }
}
