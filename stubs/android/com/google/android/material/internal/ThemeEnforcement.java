// Stands in for com.google.android.material.internal.ThemeEnforcement (Material, not served here): fails early, with
// a clear message, when a component is used under a theme it cannot be drawn with.
package com.google.android.material.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

public final class ThemeEnforcement {
    private ThemeEnforcement() {
    }

    /** The theme has to be a Material theme (it sets colorPrimary). */
    public static void checkCompatibleTheme(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true)) {
            throw new IllegalArgumentException(
                    "The style on this component requires your app theme to be Theme.Material (or a descendant).");
        }
    }

    /** Each of the given styleable indices has to hold a text appearance. */
    public static void checkTextAppearance(Context context, AttributeSet set, int[] attrs, int defStyleAttr,
            int defStyleRes, int... textAppearanceResIndices) {
        if (textAppearanceResIndices.length == 0) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes);
        try {
            for (int index : textAppearanceResIndices) {
                if (a.getResourceId(index, -1) == -1) {
                    throw new IllegalArgumentException(
                            "This component requires that you specify a valid TextAppearance attribute.");
                }
            }
        } finally {
            a.recycle();
        }
    }
}
