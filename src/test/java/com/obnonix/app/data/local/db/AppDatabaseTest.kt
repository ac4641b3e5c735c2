/*
 * Exercises AppDatabase against a real SQLite file in the Robolectric sandbox. Each test clears
 * the AppDatabase.INSTANCE singleton before and after itself, so getDatabase opens the file afresh
 * instead of reusing a connection from another test. One test writes through the device, shortcut
 * and banner DAOs on a fresh install. The other builds a version-3 file by hand and checks that
 * opening it leaves version 4 with all four tables. schemaOnDisk reads the file directly, past the
 * DAOs, to see what was really written.
 */
package com.obnonix.app.data.local.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.obnonix.app.data.local.db.entity.BannerCacheEntity
import com.obnonix.app.data.local.db.entity.DeviceEntity
import com.obnonix.app.data.local.db.entity.ShortcutActionEntity
import com.obnonix.app.data.local.db.entity.ShortcutConfigEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private lateinit var context: Context

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        // Dropping the cached instance makes getDatabase build a new one for this test.
        AppDatabase.INSTANCE = null
    }

    @After
    fun tearDown() {
        AppDatabase.INSTANCE?.close()
        // The connection is closed before the reference is dropped, so no handle to the file stays
        // open.
        AppDatabase.INSTANCE = null
    }

    /**
     * Only the token and login time vary, and the expiry is the login time plus 3600: login 1000
     * gives 4600, and login 2000 gives 5600.
     */
    private fun device(token: String, loginAt: Long) = DeviceEntity(
        uid = "04A1B2C3D4E5F6",
        sakType = "08",
        accessToken = token,
        tokenExpiresAt = loginAt + 3600,
        userId = 7,
        skuName = "ring",
        shareUrl = "https://s.example/abc123",
        shareUrlCode = "abc123",
        lastLoginAt = loginAt,
    )

    /** Version and table names as the file on disk holds them. */
    private fun schemaOnDisk(): Pair<Int, List<String>> {
        // Uses the same file name getDatabase uses, opened read-only so that the check cannot
        // change it.
        val path = context.getDatabasePath("obnonix_db").path
        val raw = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY)
        try {
            val tables = ArrayList<String>()
            // Only entries of type table are listed, sorted by name, so indices and views are left
            // out.
            raw.rawQuery("SELECT name FROM sqlite_master WHERE type = ? ORDER BY name", arrayOf("table")).use {
                while (it.moveToNext()) tables.add(it.getString(0))
            }
            // SQLiteDatabase.version is SQLite's user_version, where the schema number is kept.
            return raw.version to tables
        } finally {
            raw.close()
        }
    }

    @Test
    fun freshInstallStoresDevicesShortcutsAndBanners() = runBlocking {
        val db = AppDatabase.Companion.getDatabase(context)
        val devices = db.deviceDao()
        val shortcuts = db.shortcutDao()

        // The write goes first so the file exists before schemaOnDisk opens it read-only, which
        // fails on a missing file.
        devices.insertOrUpdate(device("token-1", 1000))
        val (version, tables) = schemaOnDisk()
        assertEquals(4, version)
        assertTrue(tables.containsAll(listOf("devices", "shortcut_configs", "shortcut_actions", "banner_cache")))

        // A second login of the same ring stores its new token in the same row.
        devices.insertOrUpdate(device("token-2", 2000))
        assertEquals(1, devices.getAll().size)
        assertEquals("token-2", devices.getByUid("04A1B2C3D4E5F6")?.accessToken)
        // 5600 is 2000 + 3600 from the second call, which shows the expiry was replaced along with
        // the token.
        assertEquals(5600L, devices.getByUid("04A1B2C3D4E5F6")?.tokenExpiresAt)
        assertEquals("04A1B2C3D4E5F6", devices.getByShareCode("abc123")?.uid)
        // An unknown share code gives null.
        assertNull(devices.getByShareCode("other"))

        // insertConfig returns the new row id as a Long, which is narrowed to the Int that the
        // actions take as configId.
        val configId = shortcuts.insertConfig(ShortcutConfigEntity(uid = "04A1B2C3D4E5F6", configName = "Default", updatedAt = 5)).toInt()
        shortcuts.insertActions(listOf(
            ShortcutActionEntity(configId = configId, actionType = "wifi", paramsJson = "{}", sortOrder = 1),
            ShortcutActionEntity(configId = configId, actionType = "volume", paramsJson = "{\"level\":3}", sortOrder = 0, delaySeconds = 2),
        ))
        // wifi (sortOrder 1) was inserted before volume (sortOrder 0), yet volume comes first, so
        // the actions come back ordered by sortOrder, not by insertion.
        assertEquals(listOf("volume", "wifi"), shortcuts.getActionsByConfigId(configId).map { it.actionType })
        assertEquals("Default", shortcuts.getConfigById(configId)?.configName)

        // Deleting the device removes its shortcut configs and, through them, their actions.
        devices.deleteByUid("04A1B2C3D4E5F6")
        assertNull(devices.getByUid("04A1B2C3D4E5F6"))
        assertTrue(shortcuts.getConfigsByUid("04A1B2C3D4E5F6").isEmpty())
        assertTrue(shortcuts.getActionsByConfigId(configId).isEmpty())

        val banners = db.bannerCacheDao()
        fun banner(language: String, order: Int) = BannerCacheEntity(
            language = language, imageUrl = "https://img.example/$order.png", imageFileName = "$order.png",
            localPath = "/cache/$language/$order.png", linkUrl = "https://link.example/$order", sortOrder = order,
        )
        // The banners go in out of order and mixed with a zh row: the en orders 2, 0, 1 must come
        // back as 0, 1, 2.
        banners.insertAll(listOf(banner("en", 2), banner("en", 0), banner("zh", 5), banner("en", 1)))
        assertEquals(listOf(0, 1, 2), banners.getByLanguage("en").map { it.sortOrder })
        assertEquals(listOf("/cache/en/0.png", "/cache/en/1.png", "/cache/en/2.png"), banners.getByLanguage("en").map { it.localPath })
        // Deleting by language must touch only en, so the single zh row survives.
        banners.deleteByLanguage("en")
        assertTrue(banners.getByLanguage("en").isEmpty())
        assertEquals(1, banners.getByLanguage("zh").size)
    }

    @Test
    fun versionThreeDatabaseIsMigratedToFour() = runBlocking {
        // A bare version-3 file is built by hand at the path getDatabase uses, holding only a
        // two-column devices table.
        val path = context.getDatabasePath("obnonix_db")
        // The databases directory may not exist yet in a new sandbox, and SQLite does not create
        // parent directories.
        path.parentFile?.mkdirs()
        val old = SQLiteDatabase.openOrCreateDatabase(path, null)
        old.execSQL("CREATE TABLE devices (uid TEXT PRIMARY KEY NOT NULL, access_token TEXT)")
        // user_version 3 is what makes the next open treat the file as an old schema to migrate
        // rather than a new one.
        old.version = 3
        old.close()

        val db = AppDatabase.Companion.getDatabase(context)
        // A full device row can be stored only if the migration added the columns that the
        // two-column table lacked.
        db.deviceDao().insertOrUpdate(device("token-1", 1000))
        assertEquals("token-1", db.deviceDao().getByUid("04A1B2C3D4E5F6")?.accessToken)
        val (version, tables) = schemaOnDisk()
        assertEquals(4, version)
        assertTrue(tables.containsAll(listOf("devices", "shortcut_configs", "shortcut_actions", "banner_cache")))
    }
}
