/*
 * Decides where a shared title and URL are saved as a bookmark. With an empty folder list it
 * launches SaveBookmarkSuspend at once in the activity's lifecycle scope. Otherwise it shows a
 * chooser dialog whose taps go to ConfirmDialogListener, and cancelling that dialog finishes the
 * activity through FinishOnCancelListener.
 */
package app.share;

import com.obnonix.app.R;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;

import com.obnonix.app.ui.share.ShareReceiverActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.bookmark.list.ConfirmDialogListener;
import app.model.BookmarkFolderData;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ChooseBookmarkFolderSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Elements are cast to BookmarkFolderData while the dialog items are built, so any other
     * element type fails with ClassCastException.
     */
    public final List folders;
    public final ShareReceiverActivity activity;
    public final SharedBookmarkPayload payload;

    public ChooseBookmarkFolderSuspend(List folders, ShareReceiverActivity activity, SharedBookmarkPayload payload, Continuation completion) {
        super(2, completion);
        this.folders = folders;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance with the given completion through create and runs its body at
        // once; the scope argument is not kept.
        return ((ChooseBookmarkFolderSuspend) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ChooseBookmarkFolderSuspend(this.folders, this.activity, this.payload, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        List folders = this.folders;
        ShareReceiverActivity activity = this.activity;
        SharedBookmarkPayload payload = this.payload;
        // With no folders there is nothing to choose, so the bookmark is saved directly, with the
        // two trailing constructor arguments passed as null, and no dialog appears.
        if (folders.isEmpty()) {
            String title = payload.title;
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveBookmarkSuspend(activity, title, payload.url, null, null));
        }
        else {
            // The localized no-folder entry comes first, so for folders A and B the items are
            // [no-folder text, A, B], and item n for n ≥ 1 is folders[n - 1].
            List list = CollectionsKt.listOf(activity.getString(R.string.bookmark_no_folder));
            // The initial capacity is the folder count, because the list is a Collection.
            ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(folders, 10));
            for (Object folder : folders) {
                names.add(((BookmarkFolderData) folder).getFolderName());
            }

            String[] array = (String[]) CollectionsKt.plus((Collection) list, (Iterable) names).toArray(new String[0]);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.bookmark_choose_folder);
            builder.setItems((CharSequence[]) array, new ConfirmDialogListener(folders, activity, payload, 3));
            FinishOnCancelListener cancelListener = new FinishOnCancelListener(activity, 1);
            builder.setOnCancelListener(cancelListener);
            builder.show();
        }

        return Unit.INSTANCE;
    }
}
