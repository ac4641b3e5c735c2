package app.share;

import androidx.lifecycle.Q_2;

import com.obnonix.app.ui.share.ShareReceiverActivity;

import java.util.ArrayList;
import java.util.List;

import app.bookmark.list.ConfirmDialogListener;
import app.model.BookmarkFolderData;

/**
 * Saves the bookmark directly when there are no folders; otherwise asks the user to pick a folder.
 */
public final class ChooseBookmarkFolderSuspend extends K2.i implements S2.p_2 {
    public final List folders;
    public final ShareReceiverActivity activity;
    public final SharedBookmarkPayload payload;

    public ChooseBookmarkFolderSuspend(List folders, ShareReceiverActivity activity, SharedBookmarkPayload payload, I2.d_2 completion) {
        super(2, completion);
        this.folders = folders;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final Object i(Object scope, Object completion) {
        return ((ChooseBookmarkFolderSuspend) k((I2.d_2) completion, scope)).m(E2.k_2.a);
    }

    @Override
    public final I2.d_2 k(I2.d_2 completion, Object obj) {
        return new ChooseBookmarkFolderSuspend(this.folders, this.activity, this.payload, completion);
    }

    @Override
    public final Object m(Object result) {
        u3.l_2.U(result);
        List folders = this.folders;
        ShareReceiverActivity activity = this.activity;
        SharedBookmarkPayload payload = this.payload;
        if (folders.isEmpty()) {
            String title = payload.title;
            int marker = ShareReceiverActivity.MARKER;
            // With no folders, the save is launched in the activity's lifecycle scope and no
            // dialog is shown.
            d3.y_2.o(Q_2.e(activity), null, new SaveBookmarkSuspend(activity, title, payload.url, null, null), 3);
        }
        else {
            // The dialog lists this resource string first, then one row per folder, so row n maps
            // to folder n - 1.
            List list = H0.a_2.y(activity.getString(2131820626));
            // Capacity is sized from the folder count.
            ArrayList names = new ArrayList<>(F2.m_2.b0(folders));
            for (Object folder : folders) {
                names.add(((BookmarkFolderData) folder).getFolderName());
            }

            String[] array = (String[]) F2.k_2.n0(list, names).toArray(new String[0]);
            M.i builder = new M.i(activity);
            builder.o(2131820622);
            builder.j((CharSequence[]) array, new ConfirmDialogListener(folders, activity, payload, 3));
            // Cancelling the picker finishes the activity.
            FinishOnCancelListener cancelListener = new FinishOnCancelListener(activity, 1);
            ((h.c_2) builder.b).m = cancelListener;
            builder.p();
        }

        return E2.k_2.a;
    }
}
