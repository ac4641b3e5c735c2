/*
 * Wraps a possibly null list of presets, with equality and hashing handed to the list itself. Two
 * wrappers are equal only when their lists hold equal presets in the same order, and a null list
 * hashes as 0.
 */
package app.model;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AiTaskPresetList {
    private List<AiTaskPreset> items;

    public final List<AiTaskPreset> getItems() {
        return items;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AiTaskPresetList)) {
            return false;
        }
        AiTaskPresetList o = (AiTaskPresetList) obj;
        return Intrinsics.areEqual(this.items, o.items);
    }

    @Override
    public final int hashCode() {
        return this.items == null ? 0 : this.items.hashCode();
    }

    @Override
    public final String toString() {
        return "AiTaskPresetListData(items=" + this.items + ")";
    }
}
