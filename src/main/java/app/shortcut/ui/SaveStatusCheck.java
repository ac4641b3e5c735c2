package app.shortcut.ui;

import action.SaveRecord;
import action.SaveStatus;
import com.obnonix.app.ui.shortcut.ShortcutExecutionActivity;

// Updates the row for a matching save record and tells whether saving has ended
public final class SaveStatusCheck extends K2.i implements S2.p_2 {
    /**
     * Used as a predicate over save records; a matching record also refreshes the recording row.
     */
    public final ShortcutExecutionActivity activity;
    public final int index;
    public final String id;
    public Object value;

    public SaveStatusCheck(String str, ShortcutExecutionActivity shortcutExecutionActivity, int i, I2.d_2 continuation) {
        super(2, continuation);
        this.id = str;
        this.activity = shortcutExecutionActivity;
        this.index = i;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        SaveRecord saveRecord = (SaveRecord) obj;
        return ((SaveStatusCheck) k((I2.d_2) obj2, saveRecord)).m(E2.k_2.a);
    }

    @Override
    public final I2.d_2 k(I2.d_2 continuation, Object obj) {
        SaveStatusCheck saveStatusCheck = new SaveStatusCheck(this.id, this.activity, this.index, continuation);
        saveStatusCheck.value = obj;
        return saveStatusCheck;
    }

    @Override
    public final Object m(Object obj) {
        u3.l_2.U(obj);
        SaveRecord saveRecord = (SaveRecord) this.value;
        // Records for other ids neither touch the UI nor end the wait.
        if (!T2.h_2.a(saveRecord.id, this.id)) {
            return Boolean.FALSE;
        }
        ShortcutExecutionActivity shortcutExecutionActivity = this.activity;
        int i = ShortcutExecutionActivity.initialIndex;
        shortcutExecutionActivity.updateRecordingState(this.index, saveRecord);
        SaveStatus saveStatus = SaveStatus.SAVED;
        SaveStatus saveStatus2 = saveRecord.status;
        // SAVED and FAILED end the wait; any other status keeps it going.
        return Boolean.valueOf(saveStatus2 == saveStatus || saveStatus2 == SaveStatus.FAILED);
    }
}
