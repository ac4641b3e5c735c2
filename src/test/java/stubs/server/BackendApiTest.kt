package stubs.server

import android.app.Application
import app.model.CreateFolderNameRequest
import app.model.DeviceInfo
import app.model.LoginRequest
import app.model.ReorderItem
import app.model.ReorderRequest
import com.obnonix.app.data.local.db.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import remote.ApiClient
import storage.PreferencesManager

/** The app's own client (remote.ApiClient) against the backend stand-in: a ring logs in and keeps bookmark folders. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendApiTest {

    private val server = BackendServer()
    private lateinit var prefs: PreferencesManager
    private lateinit var db: AppDatabase

    @Before
    fun startServer() {
        val baseUrl = server.start()
        server.addRing("04A1B2C3D4E5F6", "SAK_08", "NTAG215", "Ring")
        val context = RuntimeEnvironment.getApplication()
        prefs = PreferencesManager(context, 24)
        prefs.prefs.edit().putString("api_base_url", baseUrl).commit()
        db = AppDatabase.Companion.getDatabase(context)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun login(uid: String) = LoginRequest(uid, "SAK_08", DeviceInfo("1.0.0", "en"))

    @Test
    fun loggedInRingKeepsBookmarkFolders() = runBlocking {
        // Log in and store the token as the login handler does.
        val ring = LoggedInRing.logIn(server, RuntimeEnvironment.getApplication(), "04A1B2C3D4E5F6", prefs, db)
        val api = ring.api
        val login = ring.response
        assertEquals(0, login.code)
        val data = login.data!!
        assertEquals("Ring", data.user.skuName)

        val work = api.createBookmarkFolder(CreateFolderNameRequest("Work")).body()!!
        assertEquals(0, work.code)
        assertEquals("Work", work.data!!.folderName)
        val home = api.createBookmarkFolder(CreateFolderNameRequest("Home")).body()!!.data!!
        assertEquals(listOf("Work", "Home"), api.getBookmarkFolders().body()!!.data!!.map { it.folderName })

        assertEquals(0, api.updateBookmarkFolder(work.data!!.id, CreateFolderNameRequest("Office")).body()!!.code)
        assertEquals(listOf("Office", "Home"), api.getBookmarkFolders().body()!!.data!!.map { it.folderName })

        val order = arrayListOf(ReorderItem(home.id, 1), ReorderItem(work.data!!.id, 2))
        assertEquals(0, api.reorderBookmarkFolders(ReorderRequest(order)).body()!!.code)
        val folders = api.getBookmarkFolders().body()!!.data!!
        assertEquals(listOf(home.id, work.data!!.id), folders.map { it.id })
        assertEquals(listOf("Home", "Office"), folders.map { it.folderName })

        assertEquals(0, api.deleteBookmarkFolder(home.id).body()!!.code)
        val left = api.getBookmarkFolders().body()!!.data!!
        assertEquals(listOf("Office"), left.map { it.folderName })
        assertEquals(0, left.single().bookmarkCount)
    }

    @Test
    fun unknownRingIsRefused() = runBlocking {
        val response = ApiClient.getService(prefs, db).androidLogin(login("04000000000001"))
        val body = response.body()!!
        assertEquals(2001, body.code)
        assertNull(body.data)
    }
}
