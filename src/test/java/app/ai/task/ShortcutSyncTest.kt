package app.ai.task

import app.shortcut.ShortcutRepository
import com.obnonix.app.App
import com.obnonix.app.data.local.db.entity.ShortcutActionEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.BackendServer
import stubs.server.LoggedInRing

/** A ring's shortcut saved on the phone goes to the cloud, and a phone without it is seeded back from the cloud. */
@RunWith(RobolectricTestRunner::class)
class ShortcutSyncTest {

    private val uid = "04A1B2C3D4E5F6"
    private val server = BackendServer()
    private lateinit var repository: ShortcutRepository

    @Before
    fun logIn() {
        val app = RuntimeEnvironment.getApplication() as App
        LoggedInRing.logIn(server, app, uid, app.prefs, app.database)
        repository = ShortcutRepository(app, app.apiService, app.database.shortcutDao())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun savedActionsReachTheCloudAndSeedAnEmptyPhone() = runBlocking {
        SaveShortcutActions(
            repository, uid,
            listOf(
                ShortcutActionEntity(0, 0, "set_volume", "{\"volume\":40}", 7, 0),
                ShortcutActionEntity(0, 0, "open_url", "{\"url\":\"https://example.org\"}", 3, 5),
            ),
        )()
        val local = repository.dao.getActionsByConfigId(repository.dao.getConfigsByUid(uid).single().id)
        assertEquals(listOf("set_volume" to 0, "open_url" to 1), local.map { it.actionType to it.sortOrder })

        val cloud = repository.api.getShortcutConfig(uid).body()!!.data!!
        assertEquals(listOf("set_volume", "open_url"), cloud.actions.map { it.actionType })
        assertEquals(5, cloud.actions[1].delaySeconds)

        repository.dao.deleteConfigsByUid(uid)
        val (config, actions) = SyncShortcutConfig(repository, uid)()
        assertEquals(uid, config!!.uid)
        assertEquals(listOf("set_volume", "open_url"), actions.map { it.actionType })
        assertEquals(40.0, (com.google.gson.Gson().fromJson(actions[0].paramsJson, Map::class.java))["volume"])
    }
}
