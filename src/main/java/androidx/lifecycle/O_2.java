package androidx.lifecycle;

import app.social.share.ItemTypeInfo;

/**
 * Social page lookups (not part of AndroidX): l(key) finds the social item type by its API
 * key.
 */
public final class O_2 {

    /** The social item type whose API key is [key], or null for an unknown key. */
    public static ItemTypeInfo l(String key) {
        return ItemTypeInfo.fromKey(key);
    }

    /** ActionType's lookup instance (ActionType.lookup); kind is not used. */
    public O_2(int kind) {
    }

    /** The shortcut action type whose stored key is [key], or null for an unknown key. */
    public static app.shortcut.ui.ActionType k(String key) {
        for (app.shortcut.ui.ActionType type : app.shortcut.ui.ActionType.values()) {
            if (type.key.equals(key)) {
                return type;
            }
        }
        return null;
    }
}
