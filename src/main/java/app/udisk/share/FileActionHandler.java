/*
 * Runs one of three file actions for the share screen, picked by the action code given at
 * construction, using the two arguments a Kotlin Function2 receives. Code 0 shows a per-file menu
 * whose taps go to FileMenuClickListener. Code 1 opens a URL in another app. Any other code shows
 * the status view and starts UdiskDownloadTask in the activity's lifecycle scope. Each branch
 * casts its arguments to the types it needs, so callers must pass them in the order shown, and
 * every branch returns Unit.
 */
package app.udisk.share;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;

import app.model.CloudFileData;

import com.obnonix.app.R;
import com.obnonix.app.ui.udisk.UdiskShareActivity;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FileActionHandler implements Function2 {

    public final int action;

    public final UdiskShareActivity activity;

    public FileActionHandler(UdiskShareActivity udiskShareActivity, int action) {
        this.action = action;
        this.activity = udiskShareActivity;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Unit unit = Unit.INSTANCE;
        UdiskShareActivity udiskShareActivity = this.activity;
        switch (this.action) {
            case 0:
                CloudFileData file = (CloudFileData) first;
                View anchorView = (View) second;
                Intrinsics.checkNotNullParameter(file, "file");
                Intrinsics.checkNotNullParameter(anchorView, "anchorView");
                // The item order must match the which indexes that FileMenuClickListener checks:
                // folders get rename and delete, and files get preview, download, rename and
                // delete.
                String[] menuItems = file.isFolder() ? new String[]{udiskShareActivity.getString(R.string.rename), udiskShareActivity.getString(R.string.delete_button)} : new String[]{udiskShareActivity.getString(R.string.preview), udiskShareActivity.getString(R.string.download), udiskShareActivity.getString(R.string.rename), udiskShareActivity.getString(R.string.delete_button)};
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(udiskShareActivity);
                String fileName = file.getFileName();
                alertDialogBuilder.setTitle(fileName);
                alertDialogBuilder.setItems((CharSequence[]) menuItems, new FileMenuClickListener(file, udiskShareActivity));
                alertDialogBuilder.show();
                return unit;
            case 1:
                String url = (String) first;
                String mimeType = (String) second;
                Intrinsics.checkNotNullParameter(url, "url");
                Intent intent = new Intent("android.intent.action.VIEW");
                if (mimeType == null) {
                    mimeType = "*/*";
                }
                intent.setDataAndType(Uri.parse(url), mimeType);
                // Grants the receiving app read access to the data URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    udiskShareActivity.startActivity(intent);
                } catch (Exception ignored) {
                    Toast.makeText(udiskShareActivity, R.string.no_app_to_open, Toast.LENGTH_SHORT).show();
                }
                return unit;
            default:
                String downloadUrl = (String) first;
                String downloadName = (String) second;
                Intrinsics.checkNotNullParameter(downloadUrl, "url");
                Intrinsics.checkNotNullParameter(downloadName, "fileName");
                udiskShareActivity.showStatus(null, true);
                // The status view is shown first. The download coroutine is tied to the activity's
                // lifecycle scope, so it is cancelled when the activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(udiskShareActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UdiskDownloadTask(udiskShareActivity, downloadUrl, downloadName, null));
                return unit;
        }
    }
}
