/*
 * Orders ItemTypeInfo entries by their flag alone, ranking each side 0 or 1 and comparing the
 * ranks, so entries with equal flags compare as equal.
 */
package app.social.share;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

public final class FlagComparator implements Comparator {
    public final boolean descending;

    public FlagComparator(boolean descending) {
        this.descending = descending;
    }

    // descending puts entries without the flag first, otherwise flagged entries come first
    @Override
    public final int compare(Object left, Object right) {
        ItemTypeInfo leftInfo = (ItemTypeInfo) left;
        boolean descending = this.descending;
        // Example with descending false: a flagged left entry ranks 0 and an unflagged right entry
        // ranks 1, so compare returns a negative value and the flagged entry sorts first.
        Integer leftRank = (descending ? !leftInfo.flag : leftInfo.flag) ? 0 : 1;
        ItemTypeInfo rightInfo = (ItemTypeInfo) right;
        int rightRank = (descending ? rightInfo.flag : !rightInfo.flag) ? 1 : 0;
        return Intrinsics.compare(leftRank, rightRank);
    }
}
