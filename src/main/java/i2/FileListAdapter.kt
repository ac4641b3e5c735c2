package i2

import adapter.FileAdapter
import android.view.View
import app.model.CloudFileData

/** The file list of the U-disk receive screen: the U-disk file adapter under the name that screen uses. */
class FileListAdapter(
    onClick: (CloudFileData) -> Unit,
    onAction: (CloudFileData, View) -> Unit,
) : FileAdapter(onClick, onAction)
