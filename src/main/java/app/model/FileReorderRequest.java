/*
 * Wraps a list of ReorderItem entries for a reorder call, with value equality over the whole list.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * FileReorderRequest - 重新排序檔案請求
 */
public final class FileReorderRequest {
    private final List<ReorderItem> items;

    public FileReorderRequest(ArrayList<ReorderItem> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // The given list is kept, not copied, so later changes by the caller show up here and in
        // equals and hashCode.
        this.items = items;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FileReorderRequest)) return false;
        FileReorderRequest that = (FileReorderRequest) other;
        // List equality depends on order, so the same items in another order are unequal.
        if (!Intrinsics.areEqual(this.items, that.items)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        return "FileReorderRequest(items=" + this.items + ")";
    }
}
