package app.share;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The onCancellation handler that the share pickers pass to CancellableContinuation.resume, one instance per
 * place that resumes.
 */
// Each instance ignores the Throwable it is given and returns Unit.
public final class IgnoreCancellation implements Function1 {
    /**
     * One shared instance per resume site: a pick and a cancel for each of the two pickers.
     */
    public static final IgnoreCancellation DEVICE_PICKED = new IgnoreCancellation(0);
    public static final IgnoreCancellation DEVICE_PICK_CANCELLED = new IgnoreCancellation(1);
    public static final IgnoreCancellation FOLDER_PICKED = new IgnoreCancellation(2);
    public static final IgnoreCancellation FOLDER_PICK_CANCELLED = new IgnoreCancellation(3);
    /**
     * The kind only tells the four shared instances apart. invoke returns Unit whatever it holds.
     */
    public final int kind;

    public IgnoreCancellation(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object it) {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
