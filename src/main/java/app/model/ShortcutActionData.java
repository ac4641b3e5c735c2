/*
 * Describes one action of a shortcut as read from JSON: an id, an action type string, a parameter
 * map, a separate params_json string, a sort order and a delay in seconds. Getters expose the
 * type, the delay, the map and the sort order. equals, hashCode and toString run over all six
 * fields in one fixed order: id, action_type, params, params_json, sort_order, delay_seconds.
 */
package app.model;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import app.util.ModelHelpers;

public final class ShortcutActionData {
    private String action_type;
    private int delay_seconds;
    private int id;
    private Map<String, Object> params;
    private String params_json;
    private int sort_order;

    public final String getActionType() {
        return action_type;
    }

    public final int getDelaySeconds() {
        return delay_seconds;
    }

    /**
     * Returns the map as a raw Map, so callers read its values as Object and must cast them. A
     * JSON object without a params key leaves this null.
     */
    public final Map getParams() {
        return params;
    }

    public final int getSortOrder() {
        return sort_order;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShortcutActionData)) {
            return false;
        }
        ShortcutActionData o = (ShortcutActionData) obj;
        if (this.id != o.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action_type, o.action_type)) {
            return false;
        }
        // The maps are compared through Map.equals, so two actions match when their params hold
        // the same keys with equal values, whatever the iteration order.
        if (!Intrinsics.areEqual(this.params, o.params)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.params_json, o.params_json)) {
            return false;
        }
        if (this.sort_order != o.sort_order) {
            return false;
        }
        return this.delay_seconds == o.delay_seconds;
    }

    @Override
    public final int hashCode() {
        int idAndTypeHash = ModelHelpers.hashString(Integer.hashCode(this.id) * 31, 31, this.action_type);
        Map<String, Object> map = this.params;
        // params and params_json are null-checked inline and each adds 0 when null, and the
        // running total is multiplied by 31 before the next field is added.
        int hashCode = (idAndTypeHash + (map == null ? 0 : map.hashCode())) * 31;
        String paramsJson = this.params_json;
        int withJson = (hashCode + (paramsJson != null ? paramsJson.hashCode() : 0)) * 31;
        return Integer.hashCode(this.delay_seconds) + ModelHelpers.hashInt(this.sort_order, withJson, 31);
    }

    @Override
    public final String toString() {
        int id = this.id;
        String actionType = this.action_type;
        Map<String, Object> map = this.params;
        String paramsJson = this.params_json;
        int sortOrder = this.sort_order;
        int delaySeconds = this.delay_seconds;
        StringBuilder sb = new StringBuilder("ShortcutActionData(id=");
        sb.append(id);
        sb.append(", action_type=");
        sb.append(actionType);
        sb.append(", params=");
        sb.append(map);
        sb.append(", params_json=");
        sb.append(paramsJson);
        sb.append(", sort_order=");
        sb.append(sortOrder);
        sb.append(", delay_seconds=");
        sb.append(delaySeconds);
        sb.append(")");
        return sb.toString();
    }
}
