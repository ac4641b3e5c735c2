/*
 * Cancel handler shared by several dialogs; kind selects the action and fixes the type that target
 * must have. Kinds 0 and 1 resume a suspended device or folder pick with Unit, each with its own
 * cancellation tag. Any other kind forwards the cancel to a DialogFragment.
 */
package app.share;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    /**
     * This is a CancellableContinuation for kinds 0 and 1 and a DialogFragment for every other
     * kind; a mismatch throws ClassCastException in onCancel.
     */
    public final Object target;

    public DialogCancelListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dlg) {
        switch (this.kind) {
            case 0: {
                IgnoreCancellation onCancellation = IgnoreCancellation.DEVICE_PICK_CANCELLED;
                ((CancellableContinuation) this.target).resume(Unit.INSTANCE, onCancellation);
                return;
            }
            case 1: {
                IgnoreCancellation onCancellation = IgnoreCancellation.FOLDER_PICK_CANCELLED;
                ((CancellableContinuation) this.target).resume(Unit.INSTANCE, onCancellation);
                return;
            }
            default: {
                DialogFragment fragment = (DialogFragment) this.target;
                Dialog dialog = fragment.getDialog();
                // getDialog may return null, and in that case the fragment is not told of the
                // cancel.
                if (dialog != null) {
                    fragment.onCancel(dialog);
                }
                return;
            }
        }
    }
}
