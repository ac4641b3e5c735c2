package app.ai.coroutines

import binding.AiTaskHistoryBinding
import com.obnonix.app.ui.ai.AiTaskHistoryActivity

// The history screen's paging state under the names the page loader reads it by.

internal val AiTaskHistoryActivity.binding: AiTaskHistoryBinding
    get() = historyBinding

internal val AiTaskHistoryActivity.uid: String
    get() = historyUid

internal val AiTaskHistoryActivity.pageSize: Int
    get() = historyPageSize

internal var AiTaskHistoryActivity.pageCount: Int
    get() = historyPageCount
    set(value) {
        historyPageCount = value
    }

internal val AiTaskHistoryActivity.items: ArrayList<Any>
    get() = historyItems

internal val AiTaskHistoryActivity.adapter: AiTaskAdapter
    get() = historyAdapter
