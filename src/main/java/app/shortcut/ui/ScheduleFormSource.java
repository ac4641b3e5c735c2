package app.shortcut.ui;

import android.widget.NumberPicker;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import app.model.CountdownParams;
import kotlin.jvm.functions.Function0;
import com.google.gson.Gson;

/**
 * Reads the countdown form when called and turns the resulting params into JSON with the
 * fragment's Gson.
 */
public final class ScheduleFormSource implements Function0 {
    public final ArrayList $actionTypes;
    public final Spinner $actionSpinner;
    public final NumberPicker $hourPicker;
    public final Spinner $intervalSpinner;
    public final NumberPicker $minutePicker;
    public final NumberPicker $secondPicker;
    public final List $values;
    public final ShortcutActionFragment fragment;

    public ScheduleFormSource(ShortcutActionFragment shortcutActionFragment, NumberPicker numberPicker, NumberPicker numberPicker2, NumberPicker numberPicker3, ArrayList arrayList, Spinner spinner, List list, Spinner spinner2) {
        this.fragment = shortcutActionFragment;
        this.$hourPicker = numberPicker;
        this.$minutePicker = numberPicker2;
        this.$secondPicker = numberPicker3;
        this.$actionTypes = arrayList;
        this.$actionSpinner = spinner;
        this.$values = list;
        this.$intervalSpinner = spinner2;
    }

    @Override
    public final Object invoke() {
        Gson gson = this.fragment.gson;
        int value = this.$hourPicker.getValue();
        int value2 = this.$minutePicker.getValue();
        int value3 = this.$secondPicker.getValue();
        int selectedItemPosition = this.$actionSpinner.getSelectedItemPosition();
        Object interval;
        // An unselected or out-of-range spinner gives an empty action type instead of throwing.
        Object actionType = (selectedItemPosition < 0 || selectedItemPosition >= this.$actionTypes.size()) ? "" : this.$actionTypes.get(selectedItemPosition);
        int selectedItemPosition2 = this.$intervalSpinner.getSelectedItemPosition();
        if (selectedItemPosition2 >= 0 && selectedItemPosition2 < this.$values.size()) {
            interval = this.$values.get(selectedItemPosition2);
        } else {
            // Falls back to 3 when no valid interval is selected; the list elements are Numbers,
            // read with intValue.
            interval = 3;
        }
        return gson.toJson(new CountdownParams(value, value2, value3, (String) actionType, ((Number) interval).intValue()));
    }
}
