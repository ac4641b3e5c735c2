package app.bookmark.list

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Launchers of the folder operations for the dialog buttons written in Java (ActionClickListener 3
 * and 4): each runs its operation in the view model's scope, and a success reloads the folders.
 */
fun ListViewModel.createFolder(name: String) {
    // CreateFolderTask is itself the suspending block, so it is passed directly as the launch
    // body.
    viewModelScope.launch(block = CreateFolderTask(this, name))
}

fun ListViewModel.deleteFolder(folderId: Int) {
    viewModelScope.launch { deleteFolderAndReload(folderId) }
}
