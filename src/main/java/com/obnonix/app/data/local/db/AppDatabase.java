/*
 * Room database base class that declares the three DAO accessors. It also holds static members: a
 * companion whose getDatabase creates the app's instance, a shared INSTANCE slot, and a migration
 * object.
 */
package com.obnonix.app.data.local.db;

import androidx.room.RoomDatabase;

import com.obnonix.app.data.local.db.dao.BannerCacheDao;
import com.obnonix.app.data.local.db.dao.DeviceDao;
import com.obnonix.app.data.local.db.dao.ShortcutDao;

import androidx.room.migration.Migration;

import app.database.AppDatabaseCompanion;
import database.Migration3To4;

public abstract class AppDatabase extends RoomDatabase {

    public abstract DeviceDao deviceDao();
    public abstract ShortcutDao shortcutDao();
    public abstract BannerCacheDao bannerCacheDao();

    public static final AppDatabaseCompanion Companion = new AppDatabaseCompanion();

    /**
     * Volatile, so an instance written by one thread is seen by others.
     */
    public static volatile AppDatabase INSTANCE;

    public static final Migration MIGRATION_3_4 = new Migration3To4();
}
