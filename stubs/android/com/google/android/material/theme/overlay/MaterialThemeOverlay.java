// Stands in for com.google.android.material.theme.overlay.MaterialThemeOverlay (Material, not served here): applies
// the theme overlay that a component's style names in its materialThemeOverlay attribute.
package com.google.android.material.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

public class MaterialThemeOverlay {
    private MaterialThemeOverlay() {
    }

    /**
     * The context themed with the overlay named by materialThemeOverlay (read from the attributes, the theme's
     * default style or the given style); the context itself when none is named.
     */
    public static Context wrap(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        int overlayAttr = context.getResources().getIdentifier("materialThemeOverlay", "attr", context.getPackageName());
        if (overlayAttr == 0) {
            return context;
        }
        TypedArray a = context.obtainStyledAttributes(set, new int[] {overlayAttr}, defStyleAttr, defStyleRes);
        int overlayId = a.getResourceId(0, 0);
        a.recycle();
        if (overlayId == 0) {
            return context;
        }
        // Unlike Material, no check for an overlay already applied, and no android:theme is
        // re-applied on top.
        return new ContextThemeWrapper(context, overlayId);
    }
}
