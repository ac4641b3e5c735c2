/*
 * One Function1 serving five ShortcutActivity callbacks, chosen by variant. Variant 0 asks to
 * confirm deleting the action at an Integer position, 1 shows a new action list, 2 toggles the
 * loading overlay and 3 toasts a UiMessage. Any other variant opens the action sheet for a new
 * action of the given ActionType. Each branch casts its argument to the type that its variant
 * expects, and invoke always returns Unit.
 */
package app.shortcut.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ListAdapter;

import com.obnonix.app.R;
import com.obnonix.app.data.local.db.entity.ShortcutActionEntity;
import com.obnonix.app.ui.shortcut.ShortcutActivity;

import java.util.List;

import app.bindings.ActivityShortcutBinding;
import app.messages.UiMessage;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ShortcutCallbacks implements Function1 {

    public final int variant;

    public final ShortcutActivity activity;

    public ShortcutCallbacks(ShortcutActivity shortcutActivity, int variant) {
        this.variant = variant;
        this.activity = shortcutActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        ShortcutActivity shortcutActivity = this.activity;
        switch (this.variant) {
            case 0:
                int position = ((Integer) obj).intValue();
                AlertDialog.Builder builder = new AlertDialog.Builder(shortcutActivity);
                String string = shortcutActivity.getString(R.string.delete_confirm_action_title);
                builder.setTitle(string);
                builder.setMessage(shortcutActivity.getString(R.string.delete_confirm_action));
                // The delete runs only from the positive button, through
                // ShortcutActionDeleteListener with the same position; the cancel button just
                // closes the dialog.
                builder.setPositiveButton(shortcutActivity.getString(R.string.delete_button), new ShortcutActionDeleteListener(shortcutActivity, position));
                builder.setNegativeButton(shortcutActivity.getString(R.string.btn_cancel), null);
                builder.show();
                break;
            case 1:
                List actions = (List) obj;
                ListAdapter adapter = shortcutActivity.adapter;
                if (adapter == null) {
                    // Reading adapter or binding before the activity sets them throws an
                    // uninitialized-property error rather than a plain NullPointerException.
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                Intrinsics.checkNotNull(actions);
                // toList hands the adapter a new list instance; ListAdapter ignores a submitList
                // call with the instance it already holds, so changes made to that same list would
                // not show.
                adapter.submitList(CollectionsKt.toList(actions));
                ActivityShortcutBinding binding = shortcutActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((LinearLayout) binding.emptyView).setVisibility(actions.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            case 2:
                // A null Boolean would throw when it is unboxed below.
                Boolean loading = (Boolean) obj;
                ActivityShortcutBinding loadingBinding = shortcutActivity.binding;
                if (loadingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((FrameLayout) loadingBinding.loadingView).setVisibility(loading.booleanValue() ? View.VISIBLE : View.GONE);
                break;
            case 3:
                UiMessage message = (UiMessage) obj;
                // A null value means no pending message, so nothing is shown.
                if (message != null) {
                    Toast.makeText(shortcutActivity, message.resolve(shortcutActivity), Toast.LENGTH_SHORT).show();
                    // Resetting toastMessage to null after showing it keeps the same message from
                    // being toasted again when the value is observed anew.
                    shortcutActivity.getViewModel().toastMessage.setValue(null);
                }
                break;
            default:
                ActionType actionType = (ActionType) obj;
                Intrinsics.checkNotNullParameter(actionType, "actionType");
                // The new entity carries the type's key and the empty JSON object "{}" as params,
                // and -1 is passed instead of a list position.
                shortcutActivity.showActionSheet(-1, new ShortcutActionEntity(0, 0, actionType.key, "{}", 0, 0));
                break;
        }
        return unit;
    }
}
