package persistence;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import app.callbacks.CacheEntityInserter;
import app.callbacks.DbQueryTask;
import app.callbacks.ShortcutQuery;

import com.obnonix.app.data.local.db.dao.ShortcutDao;
import com.obnonix.app.data.local.db.entity.ShortcutActionEntity;
import com.obnonix.app.data.local.db.entity.ShortcutConfigEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Runs each ShortcutDao method as one of the connection lambdas in app.callbacks. The database
 * builds it and sets all three fields before handing it out. The two insert lambdas are written
 * out here: their copies in UiCallbackTask are merged with the share screens' callbacks, which the
 * database does not depend on.
 */
public final class ShortcutDaoImpl implements ShortcutDao {
    public RoomDatabase database;
    public CacheEntityInserter configInserter;
    public CacheEntityInserter actionInserter;

    @Override
    public Object getConfigsByUid(String deviceUid, Continuation<? super List<ShortcutConfigEntity>> continuation) {
        // Reads run read-only and outside a transaction; the second constructor argument of each
        // query lambda selects its statement and must match the lambda's own cases.
        return DBUtil.performSuspending(database, true, false, new DbQueryTask(deviceUid, 6), continuation);
    }

    @Override
    public Object getConfigById(int id, Continuation<? super ShortcutConfigEntity> continuation) {
        return DBUtil.performSuspending(database, true, false, new ShortcutQuery(id, 2), continuation);
    }

    @Override
    public Object insertConfig(ShortcutConfigEntity shortcutConfigEntity, Continuation<? super Long> continuation) {
        // Writes take the write connection inside a transaction, so the returned id is the row id
        // of this insert.
        return DBUtil.performSuspending(database, false, true,
                connection -> configInserter.insertAndReturnId(connection, shortcutConfigEntity), continuation);
    }

    @Override
    public Object getActionsByConfigId(int configId, Continuation<? super List<ShortcutActionEntity>> continuation) {
        return DBUtil.performSuspending(database, true, false, new ShortcutQuery(configId, 1), continuation);
    }

    @Override
    public Object insertActions(List<ShortcutActionEntity> list, Continuation<? super Unit> continuation) {
        // One transaction for the whole list: a row that fails rolls back the rows inserted before
        // it.
        return DBUtil.performSuspending(database, false, true, connection -> {
            actionInserter.insert(connection, list);
            // The suspend function returns Unit, so the block hands back Unit.INSTANCE rather than
            // null.
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object deleteActionsByConfigId(int configId, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(database, false, true, new ShortcutQuery(configId, 0), continuation);
    }

    @Override
    public Object deleteConfigsByUid(String uid, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(database, false, true, new DbQueryTask(uid, 7), continuation);
    }
}
