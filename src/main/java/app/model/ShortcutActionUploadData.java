/*
 * The upload form of one shortcut action: action type, parameter map, sort order and delay in
 * seconds, all final and compared, hashed and printed by value.
 */
package app.model;

import app.util.ModelHelpers;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class ShortcutActionUploadData {
    private final String action_type;
    private final Map<String, Object> params;
    private final int sort_order;
    private final int delay_seconds;

    /**
     * The action type must be non-null and the check throws otherwise. params is stored as the
     * given reference, so later changes to that map show through equals, hashCode and toString.
     */
    public ShortcutActionUploadData(String actionType, Map params, int sortOrder, int delaySeconds) {
        Intrinsics.checkNotNullParameter(actionType, "action_type");
        this.action_type = actionType;
        this.params = params;
        this.sort_order = sortOrder;
        this.delay_seconds = delaySeconds;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShortcutActionUploadData)) {
            return false;
        }
        ShortcutActionUploadData shortcutActionUploadData = (ShortcutActionUploadData) obj;
        if (!Intrinsics.areEqual((Object) this.action_type, (Object) shortcutActionUploadData.action_type)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.params, (Object) shortcutActionUploadData.params)) {
            return false;
        }
        if (this.sort_order != shortcutActionUploadData.sort_order) {
            return false;
        }
        // Reached only after action type, params and sort order have all matched, so the delay
        // alone decides the result.
        if (this.delay_seconds == shortcutActionUploadData.delay_seconds) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int actionTypeHash = this.action_type.hashCode() * 31;
        int paramsHash = this.params.hashCode();
        // Hashes in the same order as equals, action type, params, sort order and then delay,
        // multiplying by 31 between steps.
        int sortOrderHash = ModelHelpers.hashInt(this.sort_order, (actionTypeHash + paramsHash) * 31, 31);
        return Integer.hashCode(this.delay_seconds) + sortOrderHash;
    }

    public String toString() {
        String actionType = this.action_type;
        Map<String, Object> params = this.params;
        int sortOrder = this.sort_order;
        int delaySeconds = this.delay_seconds;
        return "ShortcutActionUploadData(action_type=" + actionType + ", params=" + params + ", sort_order=" + sortOrder + ", delay_seconds=" + delaySeconds + ")";
    }
}
