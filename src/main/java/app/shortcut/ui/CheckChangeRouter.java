package app.shortcut.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

// CheckChangeRouter — kinds 0 and 1 show the target only while checked.
public final class CheckChangeRouter implements CompoundButton.OnCheckedChangeListener {
    /**
     * Kinds 0 and 1 expect a RadioGroup as target.
     */
    public final int kind;
    public final View target;

    public CheckChangeRouter(View view, int i) {
        this.kind = i;
        this.target = view;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                ((RadioGroup) this.target).setVisibility(z ? 0 : 8);
                break;
            case 1:
                ((RadioGroup) this.target).setVisibility(z ? 0 : 8);
                break;
            default:
                break;
        }
    }
}
