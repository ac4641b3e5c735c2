package app.shortcut.ui;

import com.google.android.material.textfield.TextInputEditText;

import app.model.CallParams;
import app.model.OpenUrlParams;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

// TextInputValueSupplier — turns the trimmed input text into params JSON with the fragment's Gson.
// kind 0 sends it as CallParams, other kinds as OpenUrlParams.
public final class TextInputValueSupplier implements Function0 {
    /**
     * Kind 0 builds CallParams; every other kind builds OpenUrlParams.
     */
    public final int kind;
    public final ShortcutActionFragment fragment;
    public final TextInputEditText input;

    public TextInputValueSupplier(ShortcutActionFragment fragment, TextInputEditText input, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A null text becomes "null" through String.valueOf before it is trimmed.
                return this.fragment.gson.toJson(new CallParams(StringsKt.trim(String.valueOf(this.input.getText())).toString()));
            default:
                return this.fragment.gson.toJson(new OpenUrlParams(StringsKt.trim(String.valueOf(this.input.getText())).toString()));
        }
    }
}
