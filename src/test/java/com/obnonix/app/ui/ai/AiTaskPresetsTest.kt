/*
 * Tests AiTaskActivity and AiTaskViewActivity against a local BackendServer after LoggedInRing
 * logs the ring in. The tests reach into the screen's binding, viewModel and presetAdapter
 * directly, and the local waitFor runs the main looper until a condition holds. The second test
 * counts tasks on the server through apiService after each open: the first open, an activity
 * recreate and a reopen by task id. Only the first open may create a task.
 */
package com.obnonix.app.ui.ai

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.model.SaveAiTaskPresetRequest
import com.obnonix.app.App
import com.obnonix.app.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer
import stubs.server.LoggedInRing

/**
 * The AI task screen lists the presets and the daily quota; a preset added through its dialog is listed and selected.
 * The task view runs the selected preset and shows the result; reopened by id it fetches that task, creating none.
 */
@RunWith(RobolectricTestRunner::class)
class AiTaskPresetsTest {

    private val uid = "04A1B2C3D4E5F7"
    private val server = BackendServer()

    @Before
    fun logIn() {
        val app = RuntimeEnvironment.getApplication() as App
        LoggedInRing.logIn(server, app, uid, app.prefs, app.database)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Unlike ScreenSteps.waitFor, this gives up after 10 s; each turn drains the main looper and
     * then sleeps 10 ms so background work can progress.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // Fails instead of looping forever once 10 s have passed without the condition.
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    @Test
    fun presetAddedThroughTheDialogIsListedWithTheQuota() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AiTaskActivity::class.java).putExtra("EXTRA_UID", uid)
        val screen = Robolectric.buildActivity(AiTaskActivity::class.java, intent).setup().get()
        // The quota text arrives from the server asynchronously, so it is awaited before its
        // content is compared.
        waitFor("the quota") { screen.binding.usageText.text.isNotEmpty() }
        // A fresh ring has used none of its 20, so both arguments of remaining_usage are 20.
        assertEquals(screen.getString(R.string.remaining_usage, 20, 20), screen.binding.usageText.text.toString())
        // presets being non-null is not enough: loading must also be false, so the empty list is
        // the finished result and not an early value.
        waitFor("the empty list") { screen.viewModel.presets.value != null && screen.viewModel.loading.value == false }
        assertEquals(0, screen.presetAdapter.itemCount)

        screen.binding.button.performClick()
        // Idles the looper so that the dialog shown by the click exists before getLatestDialog
        // reads it.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.ai_preset_title_input)!!.setText("Summary")
        dialog.findViewById<EditText>(R.id.ai_preset_prompt_input)!!.setText("Summarise the day")
        // The positive button saves, and the dialog must then close on its own, which is checked
        // at the end.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor("the new preset") { screen.presetAdapter.itemCount == 1 }
        val preset = screen.viewModel.presets.value!!.single()
        assertEquals("Summary" to "Summarise the day", preset.title to preset.prompt)
        assertTrue(preset.getIsSelected())
        assertTrue(!(dialog as Dialog).isShowing)
    }

    @Test
    fun taskRunsTheSelectedPresetAndReopensById() {
        val app = RuntimeEnvironment.getApplication() as App
        // The preset is made through the API before the screen opens, so it is the only preset
        // there.
        runBlocking { app.apiService.createAiTaskPreset(SaveAiTaskPresetRequest("Count", "Count the words")) }
        // The intent has a uid and an empty prompt, yet the title and page must come from the
        // stored preset Count.
        val controller = Robolectric.buildActivity(
            AiTaskViewActivity::class.java,
            Intent(app, AiTaskViewActivity::class.java).putExtra("uid", uid).putExtra("prompt", ""),
        ).setup()
        val run = controller.get()
        val web = run.findViewById<android.webkit.WebView>(R.id.ai_task_web)
        waitFor("the result") { web.visibility == android.view.View.VISIBLE }
        assertEquals("Count", run.findViewById<android.widget.TextView>(R.id.ai_task_title).text.toString())
        // The page HTML arrives through loadDataWithBaseURL, and it must contain this preset's
        // prompt.
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("Count the words"))
        val task = runBlocking { app.apiService.getAiTasks(uid, 1, 20).body()!!.data!! }
        assertEquals(1, task.total)

        // Turning the phone shows the same task again instead of creating a second one.
        val turned = controller.recreate().get().findViewById<android.webkit.WebView>(R.id.ai_task_web)
        // recreate() destroys the activity and builds it again from the same intent and saved
        // state; a total still at 1 shows the rebuilt screen did not run the preset again.
        waitFor("the result after turning") { turned.visibility == android.view.View.VISIBLE }
        assertEquals(1, runBlocking { app.apiService.getAiTasks(uid, 1, 20).body()!!.data!!.total })

        // Opened with only a task id and a title, with no uid or prompt; the total staying at 1
        // shows that this path fetches the stored task.
        val reopened = Robolectric.buildActivity(
            AiTaskViewActivity::class.java,
            Intent(app, AiTaskViewActivity::class.java).putExtra("task_id", task.tasks!!.single().id).putExtra("title", "Count"),
        ).setup().get()
        val web2 = reopened.findViewById<android.webkit.WebView>(R.id.ai_task_web)
        waitFor("the reopened result") { web2.visibility == android.view.View.VISIBLE }
        assertEquals(1, runBlocking { app.apiService.getAiTasks(uid, 1, 20).body()!!.data!!.total })
    }
}
