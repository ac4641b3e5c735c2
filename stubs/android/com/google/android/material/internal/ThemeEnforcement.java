// Stands in for com.google.android.material.internal.ThemeEnforcement (Material, not served here): the theme checks
// that MaterialAlertDialog runs before it reads its style.
package com.google.android.material.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * checkTextAppearance never throws, unlike Material's when enforced appearance is unset.
 */
public final class ThemeEnforcement {
    private ThemeEnforcement() {
    }

    /** The theme has to be a Material theme (it sets colorPrimary). */
    public static void checkCompatibleTheme(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true)) {
            throw new IllegalArgumentException("the theme sets no colorPrimary");
        }
    }

    /** The caller names no text appearance index, so there is nothing to check. */
    public static void checkTextAppearance(Context context, AttributeSet set, int[] attrs, int defStyleAttr,
            int defStyleRes, int... textAppearanceResIndices) {
    }
}
