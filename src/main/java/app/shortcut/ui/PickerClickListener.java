/*
 * Click listener that opens one of two pickers for a ShortcutActionFragment, chosen by kind. Kind
 * 0 reads first as a Calendar and second as a Button and shows a date dialog seeded from the
 * calendar, whose choice DateSetListener writes back. Other kinds read first as a TextView and
 * second as an ArrayList, install a UriPickResultHandler as the fragment's musicCallback, and
 * launch a multi-select audio document picker through ringtoneLauncher.
 */
package app.shortcut.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

// PickerClickListener — implements View.OnClickListener for picker button launches.
// kind 0 → DatePickerDialog (Calendar, Button); other kinds → OpenDocument audio picker (TextView, ArrayList)
public final class PickerClickListener implements View.OnClickListener {
    public final int kind;
    public final ShortcutActionFragment fragment;
    /**
     * Typed only by kind; if the objects don't match the kind, the casts in onClick throw
     * ClassCastException.
     */
    public final Object first;
    public final Object second;

    public PickerClickListener(ShortcutActionFragment fragment, Object first, Object second, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ShortcutActionFragment shortcutActionFragment = this.fragment;
                Context context = shortcutActionFragment.requireContext();
                Calendar calendar = (Calendar) this.first;
                Button button = (Button) this.second;
                DateSetListener dateSetListener = new DateSetListener(calendar, button, shortcutActionFragment);
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; MONTH is
                // zero-based, as DatePickerDialog also expects.
                int year = calendar.get(1);
                int month = calendar.get(2);
                int day = calendar.get(5);
                DatePickerDialog datePickerDialog = new DatePickerDialog(context, dateSetListener, year, month, day);
                // Caps the picker at the current time, so a future date can't be chosen.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
                break;
            default:
                TextView textView = (TextView) this.first;
                ArrayList arrayList = (ArrayList) this.second;
                ShortcutActionFragment musicFragment = this.fragment;
                // The callback is set before launch, so a new handler replaces any earlier one for
                // each pick.
                musicFragment.musicCallback = new UriPickResultHandler(textView, musicFragment, arrayList);
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.setType("audio/*");
                // Lets the user pick several audio files in one go.
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                intent.addCategory("android.intent.category.OPENABLE");
                // The persistable grant lets the picked URIs be persisted.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                musicFragment.ringtoneLauncher.launch(intent);
                break;
        }
    }
}
