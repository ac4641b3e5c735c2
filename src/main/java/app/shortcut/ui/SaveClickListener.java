/*
 * Reads the editor fragment's validation and form callbacks, its launch-mode radio group and its
 * pickers, then passes a copied ShortcutActionEntity to the fragment's host callback.
 */
package app.shortcut.ui;

import android.view.View;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obnonix.app.R;
import com.obnonix.app.data.local.db.entity.ShortcutActionEntity;

import java.util.Locale;

/**
 * The buttons of the action editor sheet: kind 0 cancels; kind 1 validates the form, builds the params JSON with
 * its launch mode ("_launch_ui": immediate, delay with delaySeconds, or timed at HH:mm), hands the action to the
 * sheet's saver and closes the sheet.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final ShortcutActionFragment fragment;
    public final int kind;

    public SaveClickListener(ShortcutActionFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.dismiss();
            return;
        }
        // A false or null answer from the validator leaves the sheet open with nothing saved.
        if (!Boolean.TRUE.equals(fragment.spinnerSaver.invoke())) {
            return;
        }
        // The form JSON must be an object; the launch block is added alongside its fields.
        JsonObject params = JsonParser.parseString((String) fragment.resultSaver.invoke()).getAsJsonObject();
        // With no radio group, the launch mode counts as immediate.
        int checked = fragment.modeGroup != null ? fragment.modeGroup.getCheckedRadioButtonId() : View.NO_ID;
        JsonObject launch = new JsonObject();
        int delaySeconds = 0;
        if (checked == R.id.rb_delay) {
            launch.addProperty("mode", "delay");
            // Hours, minutes and seconds are summed into seconds: 1, 2 and 3 give 3723. A missing
            // picker counts as 0.
            delaySeconds = value(fragment.hoursPicker) * 3600 + value(fragment.minutesPicker) * 60
                    + value(fragment.secondsPicker);
        } else if (checked == R.id.rb_time && fragment.timePicker != null) {
            launch.addProperty("mode", "timed");
            // Locale.ROOT keeps ASCII digits, zero-padded: 9:05 becomes "09:05".
            launch.addProperty("time", String.format(Locale.ROOT, "%02d:%02d", fragment.timePicker.getHour(),
                    fragment.timePicker.getMinute()));
        } else {
            launch.addProperty("mode", "immediate");
        }
        params.add("_launch_ui", launch);
        ShortcutActionEntity action = fragment.action;
        // The id, config, type and sort order are kept. Only the params and delaySeconds are
        // replaced, and delaySeconds stays 0 unless delay was chosen.
        fragment.host.invoke(action.copy(action.getId(), action.getConfigId(), action.getActionType(),
                params.toString(), action.getSortOrder(), delaySeconds));
        fragment.dismiss();
    }

    private static int value(NumberPicker picker) {
        return picker != null ? picker.getValue() : 0;
    }
}
