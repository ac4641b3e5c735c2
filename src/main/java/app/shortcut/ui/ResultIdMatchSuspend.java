package app.shortcut.ui;

import action.SaveRecord;

// Tells whether a save record belongs to the given id
public final class ResultIdMatchSuspend extends K2.i implements S2.p_2 {
    /**
     * Used as a predicate over save records, true only when the record's id equals this id.
     */
    public final String id;
    public Object value;

    public ResultIdMatchSuspend(String str, I2.d_2 continuation) {
        super(2, continuation);
        this.id = str;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        SaveRecord saveRecord = (SaveRecord) obj;
        return ((ResultIdMatchSuspend) k((I2.d_2) obj2, saveRecord)).m(E2.k_2.a);
    }

    @Override
    public final I2.d_2 k(I2.d_2 continuation, Object obj) {
        // A new instance is made for each record, as the coroutine body needs.
        ResultIdMatchSuspend resultIdMatchSuspend = new ResultIdMatchSuspend(this.id, continuation);
        resultIdMatchSuspend.value = obj;
        return resultIdMatchSuspend;
    }

    @Override
    public final Object m(Object obj) {
        u3.l_2.U(obj);
        return Boolean.valueOf(T2.h_2.a(((SaveRecord) this.value).id, this.id));
    }
}
