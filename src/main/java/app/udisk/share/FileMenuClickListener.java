/*
 * Handles a tap in one of two dialogs for a CloudFileData item, chosen by the constructor that
 * built it. The (file, activity) constructor sets action 0, the file menu, where which follows the
 * item order that FileActionHandler builds. The (activity, file) constructor sets action 1, which
 * ignores which and launches DeleteFileTask for the file's id in the view model's scope. Each path
 * that reaches the view model needs the activity's viewModel to be set.
 */
package app.udisk.share;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import app.model.CloudFileData;

import com.obnonix.app.ui.udisk.UdiskShareActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import udisk.UdiskShareViewModel;

public final class FileMenuClickListener implements DialogInterface.OnClickListener {

    public final int action;

    public final CloudFileData file;

    public final UdiskShareActivity activity;

    public FileMenuClickListener(CloudFileData cloudFileData, UdiskShareActivity udiskShareActivity) {
        this.action = 0;
        this.file = cloudFileData;
        this.activity = udiskShareActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CloudFileData cloudFileData = this.file;
        UdiskShareActivity udiskShareActivity = this.activity;
        switch (this.action) {
            case 0:
                // For files, 0 opens, 1 downloads, 2 renames and 3 asks to confirm the delete;
                // other indexes do nothing.
                if (!cloudFileData.isFolder()) {
                    if (which != 0) {
                        if (which != 1) {
                            if (which != 2) {
                                if (which == 3) {
                                    udiskShareActivity.showConfirmDialog(cloudFileData);
                                }
                            } else {
                                udiskShareActivity.showRenameDialog(cloudFileData);
                            }
                        } else {
                            UdiskShareViewModel shareViewModel = udiskShareActivity.viewModel;
                            if (shareViewModel != null) {
                                // Starts UpdateShareInfoCoroutine for this file's id and hands it
                                // a FileActionHandler with code 2, the download action, as its
                                // callback.
                                BuildersKt.launch(ViewModelKt.getViewModelScope(shareViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateShareInfoCoroutine(shareViewModel, cloudFileData.getId(), new FileActionHandler(udiskShareActivity, 2), null));
                            } else {
                                // viewModel is unset here, so an
                                // UninitializedPropertyAccessException is thrown.
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                        }
                    } else {
                        udiskShareActivity.openFile(cloudFileData);
                    }
                } else if (which != 0) {
                    if (which == 1) {
                        udiskShareActivity.showConfirmDialog(cloudFileData);
                    }
                } else {
                    udiskShareActivity.showRenameDialog(cloudFileData);
                }
                return;
            default:
                UdiskShareViewModel deleteViewModel = udiskShareActivity.viewModel;
                if (deleteViewModel != null) {
                    // Runs in the view model's scope rather than the activity's lifecycle scope.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(deleteViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteFileTask(deleteViewModel, cloudFileData.getId(), null));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
        }
    }

    /**
     * Argument order alone selects the delete branch; swapping the arguments gives the menu
     * behaviour instead.
     */
    public FileMenuClickListener(UdiskShareActivity udiskShareActivity, CloudFileData cloudFileData) {
        this.action = 1;
        this.activity = udiskShareActivity;
        this.file = cloudFileData;
    }
}
