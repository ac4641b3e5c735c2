/*
 * Supplies countdown settings as JSON on demand. The three pickers give hours, minutes and
 * seconds, and the two spinner positions index into the captured actionTypes and values lists.
 * Nothing is read at construction, so each call reflects the form as it is at that moment.
 */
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

    public ScheduleFormSource(ShortcutActionFragment shortcutActionFragment, NumberPicker hourPicker, NumberPicker minutePicker, NumberPicker secondPicker, ArrayList actionTypes, Spinner actionSpinner, List values, Spinner intervalSpinner) {
        this.fragment = shortcutActionFragment;
        this.$hourPicker = hourPicker;
        this.$minutePicker = minutePicker;
        this.$secondPicker = secondPicker;
        this.$actionTypes = actionTypes;
        this.$actionSpinner = actionSpinner;
        this.$values = values;
        this.$intervalSpinner = intervalSpinner;
    }

    @Override
    public final Object invoke() {
        Gson gson = this.fragment.gson;
        int hours = this.$hourPicker.getValue();
        int minutes = this.$minutePicker.getValue();
        int seconds = this.$secondPicker.getValue();
        int actionPosition = this.$actionSpinner.getSelectedItemPosition();
        Object interval;
        // The spinner position is bounds-checked against the captured list: -1, which Spinner
        // reports when nothing is selected, or any position past the end gives an empty action
        // type.
        Object actionType = (actionPosition < 0 || actionPosition >= this.$actionTypes.size()) ? "" : this.$actionTypes.get(actionPosition);
        int intervalPosition = this.$intervalSpinner.getSelectedItemPosition();
        if (intervalPosition >= 0 && intervalPosition < this.$values.size()) {
            interval = this.$values.get(intervalPosition);
        } else {
            // An out-of-range interval position falls back to 3. A found value must be a Number,
            // since it is cast before intValue.
            interval = 3;
        }
        // The cast to String requires actionTypes to hold strings.
        return gson.toJson(new CountdownParams(hours, minutes, seconds, (String) actionType, ((Number) interval).intValue()));
    }
}
