/*
 * Handles taps on share-screen views, with the action code chosen at construction deciding the
 * effect. Code 0 sets the selected index to -1, and 1 goes back one folder or closes the screen.
 * Code 2 asks for a new folder's name, and any other code opens the document picker for any MIME
 * type.
 */
package app.udisk.share;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.nfc.ActionClickListener;

import com.obnonix.app.R;
import com.obnonix.app.ui.udisk.UdiskShareActivity;

import kotlin.Pair;
import kotlin.collections.ArrayDeque;
import kotlin.jvm.internal.Intrinsics;
import udisk.UdiskShareViewModel;

public final class ShareClickListener implements View.OnClickListener {

    public final int action;

    public final UdiskShareActivity activity;

    public ShareClickListener(UdiskShareActivity udiskShareActivity, int action) {
        this.action = action;
        this.activity = udiskShareActivity;
    }

    @Override
    public final void onClick(View it) {
        UdiskShareActivity udiskShareActivity = this.activity;
        switch (this.action) {
            case 0:
                // Codes 0 and 1 need viewModel to be set; otherwise an
                // UninitializedPropertyAccessException is thrown.
                UdiskShareViewModel selectionViewModel = udiskShareActivity.viewModel;
                if (selectionViewModel != null) {
                    selectionViewModel.setSelectedIndex(-1);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            case 1:
                UdiskShareViewModel navigationViewModel = udiskShareActivity.viewModel;
                if (navigationViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                ArrayDeque pathStack = navigationViewModel.pathStack;
                // With no folders left on the stack, the activity finishes. Otherwise the last
                // pushed pair is popped and the int in its first slot is loaded, so a stack ending
                // in (7, ...) loads folder 7.
                if (pathStack.isEmpty()) {
                    udiskShareActivity.finish();
                    return;
                } else {
                    navigationViewModel.loadFolder(((Number) ((Pair) pathStack.removeLast()).getFirst()).intValue());
                    return;
                }
            case 2:
                EditText editText = new EditText(udiskShareActivity);
                // setPadding takes raw pixels, so these values do not scale with screen density.
                editText.setPadding(48, 24, 48, 24);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(udiskShareActivity);
                alertDialogBuilder.setTitle(R.string.new_folder);
                alertDialogBuilder.setView(editText);
                // ActionClickListener with code 11 receives the text field when OK is pressed;
                // cancel only dismisses.
                alertDialogBuilder.setPositiveButton(android.R.string.ok, new ActionClickListener(editText, udiskShareActivity, 11));
                alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
                alertDialogBuilder.show();
                return;
            default:
                udiskShareActivity.pickDocLauncher.launch("*/*");
                return;
        }
    }
}
