/*
 * Saves the display name when the keyboard's done action fires, then clears focus from the text
 * field through the activity's view binding.
 */
package app.social.share;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.databinding.ActivitySocialShareBinding;

import com.obnonix.app.ui.social.SocialShareActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DisplayNameActionListener implements TextView.OnEditorActionListener {
    public final SocialShareActivity activity;

    public DisplayNameActionListener(SocialShareActivity activity) {
        this.activity = activity;
    }

    // 6 is the IME "done" action
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Any other action returns false, which leaves the event to the default editor handling.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        SocialShareActivity activity = this.activity;
        activity.saveDisplayName();
        // The binding is read after saving, so the name is stored even when the binding turns out
        // to be unset.
        ActivitySocialShareBinding binding = activity.binding;
        // A null binding means the late-initialised property was never assigned; the call below
        // throws, and the following throw null is never reached.
        if (binding != null) {
            binding.textInput.clearFocus();
            // Returning true marks the done action as consumed.
            return true;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
