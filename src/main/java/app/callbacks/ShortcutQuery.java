package app.callbacks;

import com.obnonix.app.data.local.db.entity.ShortcutActionEntity;
import com.obnonix.app.data.local.db.entity.ShortcutConfigEntity;

import app.util.j_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import x0.a_2;
import x0.c_2;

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
                a_2 connection = (a_2) obj;
                int actionsConfigId = this.configId;
                // Actions come back by ascending sort_order; a config with no actions yields an
                // empty list, never null.
                c_2 prepare = connection.U("SELECT * FROM shortcut_actions WHERE config_id = ? ORDER BY sort_order ASC");
                try {
                    prepare.a(1, actionsConfigId);
                    // Column names are resolved once, before the loop, so the order of columns in
                    // SELECT * does not matter.
                    int columnIndexOrThrow = j_2.n(prepare, "id");
                    int columnIndexOrThrow2 = j_2.n(prepare, "config_id");
                    int columnIndexOrThrow3 = j_2.n(prepare, "action_type");
                    int columnIndexOrThrow4 = j_2.n(prepare, "params_json");
                    int columnIndexOrThrow5 = j_2.n(prepare, "sort_order");
                    int columnIndexOrThrow6 = j_2.n(prepare, "delay_seconds");
                    ArrayList arrayList = new ArrayList();
                    while (prepare.J()) {
                        // The long values are narrowed to int; ids, sort_order and delay_seconds
                        // outside the int range would wrap.
                        int actionId = (int) prepare.p(columnIndexOrThrow);
                        int actionConfigId = (int) prepare.p(columnIndexOrThrow2);
                        if (prepare.B(columnIndexOrThrow3)) {
                            actionType = null;
                        } else {
                            actionType = prepare.n(columnIndexOrThrow3);
                        }
                        if (prepare.B(columnIndexOrThrow4)) {
                            paramsJson = null;
                        } else {
                            paramsJson = prepare.n(columnIndexOrThrow4);
                        }
                        arrayList.add(new ShortcutActionEntity(actionId, actionConfigId, actionType, paramsJson, (int) prepare.p(columnIndexOrThrow5), (int) prepare.p(columnIndexOrThrow6)));
                    }
                    return arrayList;
                } finally {
                    prepare.close();
                }
            case 0:
                a_2 connection2 = (a_2) obj;
                int deleteConfigId = this.configId;
                c_2 prepare2 = connection2.U("DELETE FROM shortcut_actions WHERE config_id = ?");
                try {
                    prepare2.a(1, deleteConfigId);
                    // Runs the delete once; the result is Unit whether zero or many rows matched.
                    prepare2.J();
                    return Unit.INSTANCE;
                } finally {
                    prepare2.close();
                }
            default:
                a_2 connection3 = (a_2) obj;
                int lookupId = this.configId;
                c_2 prepare3 = connection3.U("SELECT * FROM shortcut_configs WHERE id = ? LIMIT 1");
                try {
                    prepare3.a(1, lookupId);
                    int columnIndexOrThrow7 = j_2.n(prepare3, "id");
                    int columnIndexOrThrow8 = j_2.n(prepare3, "uid");
                    int columnIndexOrThrow9 = j_2.n(prepare3, "config_name");
                    int columnIndexOrThrow10 = j_2.n(prepare3, "updated_at");
                    // LIMIT 1 and a single if give at most one config; an unknown id returns null.
                    // updated_at stays a long and is not narrowed.
                    if (prepare3.J()) {
                        int id = (int) prepare3.p(columnIndexOrThrow7);
                        String uid = prepare3.B(columnIndexOrThrow8) ? null : prepare3.n(columnIndexOrThrow8);
                        String configName = prepare3.B(columnIndexOrThrow9) ? null : prepare3.n(columnIndexOrThrow9);
                        shortcutConfigEntity = new ShortcutConfigEntity(id, uid, configName, prepare3.p(columnIndexOrThrow10));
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
