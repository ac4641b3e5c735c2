/*
 * Adjusts a color by an elevation-based overlay. Settings are read once in the constructor. tint
 * returns its input unchanged unless the feature is enabled and the color matches mask; otherwise
 * it derives an overlay fraction and rebuilds the color with its original alpha.
 */
package app.tint;

import android.content.Context;
import android.graphics.Color;

import d1.b_2;

public final class ColorTinter {
    /**
     * This works out as round(255 * 0.02) = round(5.1) = 5.
     */
    public static final int scale = (int) Math.round(255.0 * 0.02);

    public final boolean enabled;
    public final int strength;
    public final int tintColor;
    public final int mask;
    public final float density;

    public ColorTinter(Context context) {
        this.enabled = H0.a_2.J(context, 2130903455, false);
        this.strength = b_2.g(context, 2130903454, 0);
        this.tintColor = b_2.g(context, 2130903453, 0);
        this.mask = b_2.g(context, 2130903328, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public final int tint(int color, float elevation) {
        if (!this.enabled) return color;
        if (H.a_2.d(color, 255) != this.mask) return color;

        // Overlay fraction grows logarithmically with elevation and is capped at 1
        float t = 0.0f;
        if (!(this.density <= 0) && !(elevation <= 0)) {
            // For example, density 2 and elevation 4 give log1p(2) ≈ 1.099, so t ≈ (2 + 4.945) /
            // 100 ≈ 0.069.
            t = (float) Math.min((2.0f + 4.5f * (float) Math.log1p(elevation / this.density)) / 100.0f, 1.0f);
        }

        // The alpha is read before l is rewritten, so the final call can restore it.
        int a = Color.alpha(color);
        int l = H.a_2.d(color, 255);

        l = b_2.k(l, t, this.strength);

        // This step is skipped when elevation gives t = 0 or when tintColor is zero.
        if (t > 0 && this.tintColor != Color.TRANSPARENT) {
            l = H.a_2.b(H.a_2.d(this.tintColor, scale), l);
        }

        return H.a_2.d(l, a);
    }
}
