// Stands in for com.google.android.material.resources.MaterialAttributes (Material, not served here): looks a theme
// attribute up in the context's theme.
package com.google.android.material.resources;

import android.content.Context;
import android.util.TypedValue;

public class MaterialAttributes {
    private MaterialAttributes() {
    }

    /** The attribute's value in the context's theme, or null when the theme does not set it. */
    public static TypedValue resolve(Context context, int attributeResId) {
        TypedValue typedValue = new TypedValue();
        if (context.getTheme().resolveAttribute(attributeResId, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    /** As resolve, but a theme without the attribute is an error naming the component that needs it. */
    public static TypedValue resolveOrThrow(Context context, int attributeResId, String errorMessageComponent) {
        TypedValue typedValue = resolve(context, attributeResId);
        if (typedValue == null) {
            throw new IllegalArgumentException(errorMessageComponent + ": the theme lacks "
                    + context.getResources().getResourceName(attributeResId));
        }
        return typedValue;
    }
}
