/*
 * Starts an upload to the current folder from a picked document Uri, and handles pull-to-refresh
 * on the share screen. onActivityResult works out a file name, checks that the Uri can be opened
 * for reading, then shows the status view. It then launches ShareToUdiskJob in the activity's
 * lifecycle scope with the view model's folderId. onRefresh clears the view model's refreshing
 * flag, reloads the file list and stops the swipe indicator. Both need the activity's viewModel to
 * be set, and onRefresh also needs its binding.
 */
package app.udisk.share;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.ShareBinding;
import app.util.ModelHelpers;

import com.obnonix.app.ui.udisk.UdiskShareActivity;

import java.io.IOException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import udisk.UdiskShareViewModel;

public final class UploadUriCallback implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final UdiskShareActivity activity;

    public UploadUriCallback(UdiskShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object o) {
        Uri result = (Uri) o;
        UdiskShareActivity udiskShareActivity = this.activity;
        // A null result starts nothing.
        if (result != null) {
            ContentResolver contentResolver = udiskShareActivity.getContentResolver();
            String fileName = null;
            // Prefer the display name the content provider reports for the picked document.
            if (Intrinsics.areEqual(result.getScheme(), "content")) {
                try {
                    Cursor cursor = udiskShareActivity.getContentResolver().query(result, null, null, null, null);
                    if (cursor != null) {
                        try {
                            // Only the first row is read; a provider without the "_display_name"
                            // column leaves the name null.
                            if (cursor.moveToFirst()) {
                                int columnIndex = cursor.getColumnIndex("_display_name");
                                if (columnIndex != -1) {
                                    fileName = cursor.getString(columnIndex);
                                }
                            }
                        } catch (Throwable t) {
                            // closeFinally closes the cursor and keeps t as the thrown error,
                            // adding any close failure to it as suppressed.
                            CloseableKt.closeFinally(cursor, t);
                            throw t;
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    // Any failure of the query is printed and skipped, so the name falls back to
                    // the path.
                    e.printStackTrace();
                }
            }
            if (fileName == null) {
                String path = result.getPath();
                // The last path segment is used, so "/docs/report.pdf" gives "report.pdf"; a path
                // with no '/' is taken whole.
                fileName = path != null ? StringsKt.substringAfterLast(path, '/', path) : null;
            }
            if (fileName == null) {
                // With neither a display name nor a path, the name is built from the "upload_"
                // prefix and the current time in milliseconds.
                fileName = ModelHelpers.generateName("upload_", System.currentTimeMillis());
            }
            contentResolver.getType(result);
            try {
                // Opening the descriptor before showing the loader means an unreadable URI fails
                // here, and no upload starts.
                ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(result, "r");
                if (descriptor != null) {
                    try {
                        descriptor.getStatSize();
                    } catch (Throwable t) {
                        CloseableKt.closeFinally(descriptor, t);
                        throw t;
                    }
                    descriptor.close();
                }
            } catch (IOException | SecurityException e) {
                // Only IOException and SecurityException are caught here; other runtime exceptions
                // from the resolver propagate out of the callback.
                e.printStackTrace();
                return;
            }
            udiskShareActivity.showStatus(null, false);
            UdiskShareViewModel shareViewModel = udiskShareActivity.viewModel;
            if (shareViewModel != null) {
                // folderId is read now, so the upload goes to the folder open when the document
                // was picked. The job runs in the activity's lifecycle scope and is cancelled if
                // the activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(udiskShareActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShareToUdiskJob(udiskShareActivity, shareViewModel.folderId, fileName, result, null));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
    }

    @Override
    public void onRefresh() {
        UdiskShareActivity udiskShareActivity = this.activity;
        UdiskShareViewModel shareViewModel = udiskShareActivity.viewModel;
        if (shareViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The flag is cleared before loadFiles runs, the same order that ShowStateToastTask uses
        // after an upload.
        shareViewModel.refreshing.setValue(false);
        UdiskShareViewModel reloadViewModel = udiskShareActivity.viewModel;
        if (reloadViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        reloadViewModel.loadFiles();
        ShareBinding shareBinding = udiskShareActivity.binding;
        // The swipe indicator is stopped here as well; binding must be set, or an
        // UninitializedPropertyAccessException is thrown.
        if (shareBinding != null) {
            ((SwipeRefreshLayout) shareBinding.refreshLayout).setRefreshing(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
