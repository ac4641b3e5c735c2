/*
 * Supplies JSON params when invoked: it trims the input text, picks the options entry at the
 * spinner's current position, and serialises both as FakeCallParams with the fragment's Gson.
 */
package app.shortcut.ui;

import android.widget.Spinner;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

import app.model.FakeCallParams;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

// FormDataSupplier — sends the trimmed input text and the selected option (empty when out of range) as FakeCallParams.
public final class FormDataSupplier implements Function0 {
    public final ShortcutActionFragment fragment;
    public final TextInputEditText input;
    public final ArrayList options;
    public final Spinner spinner;

    public FormDataSupplier(ShortcutActionFragment fragment, TextInputEditText input, ArrayList options, Spinner spinner) {
        this.fragment = fragment;
        this.input = input;
        this.options = options;
        this.spinner = spinner;
    }

    @Override
    public final Object invoke() {
        ShortcutActionFragment shortcutActionFragment = this.fragment;
        String string = StringsKt.trim(String.valueOf(this.input.getText())).toString();
        int selectedItemPosition = this.spinner.getSelectedItemPosition();
        // The range check covers position -1 (nothing selected) and a spinner with more entries
        // than options; for example, position 3 with two options gives an empty option string.
        return shortcutActionFragment.gson.toJson(new FakeCallParams(string, (selectedItemPosition >= 0 && selectedItemPosition < this.options.size()) ? (String) this.options.get(selectedItemPosition) : ""));
    }
}
