/*
 * Room implementation of the database. It lists four tables for change tracking and clearing, and
 * hands schema opening to a separate delegate. It declares no auto-migrations and no type
 * converters. Each DAO is created lazily, at most once, by double-checked locking on the database
 * object, and later calls return that cached object.
 */
package com.obnonix.app.data.local.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;

import app.callbacks.CacheEntityInserter;

import com.obnonix.app.data.local.db.dao.BannerCacheDao;
import com.obnonix.app.data.local.db.dao.BannerCacheDaoImpl;
import com.obnonix.app.data.local.db.dao.DeviceDao;
import com.obnonix.app.data.local.db.dao.DeviceDaoImpl;
import com.obnonix.app.data.local.db.dao.ShortcutDao;

import app.database.AppDatabaseOpenDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import persistence.ShortcutDaoImpl;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile DeviceDaoImpl deviceDaoImpl;
    public volatile ShortcutDaoImpl shortcutDaoImpl;
    public volatile BannerCacheDaoImpl bannerCacheDaoImpl;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no shadow tables and no view-to-table links. The four names are the
        // tables whose changes are observed.
        return new InvalidationTracker(
                this,
                new HashMap<>(0),
                new HashMap<>(0),
                "devices", "shortcut_configs", "shortcut_actions", "banner_cache"
        );
    }

    @Override
    public final void clearAllTables() {
        // The table list matches the one in createInvalidationTracker, so every tracked table is
        // emptied.
        performClear(true, "devices", "shortcut_configs", "shortcut_actions", "banner_cache");
    }

    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        return new AppDatabaseOpenDelegate(this);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // Empty, because the database declares no auto-migration specs.
        return new HashSet<>();
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecsMap) {
        // Returns no auto-migrations, so schema changes depend on hand-written migrations.
        return new ArrayList<>();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Each DAO maps to an empty list, meaning none of them requires a type converter.
        Map typeConverters = new HashMap<>();
        typeConverters.put(DeviceDao.class, Collections.emptyList());
        typeConverters.put(ShortcutDao.class, Collections.emptyList());
        typeConverters.put(BannerCacheDao.class, Collections.emptyList());
        return typeConverters;
    }

    @Override
    public final DeviceDao deviceDao() {
        DeviceDaoImpl daoImpl;
        // The fast path reads the volatile field without locking. Once a DAO exists, callers skip
        // the lock.
        if (deviceDaoImpl != null) {
            return deviceDaoImpl;
        } else {
            synchronized (this) {
                // A second check inside the lock stops two threads that both saw null from each
                // creating a DAO.
                if (deviceDaoImpl == null) {
                    deviceDaoImpl = new DeviceDaoImpl(this);
                }
                // Copied to a local inside the lock, so the returned value is the one published
                // under the lock.
                daoImpl = deviceDaoImpl;
            }
            return daoImpl;
        }
    }

    @Override
    public final ShortcutDao shortcutDao() {
        ShortcutDaoImpl dao;
        if (shortcutDaoImpl != null) {
            return shortcutDaoImpl;
        } else {
            synchronized (this) {
                if (shortcutDaoImpl == null) {
                    // All fields are set on a local object before it is stored in the volatile
                    // field, so other threads never see a partly wired DAO.
                    ShortcutDaoImpl impl = new ShortcutDaoImpl();
                    impl.database = this;
                    impl.configInserter = new CacheEntityInserter(2);
                    impl.actionInserter = new CacheEntityInserter(3);
                    shortcutDaoImpl = impl;
                }
                dao = shortcutDaoImpl;
            }
            return dao;
        }
    }

    @Override
    public final BannerCacheDao bannerCacheDao() {
        BannerCacheDaoImpl daoImpl;
        if (bannerCacheDaoImpl != null) {
            return bannerCacheDaoImpl;
        } else {
            synchronized (this) {
                // Same double-checked creation as the other DAO accessors, keyed on the banner
                // cache field.
                if (bannerCacheDaoImpl == null) {
                    bannerCacheDaoImpl = new BannerCacheDaoImpl(this);
                }
                daoImpl = bannerCacheDaoImpl;
            }
            return daoImpl;
        }
    }
}
