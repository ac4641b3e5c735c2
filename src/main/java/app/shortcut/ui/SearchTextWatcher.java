package app.shortcut.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.text.StringUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Filters the app list by case-insensitive substring on name or package as the search text
 * changes.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final MemoActivityViewModel $adapter;
    public final ActionPickerDialog $items;

    public SearchTextWatcher(MemoActivityViewModel memoActivityViewModel, ActionPickerDialog actionPickerDialog) {
        this.$adapter = memoActivityViewModel;
        this.$items = actionPickerDialog;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Locale.ROOT keeps lowercasing the same on every device language.
        String lowerCase = String.valueOf(editable).toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        List arrayList2;
        if (StringUtils.isBlank(lowerCase)) {
            // Blank input restores the full list without copying it.
            arrayList2 = this.$items.actions;
        } else {
            List arrayList = this.$items.actions;
            arrayList2 = new ArrayList();
            for (Object next : arrayList) {
                AppInfo appInfo = (AppInfo) next;
                String lowerCase2 = appInfo.appName.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                if (!StringUtils.contains(lowerCase2, lowerCase, false)) {
                    String lowerCase3 = appInfo.packageName.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase3, "toLowerCase(...)");
                    if (!StringUtils.contains(lowerCase3, lowerCase, false)) {
                        continue;
                    }
                }
                arrayList2.add(next);
            }
        }
        this.$adapter.packages = arrayList2;
        // The whole list is redrawn because no per-item change is computed.
        this.$adapter.notifyDataSetChanged();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
