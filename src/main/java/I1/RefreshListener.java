package I1;

/** The pull-to-refresh listener (listeners.RefreshListener) under the name the U-disk receive screen uses. */
public final class RefreshListener extends listeners.RefreshListener {

    public RefreshListener(int which, Object screen) {
        super(which, screen);
    }
}
