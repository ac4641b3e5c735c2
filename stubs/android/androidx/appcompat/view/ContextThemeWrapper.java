// Stands in for androidx.appcompat.view.ContextThemeWrapper (appcompat, not served here): a context with its own
// theme, here the framework's ContextThemeWrapper.
package androidx.appcompat.view;

import android.content.Context;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, int themeResId) {
        super(base, themeResId);
    }
}
