/*
 * Builds AlertDialogs styled as Material dialogs. The builder's context is wrapped in the Material
 * dialog theme, and the constructor reads the window insets, surface colour and corner radius into
 * a shape drawable. create installs that drawable, inset by those margins, as the window
 * background and adds a touch listener that uses the same margins. The ById helpers set the title,
 * message and buttons from resource ids through the base builder.
 */
package app.ui.dialog;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import androidx.appcompat.app.AlertController;

import com.google.android.material.resources.MaterialAttributes;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.obnonix.app.R;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.InsetDialogOnTouchListener;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.internal.ThemeEnforcement;

public final class MaterialAlertDialog extends AlertDialog.Builder {

    /**
     * Window margins around the visible card, already in left and right order for the current
     * layout direction.
     */
    public final Rect insets;
    /**
     * Rounded, tinted card background, built once per builder and used by each create call.
     */
    public final MaterialShapeDrawable background;

    private static int resolveOverlayThemeId(Context context) {
        TypedValue typedValue = MaterialAttributes.resolve(context, R.attr.materialAlertDialogTheme);
        // Yields the theme resource set in materialAlertDialogTheme, or 0 when the attribute
        // doesn't resolve.
        return (typedValue == null) ? 0 : typedValue.data;
    }

    /**
     * Applies the Material dialog style overlay first, then adds a ContextThemeWrapper only when
     * materialAlertDialogTheme resolves, so that theme is layered over the overlay.
     */
    private static Context createThemedContext(Context context) {
        TypedValue typedValue = MaterialAttributes.resolve(context, R.attr.materialAlertDialogTheme);
        int overlayThemeId = (typedValue == null) ? 0 : typedValue.data;

        // Wrap the styled context in the overlay theme when one is set.
        Context createdContext = MaterialThemeOverlay.wrap(context, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog);
        return (overlayThemeId == 0)
                ? createdContext
                : new ContextThemeWrapper(createdContext, overlayThemeId);
    }

    public MaterialAlertDialog(Context context) {
        // Static helpers compute both arguments because no statement may run before super; the
        // overlay theme id is therefore resolved twice.
        super(createThemedContext(context), resolveOverlayThemeId(context));
        // All later theme lookups use the builder's wrapped context, not the caller's.
        Context themedContext = this.P.mContext;

        Resources.Theme theme = themedContext.getTheme();

        int[] attributeSet = R.styleable.MaterialAlertDialog;
        // Both checks run before any attribute is read and reject a theme that Material components
        // can't use.
        ThemeEnforcement.checkCompatibleTheme(themedContext, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog);
        ThemeEnforcement.checkTextAppearance(themedContext, null, attributeSet, R.attr.alertDialogStyle, R.style.MaterialAlertDialog, new int[0]);
        TypedArray attributes =
            themedContext.obtainStyledAttributes(
                null, attributeSet, R.attr.alertDialogStyle, R.style.MaterialAlertDialog);

        // Read the dialog window insets from the style.
        int insetLeft =
                attributes.getDimensionPixelSize(
                        R.styleable.MaterialAlertDialog_insetStart,
                        themedContext.getResources()
                                .getDimensionPixelSize(R.dimen.mtrl_dialog_inset_start));
        int insetTop =
                attributes.getDimensionPixelSize(
                        R.styleable.MaterialAlertDialog_insetTop,
                        themedContext.getResources()
                                .getDimensionPixelSize(R.dimen.mtrl_dialog_inset_top));
        int insetRight =
                attributes.getDimensionPixelSize(
                        R.styleable.MaterialAlertDialog_insetEnd,
                        themedContext.getResources()
                                .getDimensionPixelSize(R.dimen.mtrl_dialog_inset_end));
        int insetBottom =
                attributes.getDimensionPixelSize(
                        R.styleable.MaterialAlertDialog_insetBottom,
                        themedContext.getResources()
                                .getDimensionPixelSize(R.dimen.mtrl_dialog_inset_bottom));

        attributes.recycle();
        // In right-to-left layouts the start edge is on the right, so the sides swap. For example,
        // start 24 px and end 16 px give left 24 and right 16 normally, but left 16 and right 24
        // in RTL.
        if (themedContext.getResources().getConfiguration().getLayoutDirection()
                == View.LAYOUT_DIRECTION_RTL) {
            int oldInsetLeft = insetLeft;
            insetLeft = insetRight;
            insetRight = oldInsetLeft;
        }
        this.insets = new Rect(insetLeft, insetTop, insetRight, insetBottom);

        TypedValue backgroundColorAttribute =
                MaterialAttributes.resolveOrThrow(themedContext, R.attr.colorSurface, MaterialAlertDialog.class.getCanonicalName());
        // A colour resource reference is resolved through getColor; otherwise the attribute
        // already holds the packed colour value.
        int backgroundColor =
                backgroundColorAttribute.resourceId != 0
                        ? themedContext.getColor(backgroundColorAttribute.resourceId)
                        : backgroundColorAttribute.data;

        // The array was recycled above, so it is obtained again. A tint set in the style takes
        // priority, and colorSurface is only the fallback.
        attributes = themedContext.obtainStyledAttributes(null, attributeSet, R.attr.alertDialogStyle, R.style.MaterialAlertDialog);
        int backgroundColorFromStyle = attributes.getColor(R.styleable.MaterialAlertDialog_insetsBackgroundTint, backgroundColor);
        attributes.recycle();

        MaterialShapeDrawable materialShapeDrawable =
                new MaterialShapeDrawable(themedContext, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog);
        materialShapeDrawable.initializeElevationOverlay(themedContext);
        materialShapeDrawable.setFillColor(ColorStateList.valueOf(backgroundColorFromStyle));

        TypedValue value = new TypedValue();
        theme.resolveAttribute(android.R.attr.dialogCornerRadius, value, true);
        float dimension = value.getDimension(this.P.mContext.getResources().getDisplayMetrics());
        // Only a dimension of 0 or more reshapes the corners; otherwise the drawable keeps the
        // shape from its style.
        if (value.type == TypedValue.TYPE_DIMENSION && dimension >= 0) {
            ShapeAppearanceModel.Builder shapeAppearanceModelBuilder =
                    materialShapeDrawable.getShapeAppearanceModel().toBuilder();
            shapeAppearanceModelBuilder.setAllCornerSizes(dimension);
            materialShapeDrawable.setShapeAppearanceModel(shapeAppearanceModelBuilder.build());
        }
        this.background = materialShapeDrawable;
    }

    /**
     * Sets the items without a click listener.
     *
     * @param entries entries array
     */
    public final void setItemsList(CharSequence[] entries) {
        super.setItems(entries, null);
    }

    public final void setMessageById(int messageId) {
        AlertController.AlertParams params = this.P;
        // getText keeps any styling in the string resource, which getString would drop.
        params.mMessage = params.mContext.getText(messageId);
    }

    public final void setPositiveButtonById(int textId, final DialogInterface.OnClickListener listener) {
        super.setPositiveButton(textId, listener);
    }

    public final void setNegativeButtonById(int textId, final DialogInterface.OnClickListener listener) {
        super.setNegativeButton(textId, listener);
    }

    public final void setTitleById(int titleId) {
        super.setTitle(titleId);
    }

    @Override
    public final AlertDialog.Builder setItems(
        CharSequence[] entries, final DialogInterface.OnClickListener listener) {
        throw null;
    }

    @Override
    public final AlertDialog.Builder setPositiveButton(int textId, final DialogInterface.OnClickListener listener) {
        throw null;
    }

    @Override
    public final AlertDialog.Builder setNegativeButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        throw null;
    }

    @Override
    public final AlertDialog.Builder setNegativeButton(int textId, final DialogInterface.OnClickListener listener) {
        throw null;
    }

    @Override
    public final AlertDialog.Builder setPositiveButton(CharSequence text, final DialogInterface.OnClickListener listener) {
        throw null;
    }

    @Override
    public final AlertDialog.Builder setTitle(int title) {
        throw null;
    }

    @Override
    public final AlertDialog create() {
        AlertDialog dialog = super.create();

        final Window window = dialog.getWindow();
        final View dialogView = window.getDecorView();
        // The card takes the decor view's elevation, which the elevation overlay set up in the
        // constructor uses for its tint.
        MaterialShapeDrawable d = background;
        if (background != null) {
            d.setElevation(ViewCompat.getElevation(dialogView));
        }
        // The InsetDrawable draws the card inside the margins and leaves the margin area empty.
        window.setBackgroundDrawable(
                new InsetDrawable(
                        d, insets.left, insets.top, insets.right, insets.bottom));

        // Uses the same insets, so a touch in the empty margin can be treated as outside the
        // dialog.
        dialogView.setOnTouchListener(
                new InsetDialogOnTouchListener(dialog, insets));

        return dialog;
    }
}
