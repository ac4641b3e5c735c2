/*
 * Turns an action form into its params JSON through the fragment's gson each time invoke runs. The
 * six-argument constructor serves the sms and email forms, keeping the text inputs, location box
 * and map group. The five-argument one fixes kind 2, keeps the pickers and sound list, and at once
 * sets the pickers from the datetime stored in the action's params. Fields of the other form stay
 * null, and invoke treats every kind but 0 and 1 as the alarm.
 */
package app.shortcut.ui;

import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TimePicker;

import com.google.android.material.textfield.TextInputEditText;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.model.EmailParams;
import app.model.SetAlarmParams;
import app.model.SmsParams;
import kotlin.jvm.functions.Function0;

/**
 * The params JSON of the sms (kind 0) and email (kind 1) forms, and of the alarm form (kind 2), whose pickers it
 * first sets to the stored date and time.
 */
public final class ShortcutSaveSupplier implements Function0 {
    /**
     * Reads a four-digit year and a one- or two-digit month, day, hour and minute from the start
     * of the text; with no end anchor, anything after the minute is ignored.
     */
    private static final Pattern DATETIME = Pattern.compile("^(\\d{4})-(\\d{1,2})-(\\d{1,2}) (\\d{1,2}):(\\d{1,2})");

    public final int kind;
    public final ShortcutActionFragment fragment;
    public RadioGroup mapGroup;
    public TextInputEditText firstInput;
    public TextInputEditText secondInput;
    public CheckBox locationCheck;
    public DatePicker datePicker;
    public TimePicker timePicker;
    public List<String> sounds;
    public Spinner soundSpinner;

    public ShortcutSaveSupplier(RadioGroup mapGroup, ShortcutActionFragment fragment, TextInputEditText firstInput,
            TextInputEditText secondInput, CheckBox locationCheck, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.mapGroup = mapGroup;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.locationCheck = locationCheck;
    }

    public ShortcutSaveSupplier(DatePicker datePicker, TimePicker timePicker, ShortcutActionFragment fragment,
            List<String> sounds, Spinner soundSpinner) {
        this.kind = 2;
        this.fragment = fragment;
        this.datePicker = datePicker;
        this.timePicker = timePicker;
        this.sounds = sounds;
        this.soundSpinner = soundSpinner;
        Matcher stored = DATETIME.matcher(SetAlarmParams.Companion.fromJson(fragment.action.getParamsJson()).getDatetime());
        // On no match the pickers keep the values they already had.
        if (stored.find()) {
            // The stored month is one-based while DatePicker months start at 0, hence the minus
            // one.
            datePicker.updateDate(Integer.parseInt(stored.group(1)), Integer.parseInt(stored.group(2)) - 1,
                    Integer.parseInt(stored.group(3)));
            timePicker.setHour(Integer.parseInt(stored.group(4)));
            timePicker.setMinute(Integer.parseInt(stored.group(5)));
        }
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return fragment.gson.toJson(new SmsParams(text(firstInput), text(secondInput),
                        locationCheck.isChecked(), mapType()));
            case 1:
                return fragment.gson.toJson(new EmailParams(text(firstInput), text(secondInput),
                        locationCheck.isChecked(), mapType()));
            default:
                // Writes the month back one-based and pads each field to two digits, a form
                // DATETIME reads again, so a stored alarm reopens on the same date and time;
                // Locale.ROOT keeps the digits ASCII.
                String datetime = String.format(Locale.ROOT, "%04d-%02d-%02d %02d:%02d", datePicker.getYear(),
                        datePicker.getMonth() + 1, datePicker.getDayOfMonth(), timePicker.getHour(), timePicker.getMinute());
                return fragment.gson.toJson(new SetAlarmParams(datetime,
                        sounds.get(soundSpinner.getSelectedItemPosition())));
        }
    }

    private static String text(TextInputEditText input) {
        // A null Editable gives an empty string; any other text is trimmed.
        return input.getText() != null ? input.getText().toString().trim() : "";
    }

    /** The map of the location link: the first button is Baidu, the second Google. */
    private String mapType() {
        // Only the second child is read: if it is absent or unchecked the result is "baidu".
        RadioButton google = (RadioButton) mapGroup.getChildAt(1);
        return google != null && google.isChecked() ? "google" : "baidu";
    }
}
