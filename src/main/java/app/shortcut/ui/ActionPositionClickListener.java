/*
 * Click listener shared by two screens and chosen by variant. Variant 0 treats target as a
 * ShortcutActionAdapter and passes the position to its callbacks; any other variant treats target
 * as a UdiskShareActivity and asks its view model to navigate to the position.
 */
package app.shortcut.ui;

import android.view.View;

import com.obnonix.app.ui.udisk.UdiskShareActivity;

import udisk.UdiskShareViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ActionPositionClickListener implements View.OnClickListener {

    public final int variant;

    public final Object target;

    public final int position;

    public ActionPositionClickListener(Object target, int position, int variant) {
        this.variant = variant;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            // The target must match the variant, or the cast throws ClassCastException.
            case 0:
                ((ShortcutActionAdapter) this.target).callbacks.invoke(this.position);
                break;
            default:
                // A view model that has not been set yet raises an uninitialized-property error
                // instead of navigating.
                UdiskShareViewModel shareViewModel = ((UdiskShareActivity) this.target).viewModel;
                if (shareViewModel != null) {
                    shareViewModel.navigateTo(this.position);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
        }
    }
}
