/*
 * Room-style DAO for the devices table. Each method hands a connection callback to DBUtil: reads
 * pass readOnly true and inTransaction false, and writes pass false and true. The insert adapter's
 * bind fills the thirteen column positions that the update statement reuses, and getAll reads the
 * same thirteen columns back. Single-row lookups, deletes and flag updates go to numbered cases of
 * the app.callbacks tasks.
 */
package com.obnonix.app.data.local.db.dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import app.callbacks.CacheEntityInserter;
import app.callbacks.DbQueryTask;
import app.callbacks.DeviceFlagUpdater;
import app.callbacks.DeviceInsertTask;

import com.obnonix.app.data.local.db.entity.DeviceEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Runs each DeviceDao method as one of the connection lambdas in app.callbacks: reads without a
 * transaction, writes inside one. getAll's lambda is written out here: its copy in DbMiscTask is
 * merged with the share screens' callbacks, which the database does not depend on.
 */
public final class DeviceDaoImpl implements DeviceDao {
    public final RoomDatabase database;
    /**
     * Case 1 of the shared inserter; the banner DAO builds its own with case 0.
     */
    public final CacheEntityInserter insertAdapter = new CacheEntityInserter(1);
    // Writes every column of the row with the entity's uid.
    public final EntityDeleteOrUpdateAdapter<DeviceEntity> updateAdapter = new EntityDeleteOrUpdateAdapter<DeviceEntity>() {
        @Override
        protected String createQuery() {
            // OR ABORT makes a constraint failure cancel this statement and throw. Because the
            // WHERE matches on uid, an entity whose uid is not stored updates no row, and SET
            // writes uid back to the same value.
            return "UPDATE OR ABORT `devices` SET `uid` = ?,`sak_type` = ?,`access_token` = ?,`token_expires_at` = ?,`user_id` = ?,`sku_name` = ?,`group_a_func` = ?,`group_b_func` = ?,`share_url` = ?,`share_url_code` = ?,`last_login_at` = ?,`alipay_red_packet_delete` = ?,`external_url_delete` = ? WHERE `uid` = ?";
        }

        @Override
        protected void bind(SQLiteStatement statement, DeviceEntity entity) {
            // Positions 1 to 13 are the insert's; 14 is the uid of the row to update.
            insertAdapter.bind(statement, entity);
            statement.bindText(14, entity.getUid());
        }
    };

    public DeviceDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public Object getAll(Continuation<? super List<DeviceEntity>> continuation) {
        // Reads in read-only mode without a transaction. The finally block closes the statement
        // even when a column lookup or step throws.
        return DBUtil.performSuspending(database, true, false, connection -> {
            // Newest last_login_at first, so the most recently used device leads the list.
            SQLiteStatement statement = connection.prepare("SELECT * FROM devices ORDER BY last_login_at DESC");
            try {
                List<DeviceEntity> devices = new ArrayList<>();
                // Column positions are resolved once from the statement before stepping, so a
                // missing column throws before any row is read.
                int uid = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "uid");
                int sakType = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sak_type");
                int accessToken = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "access_token");
                int tokenExpiresAt = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "token_expires_at");
                int userId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "user_id");
                int skuName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sku_name");
                int groupAFunc = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group_a_func");
                int groupBFunc = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "group_b_func");
                int shareUrl = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "share_url");
                int shareUrlCode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "share_url_code");
                int lastLoginAt = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "last_login_at");
                int alipay = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "alipay_red_packet_delete");
                int external = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "external_url_delete");
                // An empty table yields an empty list, never null.
                while (statement.step()) {
                    // Only the two group function columns are null-checked. user_id and the two
                    // delete flags come back as long and are narrowed to int.
                    devices.add(new DeviceEntity(statement.getText(uid), statement.getText(sakType),
                            statement.getText(accessToken), statement.getLong(tokenExpiresAt), (int) statement.getLong(userId),
                            statement.getText(skuName), statement.isNull(groupAFunc) ? null : statement.getText(groupAFunc),
                            statement.isNull(groupBFunc) ? null : statement.getText(groupBFunc), statement.getText(shareUrl),
                            statement.getText(shareUrlCode), statement.getLong(lastLoginAt), (int) statement.getLong(alipay),
                            (int) statement.getLong(external)));
                }
                return devices;
            } finally {
                statement.close();
            }
        }, continuation);
    }

    @Override
    public Object getByUid(String uid, Continuation<? super DeviceEntity> continuation) {
        // The second argument picks the query inside DbQueryTask: the uid lookup is case 3, share
        // code 2, share URL 5 and delete by uid 4.
        return DBUtil.performSuspending(database, true, false, new DbQueryTask(uid, 3), continuation);
    }

    @Override
    public Object getByShareCode(String shareCode, Continuation<? super DeviceEntity> continuation) {
        return DBUtil.performSuspending(database, true, false, new DbQueryTask(shareCode, 2), continuation);
    }

    @Override
    public Object getByShareUrl(String shareUrl, Continuation<? super DeviceEntity> continuation) {
        return DBUtil.performSuspending(database, true, false, new DbQueryTask(shareUrl, 5), continuation);
    }

    @Override
    public Object insert(DeviceEntity deviceEntity, Continuation<? super Long> continuation) {
        // Runs case 0 of the insert task inside a write transaction and returns its Long result
        // through the continuation.
        return DBUtil.performSuspending(database, false, true, new DeviceInsertTask(this, deviceEntity, 0), continuation);
    }

    @Override
    public Object insertOrUpdate(DeviceEntity deviceEntity, Continuation<? super Unit> continuation) {
        // Unlike insert, this goes through performInTransactionSuspending, so every statement that
        // case 1 of the task runs shares one transaction.
        return DBUtil.performInTransactionSuspending(database, new DeviceInsertTask(this, deviceEntity, 1), continuation);
    }

    @Override
    public Object update(DeviceEntity deviceEntity, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(database, false, true, connection -> {
            // The adapter binds the entity into the UPDATE above and steps it; the changed-row
            // count it returns is dropped.
            updateAdapter.handle(connection, deviceEntity);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object deleteByUid(String uid, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(database, false, true, new DbQueryTask(uid, 4), continuation);
    }

    @Override
    public Object updateExternalUrlDelete(String uid, int deleted, Continuation<? super Unit> continuation) {
        // The middle argument of DeviceFlagUpdater is 0 here and 1 in updateAlipayRedPacketDelete;
        // uid and the new flag value pass through unchanged.
        return DBUtil.performSuspending(database, false, true, new DeviceFlagUpdater(deleted, 0, uid), continuation);
    }

    @Override
    public Object updateAlipayRedPacketDelete(String uid, int deleted, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(database, false, true, new DeviceFlagUpdater(deleted, 1, uid), continuation);
    }
}
