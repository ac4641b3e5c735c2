/*
 * Runs one shortcut query on a SQLiteConnection, chosen by kind and keyed by configId: it deletes
 * a config's actions, lists them, or loads the config row. Each branch prepares its own statement,
 * binds configId at position 1 and closes the statement in finally, so the statement is released
 * even if reading a row throws.
 */
package app.callbacks;

import com.obnonix.app.data.local.db.entity.ShortcutActionEntity;
import com.obnonix.app.data.local.db.entity.ShortcutConfigEntity;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShortcutQuery implements Function1 {
    public final int kind;
    public final int configId;

    /**
     * Arguments are configId, then kind, which is the reverse of the field order.
     */
    public ShortcutQuery(int configId, int kind) {
        this.kind = kind;
        this.configId = configId;
    }

    // kind 0 deletes the config's actions, 1 lists them, otherwise loads the config itself
    @Override
    public final Object invoke(Object obj) {
        ShortcutConfigEntity shortcutConfigEntity;
        String actionType;
        String paramsJson;
        switch (kind) {
            case 1:
                SQLiteConnection connection = (SQLiteConnection) obj;
                int actionsConfigId = this.configId;
                SQLiteStatement actionsSelect = connection.prepare("SELECT * FROM shortcut_actions WHERE config_id = ? ORDER BY sort_order ASC");
                try {
                    actionsSelect.bindLong(1, actionsConfigId);
                    // Column positions are looked up by name once before the loop, so SELECT * may
                    // return the columns in any order; getColumnIndexOrThrow throws if a column is
                    // missing.
                    int columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(actionsSelect, "id");
                    int columnIndexOfConfigId = SQLiteStatementUtil.getColumnIndexOrThrow(actionsSelect, "config_id");
                    int columnIndexOfActionType = SQLiteStatementUtil.getColumnIndexOrThrow(actionsSelect, "action_type");
                    int columnIndexOfParamsJson = SQLiteStatementUtil.getColumnIndexOrThrow(actionsSelect, "params_json");
                    int columnIndexOfSortOrder = SQLiteStatementUtil.getColumnIndexOrThrow(actionsSelect, "sort_order");
                    int columnIndexOfDelaySeconds = SQLiteStatementUtil.getColumnIndexOrThrow(actionsSelect, "delay_seconds");
                    ArrayList actions = new ArrayList();
                    // Each step yields one action row, in ascending sort_order; when no rows
                    // match, the result is an empty list, never null.
                    while (actionsSelect.step()) {
                        // Integer columns are read as long and narrowed with an int cast, so a
                        // stored value beyond the int range wraps; for example, 2147483648 becomes
                        // -2147483648.
                        int actionId = (int) actionsSelect.getLong(columnIndexOfId);
                        int actionConfigId = (int) actionsSelect.getLong(columnIndexOfConfigId);
                        // Nullable text columns are tested with isNull before getText, which gives
                        // null for SQL NULL.
                        if (actionsSelect.isNull(columnIndexOfActionType)) {
                            actionType = null;
                        } else {
                            actionType = actionsSelect.getText(columnIndexOfActionType);
                        }
                        if (actionsSelect.isNull(columnIndexOfParamsJson)) {
                            paramsJson = null;
                        } else {
                            paramsJson = actionsSelect.getText(columnIndexOfParamsJson);
                        }
                        // sort_order and delay_seconds are narrowed to int the same way before the
                        // entity is built.
                        actions.add(new ShortcutActionEntity(actionId, actionConfigId, actionType, paramsJson, (int) actionsSelect.getLong(columnIndexOfSortOrder), (int) actionsSelect.getLong(columnIndexOfDelaySeconds)));
                    }
                    return actions;
                } finally {
                    actionsSelect.close();
                }
            case 0:
                SQLiteConnection deleteConnection = (SQLiteConnection) obj;
                int deleteConfigId = this.configId;
                SQLiteStatement actionsDelete = deleteConnection.prepare("DELETE FROM shortcut_actions WHERE config_id = ?");
                try {
                    actionsDelete.bindLong(1, deleteConfigId);
                    // A delete that matches no rows is not an error; the branch returns Unit
                    // either way.
                    actionsDelete.step();
                    return Unit.INSTANCE;
                } finally {
                    actionsDelete.close();
                }
            default:
                SQLiteConnection lookupConnection = (SQLiteConnection) obj;
                int lookupId = this.configId;
                // LIMIT 1 with a single step returns at most one config; when no row has this id,
                // the result is null rather than an exception.
                SQLiteStatement configSelect = lookupConnection.prepare("SELECT * FROM shortcut_configs WHERE id = ? LIMIT 1");
                try {
                    configSelect.bindLong(1, lookupId);
                    int columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(configSelect, "id");
                    int columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(configSelect, "uid");
                    int columnIndexOfConfigName = SQLiteStatementUtil.getColumnIndexOrThrow(configSelect, "config_name");
                    int columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(configSelect, "updated_at");
                    if (configSelect.step()) {
                        int id = (int) configSelect.getLong(columnIndexOfId);
                        String uid = configSelect.isNull(columnIndexOfUid) ? null : configSelect.getText(columnIndexOfUid);
                        String configName = configSelect.isNull(columnIndexOfConfigName) ? null : configSelect.getText(columnIndexOfConfigName);
                        // updated_at is kept as a long, while id is narrowed to int.
                        shortcutConfigEntity = new ShortcutConfigEntity(id, uid, configName, configSelect.getLong(columnIndexOfUpdatedAt));
                    } else {
                        shortcutConfigEntity = null;
                    }
                    return shortcutConfigEntity;
                } finally {
                    configSelect.close();
                }
        }
    }
}
