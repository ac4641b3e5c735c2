// Stands in for androidx.core.view.ViewCompat (core, not served here): the View calls the app makes, done by the
// framework View.
package androidx.core.view;

import android.view.View;
import android.view.WindowInsets;

public class ViewCompat {
    protected ViewCompat() {
    }

    public static void setOnApplyWindowInsetsListener(View v, OnApplyWindowInsetsListener listener) {
        if (listener == null) {
            v.setOnApplyWindowInsetsListener(null);
            return;
        }
        v.setOnApplyWindowInsetsListener((view, insets) -> {
            WindowInsetsCompat compatInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, view);
            WindowInsets result = listener.onApplyWindowInsets(view, compatInsets).toWindowInsets();
            return result;
        });
    }

    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }

    public static float getElevation(View view) {
        return view.getElevation();
    }
}
