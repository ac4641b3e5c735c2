/*
 * Pairs a shortcut's ShortcutConfigInfo with its list of ShortcutActionData and compares, hashes
 * and prints the two by value. Nothing in the class assigns the fields, so both start as null
 * until filled from outside.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ShortcutConfigData {
    /**
     * The getter returns this list reference directly, so changes made through it alter this
     * object's equality and hash.
     */
    private List<ShortcutActionData> actions;
    private ShortcutConfigInfo config;

    public final List<ShortcutActionData> getActions() {
        return this.actions;
    }

    public final ShortcutConfigInfo getConfig() {
        return this.config;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShortcutConfigData)) {
            return false;
        }
        ShortcutConfigData shortcutConfigData = (ShortcutConfigData) obj;
        // config and actions are both compared null-safely, config first.
        if (!Intrinsics.areEqual((Object) this.config, (Object) shortcutConfigData.config)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.actions, (Object) shortcutConfigData.actions)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        ShortcutConfigInfo shortcutConfigInfo = this.config;
        // A null config contributes 0; its hash is multiplied by 31 before the actions list's hash
        // is added.
        return this.actions.hashCode() + ((shortcutConfigInfo == null ? 0 : shortcutConfigInfo.hashCode()) * 31);
    }

    public String toString() {
        ShortcutConfigInfo shortcutConfigInfo = this.config;
        List<ShortcutActionData> actions = this.actions;
        return "ShortcutConfigData(config=" + shortcutConfigInfo + ", actions=" + actions + ")";
    }
}
