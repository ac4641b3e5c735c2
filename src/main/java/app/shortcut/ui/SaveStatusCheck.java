/*
 * Suspend predicate over SaveRecord values that keeps one recording row in step with its save and
 * reports when saving has ended. invoke makes a fresh instance through create, which copies id,
 * activity and index and stores the record in value, then runs invokeSuspend on it.
 */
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
    public final ShortcutExecutionActivity activity;
    public final int index;
    public final String id;
    public Object value;

    public SaveStatusCheck(String id, ShortcutExecutionActivity shortcutExecutionActivity, int index, Continuation continuation) {
        super(2, continuation);
        this.id = id;
        this.activity = shortcutExecutionActivity;
        this.index = index;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        SaveRecord saveRecord = (SaveRecord) value;
        return ((SaveStatusCheck) create(saveRecord, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SaveStatusCheck saveStatusCheck = new SaveStatusCheck(this.id, this.activity, this.index, continuation);
        saveStatusCheck.value = value;
        return saveStatusCheck;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SaveRecord saveRecord = (SaveRecord) this.value;
        // A record for another id returns false with no side effect, so only the matching row is
        // touched.
        if (!Intrinsics.areEqual(saveRecord.id, this.id)) {
            return Boolean.FALSE;
        }
        ShortcutExecutionActivity shortcutExecutionActivity = this.activity;
        // The row is updated before the end check, so the final SAVED or FAILED record is also
        // shown.
        shortcutExecutionActivity.updateRecordingState(this.index, saveRecord);
        SaveStatus saveStatus = SaveStatus.SAVED;
        SaveStatus recordStatus = saveRecord.status;
        // True only for SAVED or FAILED; every other status returns false.
        return Boolean.valueOf(recordStatus == saveStatus || recordStatus == SaveStatus.FAILED);
    }
}
