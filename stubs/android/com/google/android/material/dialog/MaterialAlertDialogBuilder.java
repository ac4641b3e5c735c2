// Stands in for com.google.android.material.dialog.MaterialAlertDialogBuilder (Material, not served here): an
// AlertDialog.Builder; the dialog it builds is AppCompat's AlertDialog.
package com.google.android.material.dialog;

import android.content.Context;
import androidx.appcompat.app.AlertDialog;

public class MaterialAlertDialogBuilder extends AlertDialog.Builder {
    public MaterialAlertDialogBuilder(Context context) {
        super(context);
    }

    public MaterialAlertDialogBuilder(Context context, int overrideThemeResId) {
        super(context, overrideThemeResId);
    }
}
