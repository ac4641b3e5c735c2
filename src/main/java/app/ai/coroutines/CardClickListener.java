/*
 * Routes a tap on a list item or banner to the handler for its kind, casting the stored owner and
 * item to the types that kind expects. Most kinds forward the item to a listener held by the
 * owning adapter; kind 2 opens a banner's link, and kind 4 reports a picked app to its dialog. If
 * the listener is built with a kind whose owner and item types differ from these, the casts throw
 * when it is clicked.
 */
package app.ai.coroutines;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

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
import app.shortcut.ui.PickerAdapter;
import app.social.share.ItemTypeInfo;

public final class CardClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    public CardClickListener(Object owner, Object item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object item = this.item;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                ((AiTaskAdapter) owner).listener.accept((AiTaskData) item);
                return;
            case 1:
                ((BookmarkActionHandler) ((BookmarkAdapter) owner).menuAction).invoke((BookmarkFolderData) item);
                return;
            case 2:
                BannerBinding bannerBinding = (BannerBinding) item;
                BannerCacheEntity bannerCacheEntity = (BannerCacheEntity) owner;
                // An empty link makes the banner tap do nothing. Any exception thrown while
                // starting the view activity, for example when no app can handle the link, is
                // printed and swallowed.
                if (bannerCacheEntity.getLinkUrl().length() > 0) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(bannerCacheEntity.getLinkUrl()));
                        bannerBinding.bannerContent.root.getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 3:
                ((ActionTypeAdapter) owner).typeHandler.accept((ActionType) item);
                return;
            case 4:
                ActionPickerDialog actionPickerDialog = (ActionPickerDialog) owner;
                AppInfo appInfo = (AppInfo) item;
                String packageName = appInfo.packageName;
                String appName = appInfo.appName;
                // The binder receives the package name and app name before the picker is
                // dismissed.
                actionPickerDialog.packageNameBinder.invoke(packageName, appName);
                actionPickerDialog.dismiss();
                return;
            default:
                ((UiCallbackTask) ((PickerAdapter) owner).callback).invoke((ItemTypeInfo) item);
                return;
        }
    }
}
