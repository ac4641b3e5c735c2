/*
 * Validation check for a spinner whose first entry means no choice. It returns TRUE when another
 * position is selected, and otherwise shows the ring_pick_toast message and returns FALSE. Both
 * kind branches run this same check and toast.
 */
package app.shortcut.ui;

import android.widget.Spinner;
import android.widget.Toast;
import com.obnonix.app.R;
import kotlin.jvm.functions.Function0;

// SpinnerSelectionValidator — returns false and shows a toast while the spinner's first entry is selected.
public final class SpinnerSelectionValidator implements Function0 {
    public final int kind;
    public final Spinner spinner;
    public final ShortcutActionFragment fragment;

    public SpinnerSelectionValidator(Spinner spinner, ShortcutActionFragment fragment, int kind) {
        this.kind = kind;
        this.spinner = spinner;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Only position 0 fails; for example, position 2 passes, and an empty selection
                // (-1) also passes.
                if (this.spinner.getSelectedItemPosition() != 0) {
                    return Boolean.TRUE;
                }
                Toast.makeText(this.fragment.requireContext(), this.fragment.getString(R.string.ring_pick_toast), Toast.LENGTH_SHORT).show();
                return Boolean.FALSE;
            default:
                if (this.spinner.getSelectedItemPosition() != 0) {
                    return Boolean.TRUE;
                }
                Toast.makeText(this.fragment.requireContext(), this.fragment.getString(R.string.ring_pick_toast), Toast.LENGTH_SHORT).show();
                return Boolean.FALSE;
        }
    }
}
