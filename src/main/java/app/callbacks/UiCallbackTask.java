/*
 * Each instance runs one of nine callback bodies, chosen by id, using two captured objects, first
 * and second, whose types depend on id. Cases 0 to 2 hand a SQLiteConnection and captured data to
 * a DAO's EntityInsertAdapter. Cases 3 and 4 react to a completion Throwable by removing a Handler
 * callback or unlocking a Mutex. The remaining cases update UI objects: they dismiss dialogs, show
 * a toast, post to the UI thread, show a chosen Uri, or build the add-item dialog for a picked
 * share type. Every case returns Unit except case 1, which returns the inserted row's id.
 */
package app.callbacks;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.ai.coroutines.DialogClickListener;
import app.nfc.ActionSupplier;
import app.social.share.DialogButtonListener;
import app.social.share.DialogDismissListener;
import app.social.share.ItemTypeInfo;
import app.social.share.ShareItemType;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import com.obnonix.app.R;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteConnection;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.sync.Mutex;

import com.obnonix.app.data.local.db.dao.BannerCacheDaoImpl;
import com.obnonix.app.data.local.db.entity.ShortcutConfigEntity;
import com.obnonix.app.ui.config.DeviceConfigActivity;
import com.obnonix.app.ui.share.ShareReceiverActivity;
import com.obnonix.app.ui.social.SocialShareActivity;

import persistence.ShortcutDaoImpl;

import com.obnonix.app.databinding.SocialShareBinding;

import ui.ActivityRunnable;

import java.util.List;

public final class UiCallbackTask implements Function1 {

    // Selects which callback body runs.
    public final int id;
    public final Object first;
    public final Object second;

    /**
     * No check links the captured objects to id; a mismatch surfaces only as a ClassCastException
     * when invoke reaches the cast.
     */
    public UiCallbackTask(Object first, Object second, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Shared return value for every case except case 1.
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        switch (this.id) {
            case 0:
                ((EntityInsertAdapter) ((BannerCacheDaoImpl) first).insertAdapter).insert((SQLiteConnection) obj, (List) second);
                return unit;
            case 1:
                // The only case with a non-Unit result: the id produced by insertAndReturnId for
                // the captured config, returned unchanged.
                return ((EntityInsertAdapter) ((ShortcutDaoImpl) first).configInserter).insertAndReturnId((SQLiteConnection) obj, (ShortcutConfigEntity) second);
            case 2:
                SQLiteConnection connection = (SQLiteConnection) obj;
                ((EntityInsertAdapter) ((ShortcutDaoImpl) first).actionInserter).insert(connection, (List) second);
                return unit;
            case 3:
                // Completion handler: whatever the Throwable is, even null, the pending
                // callback is removed from the handler.
                Throwable cause = (Throwable) obj;
                ((Handler) first).removeCallbacks((Runnable) second);
                return unit;
            case 4:
                // Fails with a NullPointerException if second is null, before the mutex is
                // touched. Otherwise the mutex is released with a null owner whatever the
                // Throwable, and unlock throws if the mutex is not locked.
                Throwable unlockCause = (Throwable) obj;
                ((CancellableContinuation) second).getClass();
                ((Mutex) first).unlock(null);
                return unit;
            // Dismisses the progress dialog before showing the error toast.
            case 5:
                String errorMsg = (String) obj;
                int configFlags = DeviceConfigActivity.NO_FLAGS;
                // A null message fails here, before the dialog is dismissed; the message is shown
                // as a short toast.
                Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                ((AlertDialog) first).dismiss();
                Toast.makeText((DeviceConfigActivity) second, errorMsg, Toast.LENGTH_SHORT).show();
                return unit;
            case 6:
                ((ShareReceiverActivity) first).runOnUiThread(new ActivityRunnable((ProgressDialog) second, ((Integer) obj).intValue(), 2));
                return unit;
            case 7:
                Uri uri = (Uri) obj;
                // A null Uri, as from a cancelled pick, leaves the stored text and the label
                // untouched.
                if (uri != null) {
                    String uriText = uri.toString();
                    ((Ref.ObjectRef) first).element = uriText;
                    String lastPathSegment = uri.getLastPathSegment();
                    if (lastPathSegment == null) {
                        lastPathSegment = uri.toString();
                        Intrinsics.checkNotNullExpressionValue(lastPathSegment, "toString(...)");
                    }
                    ((TextView) second).setText(lastPathSegment);
                }
                return unit;
            default:
                ItemTypeInfo itemTypeInfo = (ItemTypeInfo) obj;
                int shareFlags = SocialShareActivity.FLAGS;
                Intrinsics.checkNotNullParameter(itemTypeInfo, "selectedType");
                ((AlertDialog) first).dismiss();
                SocialShareActivity socialShareActivity = (SocialShareActivity) second;
                // Clears the upload id, media URL, done flag and picked path so the new dialog
                // does not inherit values from a previous item.
                socialShareActivity.addedType = itemTypeInfo;
                SocialShareBinding binding = SocialShareBinding.inflate(socialShareActivity.getLayoutInflater());
                socialShareActivity.itemDialogBinding = binding;
                socialShareActivity.uploadedFileId = null;
                socialShareActivity.mediaUrl = null;
                socialShareActivity.uploadDone = false;
                socialShareActivity.pickedPath = null;
                String typeLabel = socialShareActivity.getString(itemTypeInfo.labelRes);
                Intrinsics.checkNotNullExpressionValue(typeLabel, "getString(...)");
                // The type's label resource is filled into the social_add_title format to make the
                // dialog title.
                String dialogTitle = socialShareActivity.getString(R.string.social_add_title, typeLabel);
                binding.titleText.setText(dialogTitle);
                ShareItemType shareItemType = itemTypeInfo.type;
                socialShareActivity.updateFieldsForType(binding, shareItemType);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(socialShareActivity);
                AlertController.AlertParams alertParams = alertDialogBuilder.P;
                alertParams.mView = binding.root;
                // Null listeners only make the buttons exist; their real click handling is
                // attached after show.
                alertDialogBuilder.setPositiveButton(R.string.social_save, null);
                alertDialogBuilder.setNegativeButton(R.string.social_dialog_cancel, null);
                // An empty neutral button, so that getButton(BUTTON_NEUTRAL) below has a button to wire up.
                alertParams.mNeutralButtonText = "";
                AlertDialog dialog = alertDialogBuilder.create();
                // Button click listeners are set after show(), because getButton(...) can only return the
                // dialog's buttons once the dialog has been created. Setting them directly
                // replaces the default handling that would dismiss the dialog.
                dialog.show();
                socialShareActivity.alertDialog = dialog;
                // A dismiss listener built with selector 1 receives the binding, the activity and
                // this dialog.
                dialog.setOnDismissListener(new DialogDismissListener(binding, socialShareActivity, dialog, 1));
                // One ActionSupplier is shared by the neutral button (-3) and mediaButton, so both
                // trigger the same action.
                ActionSupplier actionSupplier = new ActionSupplier(socialShareActivity, itemTypeInfo, 5);
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new DialogButtonListener(actionSupplier, 0));
                // Runs before the custom listeners and the positive listener are attached, passing
                // false for the dialog's initial button state.
                socialShareActivity.updateDialogButtons(dialog, binding, false);
                socialShareActivity.bindCustomClickListeners(binding, shareItemType);
                // The positive button gets its own listener with the binding, type, activity and
                // dialog, replacing the null listener given to the builder.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogClickListener(binding, itemTypeInfo, socialShareActivity, dialog, 3));
                binding.mediaButton.setOnClickListener(new DialogButtonListener(actionSupplier, 1));
                return unit;
        }
    }
}
