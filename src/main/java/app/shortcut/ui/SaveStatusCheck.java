package app.shortcut.ui;

import action.SaveRecord;
import action.SaveStatus;
import com.obnonix.app.ui.shortcut.ShortcutExecutionActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

// Updates the row for a matching save record and tells whether saving has ended
public final class SaveStatusCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Used as a predicate over save records; a matching record also refreshes the recording row.
     */
    public final ShortcutExecutionActivity activity;
    public final int index;
    public final String id;
    public Object value;

    public SaveStatusCheck(String str, ShortcutExecutionActivity shortcutExecutionActivity, int i, Continuation continuation) {
        super(2, continuation);
        this.id = str;
        this.activity = shortcutExecutionActivity;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveRecord saveRecord = (SaveRecord) obj;
        return ((SaveStatusCheck) create(saveRecord, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveStatusCheck saveStatusCheck = new SaveStatusCheck(this.id, this.activity, this.index, continuation);
        saveStatusCheck.value = obj;
        return saveStatusCheck;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SaveRecord saveRecord = (SaveRecord) this.value;
        // Records for other ids neither touch the UI nor end the wait.
        if (!Intrinsics.areEqual(saveRecord.id, this.id)) {
            return Boolean.FALSE;
        }
        ShortcutExecutionActivity shortcutExecutionActivity = this.activity;
        shortcutExecutionActivity.updateRecordingState(this.index, saveRecord);
        SaveStatus saveStatus = SaveStatus.SAVED;
        SaveStatus saveStatus2 = saveRecord.status;
        // SAVED and FAILED end the wait; any other status keeps it going.
        return Boolean.valueOf(saveStatus2 == saveStatus || saveStatus2 == SaveStatus.FAILED);
    }
}
