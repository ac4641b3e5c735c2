/*
 * Drives AiTaskHistoryActivity against a local BackendServer after LoggedInRing has logged the
 * ring in. Tasks are made directly through the app's apiService before the screen opens, so the
 * screen's first load sees them. The server's task total is then read back through the same
 * service to check that the screen created none. The 21-task case gets past the server's daily
 * limit by rewriting the stored tasks' dates through reflection. The server is stopped after each
 * test.
 */
package com.obnonix.app.ui.ai

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.CreateAiTaskRequest
import app.model.SaveAiTaskPresetRequest
import com.obnonix.app.App
import com.obnonix.app.R
import com.obnonix.app.ui.ScreenSteps.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import stubs.server.LoggedInRing

/**
 * The AI task history lists the ring's tasks 20 a page, "load more" appends the next page, and a tapped card opens
 * that task by its id (no new task is run).
 */
@RunWith(RobolectricTestRunner::class)
class AiTaskHistoryActivityTest {

    private val uid = "04A1B2C3D4E5F9"
    private val server = BackendServer()
    private lateinit var app: App

    @Before
    fun logIn() {
        app = RuntimeEnvironment.getApplication() as App
        LoggedInRing.logIn(server, app, uid, app.prefs, app.database)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Reads page 1 of size 20, but total is the whole count rather than the page size, so it shows
     * whether any task was added.
     */
    private fun total() = runBlocking { app.apiService.getAiTasks(uid, 1, 20).body()!!.data!!.total }

    /** Runs [count] tasks of one preset on the server; returns the id of the last. */
    private fun runTasks(count: Int): Int = runBlocking {
        // One preset is made per call and every task runs it with language en; the ids are mapped
        // in creation order, so last() is the newest.
        val preset = app.apiService.createAiTaskPreset(SaveAiTaskPresetRequest("Count", "Count the words")).body()!!.data!!
        (1..count).map { app.apiService.createAiTask(CreateAiTaskRequest(preset.id, "en")).body()!!.data!!.id }.last()
    }

    /**
     * The stand-in runs at most 20 tasks a day, as many as one page holds; the tasks made so far are moved to an
     * earlier day (inside the stand-in) so that a 21st can be run.
     */
    @Suppress("UNCHECKED_CAST")
    private fun moveTasksToAnEarlierDay() {
        // Reads a private field by name through reflection on the receiver's own class; a renamed
        // field fails with NoSuchFieldException.
        fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
        for (ring in (server.field("rings") as Map<*, *>).values) {
            // A ring with no account or no task list is skipped; the tasks are cast to mutable
            // maps so that created_at can be overwritten in place.
            val tasks = ring!!.field("account")?.field("tasks") as List<MutableMap<String, Any?>>? ?: continue
            // A fixed time far in the past, so none of these tasks falls on the current day.
            tasks.forEach { it["created_at"] = "2000-01-01 10:00:00" }
        }
    }

    private fun open(): AiTaskHistoryActivity =
        Robolectric.buildActivity(AiTaskHistoryActivity::class.java, Intent(app, AiTaskHistoryActivity::class.java)).setup().get()

    private val AiTaskHistoryActivity.list get() = findViewById<RecyclerView>(R.id.ai_history_list)
    private val AiTaskHistoryActivity.more get() = findViewById<View>(R.id.ai_history_more)

    @Test
    fun firstPageIsListed() {
        runTasks(2)
        val screen = open()
        // The count is waited for first and the first holder second, since the adapter can report
        // items before the RecyclerView has laid out any card.
        waitFor("the first page") { screen.list.adapter!!.itemCount == 2 }
        waitFor("the cards") { screen.list.findViewHolderForAdapterPosition(0) != null }
        val card = screen.list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Count", card.findViewById<TextView>(R.id.tv_prompt_title).text.toString())
        assertEquals(screen.getString(R.string.task_completed), card.findViewById<TextView>(R.id.tv_state).text.toString())
        // Two tasks fit in one page of 20, and the more button stays hidden.
        assertEquals(View.GONE, screen.more.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ai_history_empty).visibility)
    }

    @Test
    fun loadMoreAppendsTheNextPage() {
        runTasks(20)
        // Twenty tasks use up the day, so they are moved back before the 21st is run; then 20 fill
        // page one and 1 spills onto page two.
        moveTasksToAnEarlierDay()
        runTasks(1)
        val screen = open()
        waitFor("the first page") { screen.list.adapter!!.itemCount == 20 }
        assertEquals(View.VISIBLE, screen.more.visibility)

        screen.more.performClick()
        waitFor("the second page") { screen.list.adapter!!.itemCount == 21 }
        // With all 21 loaded there is no further page, and the button hides again.
        assertEquals(View.GONE, screen.more.visibility)
    }

    @Test
    fun tappedCardOpensItsTaskWithoutRunningANewOne() {
        val id = runTasks(1)
        val screen = open()
        waitFor("the card") { screen.list.findViewHolderForAdapterPosition(0) != null }
        screen.list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The click only starts an intent, so the test builds the next activity from it by hand.
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(AiTaskViewActivity::class.java.name, started.component!!.className)
        // The extra must carry the id that runTasks returned; a missing extra would read as 0.
        assertEquals(id, started.getIntExtra("task_id", 0))
        val view = Robolectric.buildActivity(AiTaskViewActivity::class.java, started).setup().get()
        val web = view.findViewById<WebView>(R.id.ai_task_web)
        waitFor("the task's result") { web.visibility == View.VISIBLE }
        // The total is still 1 once the result shows, so opening by id fetched the task rather
        // than running it again.
        assertEquals(1, total())
    }
}
