package com.obnonix.app.data.local.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import app.callbacks.CacheEntityInserter;
import app.callbacks.DbQueryTask;

import com.obnonix.app.data.local.db.entity.BannerCacheEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Runs each BannerCacheDao method as one of the connection lambdas in app.callbacks: reads without
 * a transaction, writes inside one. The insertAll and deleteAll lambdas are written out here: their
 * copies in UiCallbackTask and DbMiscTask are merged with the share screens' callbacks, which the
 * database does not depend on.
 */
public final class BannerCacheDaoImpl implements BannerCacheDao {
    public final RoomDatabase database;
    /**
     * Case 0 of CacheEntityInserter writes banner rows; DeviceDaoImpl uses case 1 for devices.
     */
    public final CacheEntityInserter insertAdapter = new CacheEntityInserter(0);

    public BannerCacheDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public Object getByLanguage(String language, Continuation<? super List<BannerCacheEntity>> continuation) {
        // The two flags are read-only and in-transaction: reads pass true, false and writes pass
        // false, true. DbQueryTask case 0 serves this read; case 1 serves deleteByLanguage.
        return DBUtil.performSuspending(database, true, false, new DbQueryTask(language, 0), continuation);
    }

    @Override
    public Object insertAll(List<BannerCacheEntity> list, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(database, false, true, connection -> {
            insertAdapter.insert(connection, list);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object deleteByLanguage(String language, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(database, false, true, new DbQueryTask(language, 1), continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(database, false, true, connection -> {
            // No WHERE clause, so rows of every language are removed.
            SQLiteStatement statement = connection.prepare("DELETE FROM banner_cache");
            try {
                statement.step();
                return Unit.INSTANCE;
            } finally {
                // Closing in finally frees the prepared statement even when step throws.
                statement.close();
            }
        }, continuation);
    }
}
