/*
 * Describes a saved shortcut configuration by id, name and update-time string, with value equality
 * over all three. Getters exist only for the name and the time.
 */
package app.model;

import app.util.ModelHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class ShortcutConfigInfo {
    private int id;
    private String config_name;
    private String updated_at;

    public final String getConfigName() {
        return config_name;
    }

    public final String getUpdatedAt() {
        return updated_at;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ShortcutConfigInfo)) return false;
        ShortcutConfigInfo other = (ShortcutConfigInfo) obj;
        if (id != other.id) return false;
        if (!Intrinsics.areEqual(config_name, other.config_name)) return false;
        if (!Intrinsics.areEqual(updated_at, other.updated_at)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The id is multiplied by 31, then combined with config_name through
        // ModelHelpers.hashString.
        int hash = Integer.hashCode(id) * 31;
        // A null updated_at adds 0, and this last field is added with no multiply after it.
        return (updated_at == null ? 0 : updated_at.hashCode()) + ModelHelpers.hashString(hash, 31, config_name);
    }

    @Override
    public final String toString() {
        int id = this.id;
        String configName = config_name;
        String updatedAt = updated_at;
        StringBuilder sb = new StringBuilder("ShortcutConfigInfo(id=");
        sb.append(id);
        sb.append(", config_name=");
        sb.append(configName);
        sb.append(", updated_at=");
        return ModelHelpers.appendAndBuild(sb, updatedAt, ")");
    }
}
