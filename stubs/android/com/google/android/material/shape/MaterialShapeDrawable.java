// Stands in for com.google.android.material.shape.MaterialShapeDrawable (Material, not served here): a rectangle
// with rounded corners filled with one colour; when the theme enables the elevation overlay, the overlay colour is
// laid over the fill, stronger the higher the drawable is raised.
package com.google.android.material.shape;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

public class MaterialShapeDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private ShapeAppearanceModel shapeAppearanceModel;
    private ColorStateList fillColor;
    private int alpha = 255;
    private float elevation;
    private float density = 1f;
    private boolean elevationOverlayEnabled;
    private int elevationOverlayColor;

    /** The corner size comes from the shapeAppearance (then shapeAppearanceOverlay) style that the style names. */
    public MaterialShapeDrawable(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        float cornerSize = 0f;
        String pkg = context.getPackageName();
        int cornerAttr = context.getResources().getIdentifier("shapeCornerSize", "attr", pkg);
        // Only shapeCornerSize is read from each shape style, so every corner gets one absolute
        // size; Material's ShapeAppearanceModel also reads the corner family and per-corner sizes,
        // which this stub ignores.
        for (String name : new String[] {"shapeAppearance", "shapeAppearanceOverlay"}) {
            int attr = context.getResources().getIdentifier(name, "attr", pkg);
            if (attr == 0 || cornerAttr == 0) {
                continue;
            }
            TypedArray a = context.obtainStyledAttributes(attrs, new int[] {attr}, defStyleAttr, defStyleRes);
            int shapeStyle = a.getResourceId(0, 0);
            a.recycle();
            if (shapeStyle != 0) {
                TypedArray shape = context.obtainStyledAttributes(shapeStyle, new int[] {cornerAttr});
                cornerSize = shape.getDimension(0, cornerSize);
                shape.recycle();
            }
        }
        shapeAppearanceModel = new ShapeAppearanceModel(cornerSize);
    }

    /** Reads elevationOverlayEnabled and elevationOverlayColor from the context's theme. */
    public void initializeElevationOverlay(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        String pkg = context.getPackageName();
        TypedValue value = new TypedValue();
        int enabledAttr = context.getResources().getIdentifier("elevationOverlayEnabled", "attr", pkg);
        int colorAttr = context.getResources().getIdentifier("elevationOverlayColor", "attr", pkg);
        elevationOverlayEnabled = enabledAttr != 0
                && context.getTheme().resolveAttribute(enabledAttr, value, true)
                && value.type == TypedValue.TYPE_INT_BOOLEAN && value.data != 0;
        if (elevationOverlayEnabled && colorAttr != 0 && context.getTheme().resolveAttribute(colorAttr, value, true)) {
            elevationOverlayColor = value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
        } else {
            elevationOverlayEnabled = false;
        }
        invalidateSelf();
    }

    public void setFillColor(ColorStateList fillColor) {
        this.fillColor = fillColor;
        invalidateSelf();
    }

    public ShapeAppearanceModel getShapeAppearanceModel() {
        return shapeAppearanceModel;
    }

    public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        invalidateSelf();
    }

    public void setElevation(float elevation) {
        this.elevation = elevation;
        invalidateSelf();
    }

    private int currentFillColor() {
        int color = fillColor == null ? Color.TRANSPARENT : fillColor.getColorForState(getState(), fillColor.getDefaultColor());
        // Here the overlay tints whatever the fill colour is; in Material the elevation overlay is
        // blended in only when the fill is the theme's colorSurface.
        if (elevationOverlayEnabled && elevation > 0) {
            // Material's dark-theme rule: the overlay's opacity grows with the log of the elevation in dp.
            float overlayAlpha = Math.min(1f, (4.5f * (float) Math.log(elevation / density + 1) + 2f) / 100f);
            float inv = 1f - overlayAlpha;
            color = Color.argb(Color.alpha(color),
                    Math.round(Color.red(color) * inv + Color.red(elevationOverlayColor) * overlayAlpha),
                    Math.round(Color.green(color) * inv + Color.green(elevationOverlayColor) * overlayAlpha),
                    Math.round(Color.blue(color) * inv + Color.blue(elevationOverlayColor) * overlayAlpha));
        }
        return color;
    }

    @Override
    public void draw(Canvas canvas) {
        int color = currentFillColor();
        paint.setColor(color);
        paint.setAlpha(Color.alpha(color) * alpha / 255);
        rect.set(getBounds());
        float radius = shapeAppearanceModel.cornerSize;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void getOutline(Outline outline) {
        outline.setRoundRect(getBounds(), shapeAppearanceModel.cornerSize);
        outline.setAlpha(alpha / 255f);
    }

    @Override
    public boolean isStateful() {
        return fillColor != null && fillColor.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        invalidateSelf();
        return isStateful();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
