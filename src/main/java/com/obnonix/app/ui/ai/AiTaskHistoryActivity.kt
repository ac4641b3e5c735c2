/*
 * Shows the signed-in user's past AI tasks as a paged list fetched through BackendRepository. The
 * paging state (items, page, pageSize, pageCount) lives in fields that are internal or @JvmField,
 * so AiTaskHistoryPageLoader and HistoryClickListener can read and change it. Both the first open
 * and a pull-to-refresh reset page to 1 and clear items before loading. Tapping an entry opens
 * AiTaskViewActivity for that task.
 */
package com.obnonix.app.ui.ai

import app.ai.coroutines.AiTaskAdapter
import app.ai.coroutines.AiTaskHistoryPageLoader
import app.ai.coroutines.HistoryClickListener
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.InsetAwareActivity
import binding.AiTaskHistoryBinding
import com.obnonix.app.App
import com.obnonix.app.R
import kotlinx.coroutines.launch
import app.ai.task.BackendRepository

class AiTaskHistoryActivity : InsetAwareActivity() {
    internal lateinit var binding: AiTaskHistoryBinding
    internal lateinit var uid: String
    internal lateinit var adapter: AiTaskAdapter
    internal lateinit var repository: BackendRepository

    /**
     * Holds the loaded rows across pages and is emptied before each reload from page 1.
     */
    internal val items = ArrayList<Any>()
    /**
     * A 1-based page index, set back to 1 on open and on refresh.
     */
    @JvmField var page = 1
    internal val pageSize = 20
    internal var pageCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AiTaskHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val appUid = (application as App).prefs.userId
        if (appUid == null) {
            Toast.makeText(this, getString(R.string.not_signed_in), Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        uid = appUid

        // Built from the App's apiService only after the uid check passes.
        repository = BackendRepository((application as App).apiService)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.ai_task_history)
        binding.toolbar.setNavigationOnClickListener { finish() }

        val avatarUrl = (application as App).prefs.avatarUrl
        // Each tap passes the task's id, title, prompt and the current uid to the view screen.
        adapter = AiTaskAdapter(avatarUrl) { detail ->
            // Reopening an old task shows it by its id; no new task is submitted.
            startActivity(
                Intent(this, AiTaskViewActivity::class.java)
                    .putExtra("task_id", detail.id)
                    .putExtra("title", detail.title)
                    .putExtra("prompt", detail.prompt)
                    .putExtra("uid", uid)
            )
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener {
            // Reset before the loader runs, so a refresh starts from page 1 with no stale rows.
            page = 1
            items.clear()
            lifecycleScope.launch { }
            lifecycleScope.launch { AiTaskHistoryPageLoader(this@AiTaskHistoryActivity, 1).load() }
        }
        binding.loadMore.setOnClickListener { }
        // "Load more" asks for the page after the last loaded one.
        binding.loadMore.setOnClickListener(HistoryClickListener(this, 0))
        binding.loadMore.applyBottomMarginInset()

        page = 1
        items.clear()
        lifecycleScope.launch { }
        lifecycleScope.launch { AiTaskHistoryPageLoader(this@AiTaskHistoryActivity, 1).load() }
    }
}
