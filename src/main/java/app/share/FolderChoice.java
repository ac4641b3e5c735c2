package app.share;

// Each instance ignores the Throwable it is given and returns Unit.
public final class FolderChoice implements S2.l_2 {
    public static final FolderChoice NONE = new FolderChoice(0);
    public static final FolderChoice ROOT = new FolderChoice(1);
    public static final FolderChoice TOP_LEVEL = new FolderChoice(2);
    public static final FolderChoice NEW_FOLDER = new FolderChoice(3);
    public final int kind;

    public FolderChoice(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object j(Object it) {
        switch (this.kind) {
            case 0:
                return E2.k_2.a;
            case 1:
                return E2.k_2.a;
            case 2:
                return E2.k_2.a;
            default:
                return E2.k_2.a;
        }
    }
}
