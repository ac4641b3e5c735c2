package app.share;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Each instance ignores the Throwable it is given and returns Unit.
public final class FolderChoice implements Function1 {
    public static final FolderChoice NONE = new FolderChoice(0);
    public static final FolderChoice ROOT = new FolderChoice(1);
    public static final FolderChoice TOP_LEVEL = new FolderChoice(2);
    public static final FolderChoice NEW_FOLDER = new FolderChoice(3);
    public final int kind;

    public FolderChoice(int kind) {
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
