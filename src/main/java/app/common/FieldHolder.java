package app.common;

/**
 * Three loosely typed slots; each caller fixes what first, second and third hold.
 */
public final class FieldHolder {
    /**
     * No types are enforced, so a reader must cast to whatever its writer stored.
     */
    public Object first;
    public Object second;
    public Object third;
}
