package app.shortcut.ui;

/**
 * The lookup of a shortcut action type by its stored key (ActionType.lookup).
 */
public final class ActionTypeLookup {

    /** ActionType's lookup instance (ActionType.lookup); kind is not used. */
    public ActionTypeLookup(int kind) {
    }

    /** The shortcut action type whose stored key is [key], or null for an unknown key. */
    public static ActionType fromKey(String key) {
        // Scans all action types in declaration order; the first type whose key equals the given
        // key wins.
        for (ActionType type : ActionType.values()) {
            if (type.key.equals(key)) {
                return type;
            }
        }
        return null;
    }
}
