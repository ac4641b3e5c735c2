package app.shortcut.ui;

import action.ActionRunState;

// Tells whether a run state belongs to the given action id
public final class ActionIdMatchSuspend extends K2.i implements S2.p_2 {
    /**
     * Used as a predicate over run states, true only when the run state's id equals this id.
     */
    public final String id;
    public Object value;

    public ActionIdMatchSuspend(String str, I2.d_2 continuation) {
        super(2, continuation);
        this.id = str;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        ActionRunState actionRunState = (ActionRunState) obj;
        return ((ActionIdMatchSuspend) k((I2.d_2) obj2, actionRunState)).m(E2.k_2.a);
    }

    /**
     * Each call makes a fresh instance bound to the incoming value, so the shared instance holds
     * no per-item state.
     */
    @Override
    public final I2.d_2 k(I2.d_2 continuation, Object obj) {
        ActionIdMatchSuspend actionIdMatchSuspend = new ActionIdMatchSuspend(this.id, continuation);
        actionIdMatchSuspend.value = obj;
        return actionIdMatchSuspend;
    }

    @Override
    public final Object m(Object obj) {
        u3.l_2.U(obj);
        return Boolean.valueOf(T2.h_2.a(((ActionRunState) this.value).id, this.id));
    }
}
