/*
 * Displays one AI task's result. On create, it either reopens a task by id through the
 * repository's detail call, or loads the selected preset and submits a new task; both paths end in
 * showResult or showError. Only showLoading, showError and showResult switch the three view states
 * (spinner, error text, WebView), and each leaves exactly one of them visible. showResult injects
 * a viewport meta tag and a stylesheet into the returned HTML, then loads it into the WebView.
 * shownTaskId is set whenever a result arrives and is saved with the instance state, so a
 * recreated activity reopens that task when its id is positive.
 */
package com.obnonix.app.ui.ai

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import app.ui.base.InsetAwareActivity
import com.obnonix.app.App
import com.obnonix.app.R
import com.obnonix.app.databinding.AiTaskViewBinding
import kotlinx.coroutines.launch
import app.model.AiTaskData
import app.model.AiTaskPreset
import app.ai.task.BackendRepository

/**
 * Shows an AI task's HTML result in a WebView, with a viewport and a readable
 * default style injected into the document.
 */
class AiTaskViewActivity : InsetAwareActivity() {

    private lateinit var binding: AiTaskViewBinding
    lateinit var repository: BackendRepository

    /** The id of the task shown, kept across a configuration change so that it is reopened, not created again. */
    private var shownTaskId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AiTaskViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val app = this.application as App
        repository = BackendRepository(app.apiService)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.ai_task_view_title)
        // The toolbar's up arrow finishes the activity directly rather than going through parent
        // navigation.
        binding.toolbar.setNavigationOnClickListener { finish() }

        // Settings for rendering the task's HTML result.
        binding.webView.webViewClient = WebViewClient()
        // Wide viewport plus overview mode lays the page out at the width its viewport meta tag
        // asks for, and showResult injects that tag on every rendered path; text autosizing, a 115
        // percent text zoom and a minimum font size of 14 enlarge small text further.
        binding.webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            loadWithOverviewMode = true
            useWideViewPort = true

            layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            textZoom = 115
            minimumFontSize = 14

            // Pinch zoom stays enabled while the on-screen zoom buttons are hidden; the injected
            // viewport tag allows scaling up to 5x.
            builtInZoomControls = true
            displayZoomControls = false
        }

        // A missing extra defaults to 0. Any id of zero or less takes the create path below
        // instead of reopening an existing task; after a configuration change the saved id wins.
        val taskId = savedInstanceState?.getInt("task_id") ?: intent.getIntExtra("task_id", 0)
        shownTaskId = taskId
        if (taskId > 0) {
            // The title extra is used first, then the prompt extra, then an empty string, so the
            // header shows something while the detail request runs; showResult later replaces it
            // with the task's own title.
            val title =
                intent.getStringExtra("title")
                    ?: intent.getStringExtra("prompt")
                    ?: ""
            binding.titleText.text = title
            lifecycleScope.launch {
                showLoading()
                val token = (application as App).prefs.getToken()
                // A uid extra, when present, overrides the stored user id. The request runs inside
                // the repository's preset operation wrapper; success renders the task, and failure
                // shows the exception message or the generic failure string.
                repository.runPresetOperation { repository.api.getAiTaskDetail(taskId, intent.getStringExtra("uid") ?: (application as App).prefs.userId) }
                    .onSuccess { showResult(it) }
                    .onFailure { showError(it.message ?: getString(R.string.ai_task_failed)) }
            }
            // Returning here keeps the create path below from also running and submitting a second
            // task.
            return
        }
        lifecycleScope.launch {
            showLoading()
            val prompt = intent.getStringExtra("prompt").orEmpty()
            val token = (application as App).prefs.getToken()
            // With no task id, the currently selected preset is loaded first and its task is then
            // submitted; a failure at either step ends in the same error view.
            repository.loadSelectedPreset()
                .onSuccess { submitTask(it) }
                .onFailure { showError(it.message ?: getString(R.string.ai_task_failed)) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Persists the id most recently shown, which showResult updates, so recreation follows the
        // reopen path when that id is positive.
        outState.putInt("task_id", shownTaskId)
    }

    override fun onDestroy() {
        // The WebView's internal state is destroyed before the activity itself is torn down; the
        // view must not be used after this call.
        binding.webView.destroy()
        super.onDestroy()
    }

    /**
     * Shows the preset's title at once, then submits the preset by id with the stored language,
     * falling back to "en" when none is stored. The outcome goes to showResult or showError, just
     * as on the reopen path.
     */
    private suspend fun submitTask(task: AiTaskPreset) {
        // show prompt while waiting
        binding.titleText.text = task.title

        val token = (application as App).prefs.getToken()

        val result = repository.submitAiTask(task.id, (application as App).prefs.language ?: "en")

        result.onSuccess { aiTaskData ->
            showResult(aiTaskData)
        }
        result.onFailure { exception ->
            val message = exception.message ?: getString(R.string.ai_task_failed)
            showError(message)
        }
    }

    /**
     * Makes the spinner the only visible state; onCreate calls it before each network request.
     */
    private fun showLoading() {
        binding.loading.visibility = View.VISIBLE
        binding.webView.visibility = View.GONE
        binding.errorText.visibility = View.GONE

    }

    /**
     * Hides the spinner and the WebView as well, so a previously loaded result never stays on
     * screen beside the message.
     */
    fun showError(message: String) {
        binding.loading.visibility = View.GONE
        binding.webView.visibility = View.GONE
        binding.errorText.visibility = View.VISIBLE
        binding.errorText.text = message
    }

    /**
     * Renders a task according to its status. The title is the task title when it is non-blank,
     * otherwise the prompt. Only a completed task with non-blank HTML is rendered. A failed task
     * shows the failure text. Any other case, such as another status or a completed task with
     * blank HTML, shows the no-result text.
     */
    fun showResult(task: AiTaskData) {
        val title =
            task.title
                ?.takeIf { it.isNotBlank() }
                ?: task.prompt

        binding.titleText.text = title
        // The id is recorded before the status check, so even a failed or empty task is the one
        // reopened after recreation.
        shownTaskId = task.id

        if ("completed" == task.status && !task.resultHtml.isNullOrBlank()) {
            // Non-null here because isNullOrBlank returned false in the condition above.
            val resultHtml = task.resultHtml!!

            binding.loading.visibility = View.GONE
            binding.errorText.visibility = View.GONE
            binding.webView.visibility = View.VISIBLE


            // Trimming strips surrounding whitespace before the tag checks and before a fragment
            // is embedded in the generated body.
            val cleanHtml = resultHtml.trim()

            // The word boundary keeps <header> from counting as a head tag, because the e after
            // <head is a word character and \b fails there. Both patterns are case-sensitive, so
            // <HEAD> or <HTML> is not found, and such content falls through to a later branch.
            val headRegex = Regex("<head\\b[^>]*>")
            val htmlRegex = Regex("<html[^>]*>")

            // Branch order matters. A document with a head tag gets the viewport and style
            // inserted right after its opening head tag. One with only an html tag gets a whole
            // head block inserted after it. Anything else is treated as a body fragment and
            // wrapped in a complete document.
            val styledHtml = when {
                headRegex.containsMatchIn(cleanHtml) -> {
                    insertAfterTag(
                        cleanHtml,
                        Regex("<head\\b[^>]*>"),
                        """
                <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=5.0, user-scalable=yes">
                <style>
                    html {
                        -webkit-text-size-adjust: 100%;
                        text-size-adjust: 100%;
                        font-size: 18px;
                    }
                    body {
                        margin: 0;
                        padding: 16px;
                        color: #222;
                        background: #fff;
                        font-family: -apple-system, BlinkMacSystemFont, "Segoe UI", Roboto, Arial, sans-serif;
                        font-size: 1rem;
                        line-height: 1.65;
                        word-break: break-word;
                        overflow-wrap: anywhere;
                    }
                    h1, h2, h3, h4, h5, h6 {
                        line-height: 1.25;
                        margin: 1.05em 0 0.55em;
                        color: #111;
                    }
                    h1 { font-size: 1.55rem; }
                    h2 { font-size: 1.35rem; }
                    h3 { font-size: 1.2rem; }
                    p, ul, ol, blockquote, pre, table { margin: 0.75em 0; }
                    img, video, canvas, svg {
                        max-width: 100%;
                        height: auto;
                    }
                    table {
                        display: block;
                        width: 100%;
                        max-width: 100%;
                        overflow-x: auto;
                        border-collapse: collapse;
                        -webkit-overflow-scrolling: touch;
                    }
                    th, td {
                        padding: 0.55em 0.65em;
                        vertical-align: top;
                    }
                    pre {
                        white-space: pre-wrap;
                        overflow-x: auto;
                        padding: 0.75em;
                        background: #f6f8fa;
                        border-radius: 6px;
                    }
                    code {
                        font-size: 0.92em;
                        white-space: pre-wrap;
                    }
                    a { color: #1976D2; }
                </style>
                        """.trimIndent()
                    )
                }

                // Only reached when no head tag exists. For example, <html><body>x</body></html>
                // becomes <html>, a newline, the new head block, then <body>x</body></html>, so
                // the head lands before the existing body.
                htmlRegex.containsMatchIn(cleanHtml) -> {
                    val withHead = insertAfterTag(
                        cleanHtml,
                        Regex("<html[^>]*>"),
                        """
                <head>
                <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=5.0, user-scalable=yes">
                <style>
                    html {
                        -webkit-text-size-adjust: 100%;
                        text-size-adjust: 100%;
                        font-size: 18px;
                    }
                    body {
                        margin: 0;
                        padding: 16px;
                        color: #222;
                        background: #fff;
                        font-family: -apple-system, BlinkMacSystemFont, "Segoe UI", Roboto, Arial, sans-serif;
                        font-size: 1rem;
                        line-height: 1.65;
                        word-break: break-word;
                        overflow-wrap: anywhere;
                    }
                    h1, h2, h3, h4, h5, h6 {
                        line-height: 1.25;
                        margin: 1.05em 0 0.55em;
                        color: #111;
                    }
                    h1 { font-size: 1.55rem; }
                    h2 { font-size: 1.35rem; }
                    h3 { font-size: 1.2rem; }
                    p, ul, ol, blockquote, pre, table { margin: 0.75em 0; }
                    img, video, canvas, svg {
                        max-width: 100%;
                        height: auto;
                    }
                    table {
                        display: block;
                        width: 100%;
                        max-width: 100%;
                        overflow-x: auto;
                        border-collapse: collapse;
                        -webkit-overflow-scrolling: touch;
                    }
                    th, td {
                        padding: 0.55em 0.65em;
                        vertical-align: top;
                    }
                    pre {
                        white-space: pre-wrap;
                        overflow-x: auto;
                        padding: 0.75em;
                        background: #f6f8fa;
                        border-radius: 6px;
                    }
                    code {
                        font-size: 0.92em;
                        white-space: pre-wrap;
                    }
                    a { color: #1976D2; }
                </style>
                </head>
                        """.trimIndent()
                    )

                    withHead
                }

                else -> {
                    """
                <!doctype html>
                <html>
                <head>
                <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=5.0, user-scalable=yes">
<style>
    html {
        -webkit-text-size-adjust: 100%;
        text-size-adjust: 100%;
        font-size: 18px;
    }
    body {
        margin: 0;
        padding: 16px;
        color: #222;
        background: #fff;
        font-family: -apple-system, BlinkMacSystemFont, "Segoe UI", Roboto, Arial, sans-serif;
        font-size: 1rem;
        line-height: 1.65;
        word-break: break-word;
        overflow-wrap: anywhere;
    }
    h1, h2, h3, h4, h5, h6 {
        line-height: 1.25;
        margin: 1.05em 0 0.55em;
        color: #111;
    }
    h1 { font-size: 1.55rem; }
    h2 { font-size: 1.35rem; }
    h3 { font-size: 1.2rem; }
    p, ul, ol, blockquote, pre, table { margin: 0.75em 0; }
    img, video, canvas, svg {
        max-width: 100%;
        height: auto;
    }
    table {
        display: block;
        width: 100%;
        max-width: 100%;
        overflow-x: auto;
        border-collapse: collapse;
        -webkit-overflow-scrolling: touch;
    }
    th, td {
        padding: 0.55em 0.65em;
        vertical-align: top;
    }
    pre {
        white-space: pre-wrap;
        overflow-x: auto;
        padding: 0.75em;
        background: #f6f8fa;
        border-radius: 6px;
    }
    code {
        font-size: 0.92em;
        white-space: pre-wrap;
    }
    a { color: #1976D2; }
</style>
                </head>
                <body>
                $cleanHtml
                </body>
                </html>
            """.trimIndent()
                }
            }

            // The base URL gives relative links and resources in the result a host to resolve
            // against; no history URL is set.
            binding.webView.loadDataWithBaseURL(
                "https://api.example",
                styledHtml,
                "text/html",
                "UTF-8",
                null
            )

            return
        }

        // Only reached when the status is not completed or the HTML is blank, so a completed task
        // never shows this message.
        if ("failed" == task.status) {
            showError(getString(R.string.ai_task_failed))
            return
        }

        showError(getString(R.string.ai_task_no_result))
    }

    companion object {

        /** The loading state, by the name AiTaskDetailLoader and AiTaskViewLoader call it. */
        @JvmStatic
        fun showLoading(activity: AiTaskViewActivity) = activity.showLoading()

        /** Runs the task of a preset, by the name AiTaskViewLoader calls it. */
        @JvmStatic
        suspend fun submitTask(activity: AiTaskViewActivity, task: AiTaskPreset) = activity.submitTask(task)

        /**
         * Splices text in right after the first regex match and returns the input unchanged when
         * nothing matches. Because match.range.last is inclusive, end is one past the tag. For
         * "<head><title>", the match spans 0..5 and end is 6, giving <head>, a newline, the
         * insertion, then <title>.
         */
        private fun insertAfterTag(
            html: String,
            regex: Regex,
            insertion: String
        ): String {
            val match = regex.find(html) ?: return html

            val end = match.range.last + 1

            return html.substring(0, end) + "\n" + insertion + html.substring(end)
        }

    }
}
