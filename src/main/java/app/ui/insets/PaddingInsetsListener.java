package app.ui.insets;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.ui.base.InsetPaddingListener;

/**
 * The name the app picker applies system bar insets by; hands on to InsetPaddingListener (same amount and mode).
 */
public final class PaddingInsetsListener implements OnApplyWindowInsetsListener {
    private final InsetPaddingListener listener;

    public PaddingInsetsListener(int amount, int mode) {
        this.listener = new InsetPaddingListener(amount, mode);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return listener.onApplyWindowInsets(view, insets);
    }
}
