/*
 * Constant array of attribute ids used to read styled values into a TypedArray.
 */
package app.theme;

import com.obnonix.app.R;

/**
 * TypedArray 조회에 사용하는 attribute 리소스 ID 배열
 */
public abstract class ThemeAttrs {

    /**
     * Order matters: a TypedArray read with this array holds each value at the attribute's index
     * here, from 0 for orientation to 11 for shapeCornerSize.
     */
    public static final int[] attrs = {
            android.R.attr.orientation,
            android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability,
            R.attr.insetBottom,
            R.attr.insetEnd,
            R.attr.insetStart,
            R.attr.insetTop,
            R.attr.insetsBackgroundTint,
            R.attr.materialAlertDialogBodyTextStyle,
            R.attr.shapeAppearance,
            R.attr.shapeAppearanceOverlay,
            R.attr.shapeCornerSize
    };
}
