/*
 * Runs a Robolectric test that points the app's API client at an in-process HttpServer on a
 * loopback port and checks what actually goes over the wire. serve registers a canned JSON reply
 * per path and records every request it handles into a blocking queue, which the test drains after
 * each call. The test first seeds the base URL and current_uid preferences and two device rows. It
 * then calls one endpoint that must carry the current ring's bearer token and one that must carry
 * no token.
 */
package remote

import android.app.Application
import com.obnonix.app.data.local.db.AppDatabase
import com.obnonix.app.data.local.db.entity.DeviceEntity
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storage.PreferencesManager
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * A call through the app's own client (prefs + database) against a local HTTP server: the path, the
 * bearer token of the current device, and the parsed body.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiClientTest {

    /** What the server saw: path with query, Authorization, and the Requires-Auth marker. */
    private data class Seen(val path: String, val authorization: String?, val marker: String?)

    /**
     * The server's handler threads fill this queue and the test thread drains it, so it has to be
     * a thread-safe blocking queue; each handled request adds one entry.
     */
    private val seen = LinkedBlockingQueue<Seen>()
    /**
     * Port 0 lets the OS choose a free port, which the test reads back through
     * server.address.port. Each test instance gets its own server, started only after its contexts
     * are registered.
     */
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stopServer() {
        /**
         * A zero delay stops the server at once, releasing its port and threads after every test.
         */
        server.stop(0)
    }

    private fun serve(path: String, json: String) {
        server.createContext(path) { exchange ->
            val headers = exchange.requestHeaders
            // The entry is queued before the reply is sent, so it is already there once the client
            // holds its response. requestURI keeps the query string, which the path assertion
            // relies on.
            seen.add(Seen(exchange.requestURI.toString(), headers.getFirst("Authorization"), headers.getFirst("Requires-Auth")))
            val bytes = json.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The declared length is the byte count of the encoded JSON, not its character count.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    private fun device(uid: String, token: String) = DeviceEntity(
        uid = uid,
        sakType = "SAK_08",
        accessToken = token,
        tokenExpiresAt = 4_000_000_000L,
        userId = 12,
        skuName = "Ring",
        shareUrl = "https://obnonix.com/s/$uid",
        shareUrlCode = uid,
        lastLoginAt = 1_700_000_000L,
    )

    @Test
    fun authMarkedCallCarriesTheCurrentDeviceTokenAndIsParsed() = runBlocking {
        serve(
            "/v1/bookmarks/items",
            """{"code":0,"message":"ok","data":[{"id":7,"folder_id":3,"title":"Docs","url":"https://example.org/docs","sort_order":1,"created_at":"2026-01-01 10:00:00","updated_at":"2026-01-02 11:00:00"}]}""",
        )
        serve("/v1/system/contact", """{"code":0,"message":"ok","data":{"email":"help@example.org"}}""")
        server.start()

        val context = RuntimeEnvironment.getApplication()
        val prefs = PreferencesManager(context, 24)
        prefs.prefs.edit()
            .putString("api_base_url", "http://127.0.0.1:${server.address.port}/")
            .putString("current_uid", "04A1B2C3D4E5F6")
            .commit()
        val db = AppDatabase.Companion.getDatabase(context)
        // With two device rows in the table, the bearer token checked below has to be chosen among
        // them rather than being the only one stored.
        db.deviceDao().insertOrUpdate(device("04FFEEDDCCBBAA", "token-of-another-ring"))
        db.deviceDao().insertOrUpdate(device("04A1B2C3D4E5F6", "token-of-current-ring"))

        val api = ApiClient.getService(prefs, db)
        val response = api.getBookmarkItems(3)

        // poll gives null if no request arrives within 5 seconds, and the !! then fails the test.
        val request = seen.poll(5, TimeUnit.SECONDS)!!
        // The folder id argument must travel as the folder_id query parameter.
        assertEquals("/v1/bookmarks/items?folder_id=3", request.path)
        assertEquals("Bearer token-of-current-ring", request.authorization)
        // Whatever Requires-Auth marker the endpoint carries is not passed on to the server.
        assertNull(request.marker)
        assertEquals(200, response.code())
        val body = response.body()!!
        assertEquals(0, body.code)
        val item = body.data!!.single()
        assertEquals(7, item.id)
        // folder_id in the JSON arrives as folderId, so the snake_case key is mapped onto the
        // model field.
        assertEquals(3, item.folderId)
        assertEquals("Docs", item.title)
        assertEquals("https://example.org/docs", item.url)

        // An endpoint without the marker goes out without a token.
        val contact = api.getContact()
        val open = seen.poll(5, TimeUnit.SECONDS)!!
        assertEquals("/v1/system/contact", open.path)
        assertNull(open.authorization)
        assertEquals("help@example.org", contact.body()!!.data!!["email"])
    }
}
