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
     * Parameter order is configId, then kind; both are ints, so a swapped call still compiles.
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
                // Actions come back by ascending sort_order; a config with no actions yields an
                // empty list, never null.
                SQLiteStatement prepare = connection.prepare("SELECT * FROM shortcut_actions WHERE config_id = ? ORDER BY sort_order ASC");
                try {
                    prepare.bindLong(1, actionsConfigId);
                    // Column names are resolved once, before the loop, so the order of columns in
                    // SELECT * does not matter.
                    int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "id");
                    int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "config_id");
                    int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "action_type");
                    int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "params_json");
                    int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "sort_order");
                    int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "delay_seconds");
                    ArrayList arrayList = new ArrayList();
                    while (prepare.step()) {
                        // The long values are narrowed to int; ids, sort_order and delay_seconds
                        // outside the int range would wrap.
                        int actionId = (int) prepare.getLong(columnIndexOrThrow);
                        int actionConfigId = (int) prepare.getLong(columnIndexOrThrow2);
                        if (prepare.isNull(columnIndexOrThrow3)) {
                            actionType = null;
                        } else {
                            actionType = prepare.getText(columnIndexOrThrow3);
                        }
                        if (prepare.isNull(columnIndexOrThrow4)) {
                            paramsJson = null;
                        } else {
                            paramsJson = prepare.getText(columnIndexOrThrow4);
                        }
                        arrayList.add(new ShortcutActionEntity(actionId, actionConfigId, actionType, paramsJson, (int) prepare.getLong(columnIndexOrThrow5), (int) prepare.getLong(columnIndexOrThrow6)));
                    }
                    return arrayList;
                } finally {
                    prepare.close();
                }
            case 0:
                SQLiteConnection connection2 = (SQLiteConnection) obj;
                int deleteConfigId = this.configId;
                SQLiteStatement prepare2 = connection2.prepare("DELETE FROM shortcut_actions WHERE config_id = ?");
                try {
                    prepare2.bindLong(1, deleteConfigId);
                    // Runs the delete once; the result is Unit whether zero or many rows matched.
                    prepare2.step();
                    return Unit.INSTANCE;
                } finally {
                    prepare2.close();
                }
            default:
                SQLiteConnection connection3 = (SQLiteConnection) obj;
                int lookupId = this.configId;
                SQLiteStatement prepare3 = connection3.prepare("SELECT * FROM shortcut_configs WHERE id = ? LIMIT 1");
                try {
                    prepare3.bindLong(1, lookupId);
                    int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "id");
                    int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "uid");
                    int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "config_name");
                    int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "updated_at");
                    // LIMIT 1 and a single if give at most one config; an unknown id returns null.
                    // updated_at stays a long and is not narrowed.
                    if (prepare3.step()) {
                        int id = (int) prepare3.getLong(columnIndexOrThrow7);
                        String uid = prepare3.isNull(columnIndexOrThrow8) ? null : prepare3.getText(columnIndexOrThrow8);
                        String configName = prepare3.isNull(columnIndexOrThrow9) ? null : prepare3.getText(columnIndexOrThrow9);
                        shortcutConfigEntity = new ShortcutConfigEntity(id, uid, configName, prepare3.getLong(columnIndexOrThrow10));
                    } else {
                        shortcutConfigEntity = null;
                    }
                    return shortcutConfigEntity;
                } finally {
                    prepare3.close();
                }
        }
    }
}
