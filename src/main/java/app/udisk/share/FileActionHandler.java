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

/**
 * One callback type serving three actions chosen by the action code: 0 opens a file's menu, 1
 * views a URL, any other value shares a URL under a file name.
 */
public final class FileActionHandler implements Function2 {

    public final int action;

    public final UdiskShareActivity activity;

    public FileActionHandler(UdiskShareActivity udiskShareActivity, int i) {
        this.action = i;
        this.activity = udiskShareActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        UdiskShareActivity udiskShareActivity = this.activity;
        switch (this.action) {
            case 0:
                CloudFileData file = (CloudFileData) obj;
                View anchorView = (View) obj2;
                Intrinsics.checkNotNullParameter(file, "file");
                Intrinsics.checkNotNullParameter(anchorView, "anchorView");
                // The menu order matters: FileMenuClickListener maps indexes by position, with
                // four entries for files and two for folders.
                String[] strArr = file.isFolder() ? new String[]{udiskShareActivity.getString(R.string.rename), udiskShareActivity.getString(R.string.delete_button)} : new String[]{udiskShareActivity.getString(R.string.preview), udiskShareActivity.getString(R.string.download), udiskShareActivity.getString(R.string.rename), udiskShareActivity.getString(R.string.delete_button)};
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(udiskShareActivity);
                String fileName = file.getFileName();
                alertDialogBuilder.setTitle(fileName);
                alertDialogBuilder.setItems((CharSequence[]) strArr, new FileMenuClickListener(file, udiskShareActivity));
                alertDialogBuilder.show();
                return unit;
            case 1:
                String url = (String) obj;
                String str = (String) obj2;
                Intrinsics.checkNotNullParameter(url, "url");
                Intent intent = new Intent("android.intent.action.VIEW");
                // With no MIME type any app that handles the URI may be offered.
                if (str == null) {
                    str = "*/*";
                }
                intent.setDataAndType(Uri.parse(url), str);
                // Flag 1 grants read permission on the URI to the receiving app.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    udiskShareActivity.startActivity(intent);
                } catch (Exception unused) {
                    // Thrown when no app can handle the intent; the user gets a short toast
                    // instead of a crash.
                    Toast.makeText(udiskShareActivity, R.string.no_app_to_open, Toast.LENGTH_SHORT).show();
                }
                return unit;
            default:
                String url2 = (String) obj;
                String fileName2 = (String) obj2;
                Intrinsics.checkNotNullParameter(url2, "url");
                Intrinsics.checkNotNullParameter(fileName2, "fileName");
                // The loading overlay is hidden by the task's result handlers.
                udiskShareActivity.showStatus(null, true);
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(udiskShareActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UdiskDownloadTask(udiskShareActivity, url2, fileName2, null));
                return unit;
        }
    }
}
