package app.social.share;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

/**
 * Orders type infos on their flag alone, so the sort direction decides which group is placed
 * first.
 */
public final class FlagComparator implements Comparator {
    public final boolean descending;

    public FlagComparator(boolean descending) {
        this.descending = descending;
    }

    // descending puts entries without the flag first, otherwise flagged entries come first
    @Override
    public final int compare(Object obj, Object obj2) {
        ItemTypeInfo info1 = (ItemTypeInfo) obj;
        boolean descending = this.descending;
        // Each side maps to 0 or 1. For example, in ascending mode a flagged item maps to 0 and an
        // unflagged one to 1, so flagged items come first.
        Integer i2 = (descending ? !info1.flag : info1.flag) ? 0 : 1;
        ItemTypeInfo info2 = (ItemTypeInfo) obj2;
        int i = (descending ? info2.flag : !info2.flag) ? 1 : 0;
        return Intrinsics.compare(i2, i);
    }
}
