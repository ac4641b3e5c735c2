/*
 * Turns observed data and list callbacks into UI changes on SocialShareActivity, with kind
 * choosing the reaction. Kind 0 builds the edit dialog for an item and wires its dismiss, media
 * and submit listeners; kind 1 confirms deletion; kind 2 starts a drag; kind 3 fills the profile
 * name, avatar and banner; kind 4 submits the item list; kinds 5 and 6 drive the busy indicator
 * and upload percentage. Kind 7 and the default show an error or message toast and then reset that
 * view model value to null. It reads and writes shared activity fields such as alertDialog,
 * itemDialogBinding and the pending upload state.
 */
package app.social.share;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.nfc.ActionClickListener;
import app.nfc.ActionSupplier;
import app.cloud.ResourceText;
import com.obnonix.app.databinding.SocialShareBinding;
import app.model.SocialItemData;
import app.model.SocialProfileData;

import coil.Coil;
import coil.ImageLoader;
import coil.memory.MemoryCache;
import coil.request.ImageRequest;
import coil.transform.CircleCropTransformation;

import com.obnonix.app.R;
import com.obnonix.app.ui.social.SocialShareActivity;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ShareActivityObserver implements Function1 {
    public final int kind;
    public final SocialShareActivity activity;

    public ShareActivityObserver(SocialShareActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        SocialShareActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                // Kind 0: edit dialog for one item. The activity's dialog fields are set before
                // the dialog is built; DialogDismissListener and SubmitClickListener clear them
                // again later.
                SocialItemData item = (SocialItemData) obj;
                ItemTypeInfo typeInfo = ItemTypeInfo.fromKey(item.getItemType());
                SocialShareBinding dialogBinding = SocialShareBinding.inflate(activity.getLayoutInflater());
                activity.itemDialogBinding = dialogBinding;
                activity.editedItem = item;
                // Pending upload state is reset. mediaUrl starts as the item's current media
                // URL, and uploadDone stays false until an upload finishes.
                activity.uploadedFileId = null;
                activity.mediaUrl = item.getMediaUrl();
                activity.uploadDone = false;
                activity.pickedPath = null;
                // An unknown type key falls back to the raw key string for the title and to TEXT
                // for the field layout, so shareItemType is never null below.
                String string = typeInfo != null ? activity.getString(typeInfo.labelRes) : null;
                if (string == null) {
                    string = item.getItemType();
                }
                String message = activity.getString(R.string.dialog_share_message, string);
                dialogBinding.titleText.setText(message);
                ShareItemType shareItemType = typeInfo != null ? typeInfo.type : null;
                if (shareItemType == null) {
                    shareItemType = ShareItemType.TEXT;
                }
                // Inputs are shown or hidden for the type before their values are filled in.
                activity.updateFieldsForType(dialogBinding, shareItemType);
                String title = item.getTitle();
                if (title == null) {
                    title = "";
                }
                dialogBinding.titleInput.setText(title);
                dialogBinding.valueInput.setText(item.getValue());
                if (shareItemType == ShareItemType.CUSTOM_WIFI) {
                    // Wi-Fi values are stored as ssid:password and split at the first colon; e.g.
                    // "home:pa:ss" gives ssid "home" and password "pa:ss", and a value with no
                    // colon becomes the ssid with an empty password.
                    String ssid = StringsKt.substringBefore(item.getValue(), ":", item.getValue());
                    String password = StringsKt.substringAfter(item.getValue(), ":", "");
                    dialogBinding.ssidInput.setText(ssid);
                    dialogBinding.passwordInput.setText(password);
                }
                if (shareItemType == ShareItemType.CUSTOM_LOCATION) {
                    // Locations are stored as latitude,longitude and split at the first comma;
                    // e.g. "48.1,11.5" gives "48.1" and "11.5", and a value without a comma leaves
                    // longitude empty.
                    String latitude = StringsKt.substringBefore(item.getValue(), ",", item.getValue());
                    String longitude = StringsKt.substringAfter(item.getValue(), ",", "");
                    dialogBinding.latitudeInput.setText(latitude);
                    dialogBinding.longitudeInput.setText(longitude);
                }
                String mediaUrl = item.getMediaUrl();
                // The media preview is set up only for a non-blank media URL; otherwise the dialog
                // opens with no preview.
                if (mediaUrl != null && !StringsKt.isBlank(mediaUrl)) {
                    if (SocialShareActivity.isVideoType(shareItemType)) {
                        String videoUrl = item.getMediaUrl();
                        // Prefer a locally cached copy of a remote video
                        if (StringsKt.startsWith(videoUrl, "http", true)) {
                            File videoCacheFile = activity.getVideoCacheFile(videoUrl);
                            if (videoCacheFile.exists()) {
                                videoUrl = videoCacheFile.getAbsolutePath();
                            }
                        }
                        activity.showVideo(dialogBinding, videoUrl, true);
                    } else {
                        String imageUrl = item.getMediaUrl();
                        Object imageSource = imageUrl;
                        // A cached image file replaces the remote URL; the file is shown with no
                        // cache key, while the remote URL is shown with a key from
                        // ImageCacheKey.fromUrl.
                        File imageCacheFile = activity.getImageCacheFile(imageUrl);
                        if (imageCacheFile.exists()) {
                            imageSource = imageCacheFile;
                        }
                        if (imageSource instanceof File) {
                            String absolutePath = ((File) imageSource).getAbsolutePath();
                            activity.showImage(dialogBinding, (File) imageSource, absolutePath, null);
                        } else {
                            String cacheKey = imaging.ImageCacheKey.fromUrl(item.getMediaUrl());
                            activity.showImage(dialogBinding, item.getMediaUrl(), item.getMediaUrl(), cacheKey);
                        }
                    }
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(dialogBinding.root);
                builder.setPositiveButton(R.string.ok, null);
                builder.setNegativeButton(R.string.cancel, null);
                // An empty neutral button is added so that getButton(-3) below finds the media
                // button.
                builder.setNeutralButton("", null);
                AlertDialog alertDialog = builder.create();
                // show() comes before the getButton calls because AlertDialog creates its buttons
                // only when shown; setting their click listeners afterwards also replaces the
                // default close-on-click behaviour.
                alertDialog.show();
                activity.alertDialog = alertDialog;
                // Dismiss kind 0 also clears editedItem with the rest of the dialog state.
                alertDialog.setOnDismissListener(new DialogDismissListener(dialogBinding, activity, alertDialog, 0));
                // The neutral button and the media button run the same action
                ActionSupplier mediaAction = new ActionSupplier(activity, shareItemType, 4);
                alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new DialogButtonListener(mediaAction, 0));
                String currentMediaUrl = item.getMediaUrl();
                // The flag tells updateDialogButtons whether the item already has non-blank media.
                activity.updateDialogButtons(alertDialog, dialogBinding, currentMediaUrl != null && !StringsKt.isBlank(currentMediaUrl));
                activity.bindCustomClickListeners(dialogBinding, shareItemType);
                // The positive button goes through SubmitClickListener, which dismisses the dialog
                // itself only after its checks pass, so a failed check keeps the dialog open.
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new SubmitClickListener(dialogBinding, shareItemType, activity, item, alertDialog));
                dialogBinding.mediaButton.setOnClickListener(new DialogButtonListener(mediaAction, 1));
                return unit;
            }
            case 1: {
                // Kind 1: asks before deleting; the type label is resolved as in kind 0, and the
                // clear button hands the item to ActionClickListener with kind 10.
                SocialItemData socialItemData = (SocialItemData) obj;
                ItemTypeInfo typeInfo = ItemTypeInfo.fromKey(socialItemData.getItemType());
                String string = typeInfo != null ? activity.getString(typeInfo.labelRes) : null;
                if (string == null) {
                    string = socialItemData.getItemType();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.confirm_delete_item_title);
                builder.setMessage(activity.getString(R.string.confirm_delete_item_message, string));
                builder.setPositiveButton(R.string.clear, new ActionClickListener(activity, socialItemData, 10));
                builder.setNegativeButton(R.string.cancel, null);
                builder.show();
                return unit;
            }
            case 2: {
                // Kind 2: starts dragging the given holder; nothing happens while itemTouchHelper
                // is still null.
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) obj;
                ItemTouchHelper itemTouchHelper = activity.itemTouchHelper;
                if (itemTouchHelper != null) {
                    itemTouchHelper.startDrag(viewHolder);
                }
                return unit;
            }
            case 3: {
                // Kind 3: profile update; a null profile leaves the header untouched.
                SocialProfileData socialProfileData = (SocialProfileData) obj;
                if (socialProfileData != null) {
                    // Do not overwrite the name while the user is editing it
                    if (!activity.binding.textInput.hasFocus()) {
                        String displayName = socialProfileData.getDisplayName();
                        activity.binding.textInput.setText(displayName != null ? displayName : "");
                    }
                    String avatarUrl = socialProfileData.getAvatarUrl();
                    if (avatarUrl != null && !StringsKt.isBlank(avatarUrl)) {
                        String remoteAvatarUrl = socialProfileData.getAvatarUrl();
                        // As with item images, a cached avatar file replaces the URL, and only a
                        // URL source gets the memory and disk cache keys.
                        Object avatarSource = remoteAvatarUrl;
                        File avatarCacheFile = activity.getAvatarCacheFile(remoteAvatarUrl);
                        if (avatarCacheFile.exists()) {
                            avatarSource = avatarCacheFile;
                        }
                        // The current drawable is reused as placeholder and error image, so a
                        // failed load keeps whatever the view showed before.
                        Drawable drawable = activity.binding.avatarView.getDrawable();
                        ImageView imageView = activity.binding.avatarView;
                        ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
                        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
                        requestBuilder.data(avatarSource);
                        requestBuilder.target(imageView);
                        if (avatarSource instanceof String) {
                            String cacheKey = imaging.ImageCacheKey.fromUrl((String) avatarSource);
                            requestBuilder.memoryCacheKey(cacheKey != null ? new MemoryCache.Key(cacheKey) : null);
                            requestBuilder.diskCacheKey(cacheKey);
                        }
                        requestBuilder.transformations(new CircleCropTransformation());
                        requestBuilder.placeholder(drawable);
                        requestBuilder.error(drawable);
                        requestBuilder.listener(new ShareErrorHandler(activity, 0));
                        imageLoader.enqueue(requestBuilder.build());
                    } else {
                        // A missing or blank avatar URL resets the view to a bundled default
                        // image, while a missing or blank banner URL leaves the banner as it was.
                        activity.binding.avatarView.setImageResource(R.drawable.obnonix_homepage_background_pic_default);
                    }
                    String bannerUrl = socialProfileData.getBannerUrl();
                    if (bannerUrl != null && !StringsKt.isBlank(bannerUrl)) {
                        // The banner is always loaded from its remote URL with the derived cache
                        // key; no local cache file is checked for it.
                        String cacheKey = imaging.ImageCacheKey.fromUrl(socialProfileData.getBannerUrl());
                        Drawable drawable = activity.binding.bannerView.getDrawable();
                        ImageView imageView = activity.binding.bannerView;
                        String remoteBannerUrl = socialProfileData.getBannerUrl();
                        ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
                        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
                        requestBuilder.data(remoteBannerUrl);
                        requestBuilder.target(imageView);
                        requestBuilder.memoryCacheKey(cacheKey != null ? new MemoryCache.Key(cacheKey) : null);
                        requestBuilder.diskCacheKey(cacheKey);
                        requestBuilder.placeholder(drawable);
                        requestBuilder.error(drawable);
                        requestBuilder.listener(new ShareErrorHandler(activity, 1));
                        imageLoader.enqueue(requestBuilder.build());
                    }
                }
                return unit;
            }
            case 4: {
                // Kind 4: hands the new item list to the adapter.
                List<SocialItemData> list = (List) obj;
                ListAdapter itemAdapter = activity.itemAdapter;
                itemAdapter.submitList(list);
                // The empty view is shown only when there are no items
                activity.binding.emptyView.setVisibility((list == null || list.isEmpty()) ? View.VISIBLE : View.GONE);
                return unit;
            }
            case 5: {
                // Kind 5: busy state. The page indicator shows only while busy and no item dialog
                // is open; e.g. visible=true with alertDialog set still gives GONE.
                Boolean visible = (Boolean) obj;
                boolean showAction = visible && activity.alertDialog == null;
                activity.binding.busyIndicator.setVisibility(showAction ? View.VISIBLE : View.GONE);
                // Turning busy off also hides the percentage; turning it on leaves the percentage
                // to kind 6.
                if (!visible) {
                    activity.binding.percentText.setVisibility(View.GONE);
                }
                return unit;
            }
            case 6: {
                // Kind 6: upload progress; e.g. 42 shows "42%" on the page and sets the dialog bar
                // to 42, while null hides the page text and the dialog progress.
                Integer percent = (Integer) obj;
                if (percent != null) {
                    activity.binding.percentText.setVisibility(View.VISIBLE);
                    activity.binding.percentText.setText(percent + "%");
                } else {
                    activity.binding.percentText.setVisibility(View.GONE);
                }
                SocialShareBinding shareDialogBinding = activity.itemDialogBinding;
                // The dialog's progress is only updated while its container is already visible, so
                // this never reveals that area on its own.
                if (shareDialogBinding != null && shareDialogBinding.progressContainer.getVisibility() == View.VISIBLE) {
                    if (percent == null) {
                        SocialShareActivity.hideProgress(shareDialogBinding);
                    } else {
                        ProgressBar progressBar = shareDialogBinding.progressBar;
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(percent.intValue());
                        TextView textView = shareDialogBinding.progressText;
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(percent + "%");
                    }
                }
                return unit;
            }
            case 7: {
                // Kind 7: error text; setting mutableError back to null after the toast means the
                // same error is shown only once.
                ResourceText resourceText = (ResourceText) obj;
                if (resourceText != null) {
                    Toast.makeText(activity, resourceText.resolve(activity), Toast.LENGTH_SHORT).show();
                    ShareViewModel shareViewModel = activity.viewModel;
                    shareViewModel.mutableError.setValue(null);
                }
                return unit;
            }
            default: {
                // Default kind: same one-shot toast for informational messages, resetting
                // mutableMessage afterwards.
                ResourceText resourceText = (ResourceText) obj;
                if (resourceText != null) {
                    Toast.makeText(activity, resourceText.resolve(activity), Toast.LENGTH_SHORT).show();
                    ShareViewModel shareViewModel = activity.viewModel;
                    shareViewModel.mutableMessage.setValue(null);
                }
                return unit;
            }
        }
    }
}
