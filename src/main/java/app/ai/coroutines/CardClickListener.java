package app.ai.coroutines;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obnonix.app.data.local.db.entity.BannerCacheEntity;

import app.bookmark.list.BookmarkAdapter;
import app.bookmark.list.BookmarkActionHandler;
import app.callbacks.UiCallbackTask;
import app.contact.BannerBinding;
import app.model.AiTaskData;
import app.model.BookmarkFolderData;
import app.shortcut.ui.ActionPickerDialog;
import app.shortcut.ui.ActionType;
import app.shortcut.ui.ActionTypeAdapter;
import app.shortcut.ui.AppInfo;
import app.shortcut.ui.MemoActivityViewModel;
import app.social.share.ItemTypeInfo;

/**
 * Shared click listener for several lists; the id fixes how the two fields are cast, so ids must
 * match where instances are built.
 */
public final class CardClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;

    public CardClickListener(Object obj, Object obj2, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.$r8$classId;
        Object obj = this.f$1;
        Object obj2 = this.f$0;
        switch (i) {
            case 0:
                ((AiTaskAdapter) obj2).listener.accept((AiTaskData) obj);
                return;
            case 1:
                ((BookmarkActionHandler) ((BookmarkAdapter) obj2).menuAction).invoke((BookmarkFolderData) obj);
                return;
            case 2:
                BannerBinding bannerBinding = (BannerBinding) obj;
                BannerCacheEntity bannerCacheEntity = (BannerCacheEntity) obj2;
                // An empty link makes the banner do nothing when tapped.
                if (bannerCacheEntity.getLinkUrl().length() > 0) {
                    // Errors from parsing or with no app able to open the link are caught and only
                    // logged, so a bad banner link cannot crash the tap.
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(bannerCacheEntity.getLinkUrl()));
                        ((ConstraintLayout) bannerBinding.bannerContent.root).getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 3:
                ((ActionTypeAdapter) obj2).actionTypeRepository.accept((ActionType) obj);
                return;
            case 4:
                ActionPickerDialog actionPickerDialog = (ActionPickerDialog) obj2;
                AppInfo appInfo = (AppInfo) obj;
                String packageName = appInfo.packageName;
                String appName = appInfo.appName;
                actionPickerDialog.listener.onAppSelected(packageName, appName);
                // Closes the picker after reporting the choice, so one tap selects once.
                actionPickerDialog.dismiss();
                return;
            default:
                ((UiCallbackTask) ((MemoActivityViewModel) obj2).callback).invoke((ItemTypeInfo) obj);
                return;
        }
    }
}
