/*
 * Filters the app picker list as the search text changes. After each edit the query is lower-cased
 * and matched against the name and package of every AppInfo in the dialog's items. The result
 * replaces the adapter's packages before a full refresh; the other two TextWatcher hooks do
 * nothing.
 */
package app.shortcut.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SearchTextWatcher implements TextWatcher {
    public final PickerAdapter adapter;
    public final ActionPickerDialog dialog;

    public SearchTextWatcher(PickerAdapter pickerAdapter, ActionPickerDialog pickerDialog) {
        this.adapter = pickerAdapter;
        this.dialog = pickerDialog;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Locale.ROOT keeps case folding the same whatever the device language is.
        String query = String.valueOf(editable).toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(query, "toLowerCase(...)");
        List shown;
        // A blank query, such as one made only of spaces, shows the dialog's full list itself
        // rather than a copy.
        if (StringsKt.isBlank(query)) {
            shown = this.dialog.items;
        } else {
            List all = this.dialog.items;
            shown = new ArrayList();
            for (Object next : all) {
                AppInfo appInfo = (AppInfo) next;
                String name = appInfo.appName.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(name, "toLowerCase(...)");
                // The name is tried first, then the package; for example, query "no" keeps an app
                // named "Notes" on its name alone.
                if (!StringsKt.contains(name, query, false)) {
                    String packageName = appInfo.packageName.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(packageName, "toLowerCase(...)");
                    if (!StringsKt.contains(packageName, query, false)) {
                        continue;
                    }
                }
                shown.add(next);
            }
        }
        this.adapter.packages = shown;
        // notifyDataSetChanged redraws every row, because no finer change information is computed.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
