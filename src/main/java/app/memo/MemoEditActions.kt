package app.memo

import androidx.lifecycle.viewModelScope
import com.obnonix.app.data.remote.model.MemoItemData
import kotlinx.coroutines.launch

/**
 * Launchers of the editor's save (MemoEditSaveListener 1) for the Java screen: a new memo is
 * created in [notebookId], an existing one is updated; a null content is sent as null.
 */
fun MemoViewModel.createMemo(notebookId: Int, title: String, content: String?) {
    // Runs in the view model's scope, so a save still in flight is cancelled when the view model
    // is cleared.
    viewModelScope.launch { CreateMemoTask(this@createMemo, notebookId, title, content).execute() }
}

fun MemoViewModel.updateMemo(memo: MemoItemData, title: String, content: String?) {
    // The memo's id picks the memo to update; the memo object also goes to the task.
    viewModelScope.launch { UpdateMemoTask(this@updateMemo, memo.id, title, content, memo).execute() }
}
