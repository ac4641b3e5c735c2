package app.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** An action with nothing left to do: 1 is the card check's "Force retry", whose dialog has already closed. */
public final class PendingAction implements Function0<Unit> {

    private final int which;

    public PendingAction(int which) {
        this.which = which;
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
