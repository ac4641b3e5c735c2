package app.shortcut.ui;

import android.app.DatePickerDialog;
import android.widget.Button;
import android.widget.DatePicker;

import java.util.Calendar;

// DateSetListener — OnDateSetListener bound to a Button and Calendar.
// callback(year, month, day) → sets calendar(year, month, day), formats date, sets button text.
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    /**
     * The shared Calendar is changed in place, so whoever holds it sees the picked date.
     */
    public final Calendar calendar;
    public final Button button;
    public final ShortcutActionFragment fragment;

    public DateSetListener(Calendar calendar, Button button, ShortcutActionFragment fragment) {
        this.calendar = calendar;
        this.button = button;
        this.fragment = fragment;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // month counts from 0, as in Calendar.
        this.calendar.set(year, month, day);
        this.fragment.getClass();
        String strFormatDate = ShortcutActionFragment.formatDate(this.calendar);
        this.button.setText(strFormatDate);
    }
}
