package app.social.share;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.nfc.ActionClickListener;
import app.nfc.ActionSupplier;
import app.cloud.ResourceText;
import databinding.ShareDialogBinding;
import app.model.SocialItemData;
import app.model.SocialProfileData;

import com.obnonix.app.R;
import com.obnonix.app.ui.social.SocialShareActivity;

import java.io.File;
import java.util.List;

import app.ui.layout.u0_2;

/**
 * One callback type serves several observers and dialogs of the share screen; kind picks the
 * branch, and every branch returns the same unit value.
 */
public final class ShareActivityCallback2 implements S2.l_2 {
    public final int kind;
    public final SocialShareActivity activity;

    public ShareActivityCallback2(SocialShareActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object j(Object obj) {
        E2.k_2 unit = E2.k_2.a;
        SocialShareActivity activity = this.activity;
        switch (this.kind) {
            // Opens the edit dialog for one item. The dialog binding and the item are stored on
            // the activity before anything else so that later progress and upload callbacks can
            // find them.
            case 0: {
                SocialItemData user = (SocialItemData) obj;
                ItemTypeInfo typeInfo = androidx.lifecycle.O_2.l(user.getItemType());
                ShareDialogBinding dialogBinding = ShareDialogBinding.inflate(activity.getLayoutInflater());
                activity.rowBinding = dialogBinding;
                activity.currentUser = user;
                // Pending upload state is reset. pendingText starts as the item's current media
                // URL, and pendingFlag stays false until an upload finishes.
                activity.pendingId = null;
                activity.pendingText = user.getMediaUrl();
                activity.pendingFlag = false;
                activity.pendingPath = null;
                // The label falls back to the raw item type string when the type has no known
                // entry.
                String string = typeInfo != null ? activity.getString(typeInfo.labelRes) : null;
                if (string == null) {
                    string = user.getItemType();
                }
                String message = activity.getString(R.string.dialog_share_message, string);
                dialogBinding.titleText.setText(message);
                ShareItemType shareItemType = typeInfo != null ? typeInfo.type : null;
                if (shareItemType == null) {
                    // An unknown type is edited as plain text.
                    shareItemType = ShareItemType.TEXT;
                }
                activity.updateFieldsForType(dialogBinding, shareItemType);
                String title = user.getTitle();
                if (title == null) {
                    title = "";
                }
                dialogBinding.contentInput.setText(title);
                dialogBinding.valueInput.setText(user.getValue());
                // A Wi-Fi value is stored as "ssid:password". Both halves are split at the same
                // ":", and the password is empty when there is no separator.
                if (shareItemType == ShareItemType.CUSTOM_WIFI) {
                    String ssid = b3.g_2.F0(user.getValue(), ":");
                    String password = b3.g_2.C0(user.getValue(), ":", "");
                    dialogBinding.wifiSsidInput.setText(ssid);
                    dialogBinding.wifiPasswordInput.setText(password);
                }
                // A location value is stored as "latitude,longitude", split at the same "," in the
                // same way.
                if (shareItemType == ShareItemType.CUSTOM_LOCATION) {
                    String latitude = b3.g_2.F0(user.getValue(), ",");
                    String longitude = b3.g_2.C0(user.getValue(), ",", "");
                    dialogBinding.latitudeInput.setText(latitude);
                    dialogBinding.longitudeInput.setText(longitude);
                }
                String mediaUrl = user.getMediaUrl();
                // Media is only previewed when the URL is non-null and not blank.
                if (mediaUrl != null && !b3.g_2.s0(mediaUrl)) {
                    if (SocialShareActivity.isVideoType(shareItemType)) {
                        String videoUrl = user.getMediaUrl();
                        // Prefer a locally cached copy of a remote video
                        if (b3.o_2.j0(videoUrl, "http", true)) {
                            File videoCacheFile = activity.getVideoCacheFile(videoUrl);
                            if (videoCacheFile.exists()) {
                                videoUrl = videoCacheFile.getAbsolutePath();
                            }
                        }
                        activity.showVideo(dialogBinding, videoUrl, true);
                    } else {
                        // A cached image file is used first. Only a remote URL gets a cache key,
                        // so a file source passes null.
                        String imageUrl = user.getMediaUrl();
                        Object imageSource = imageUrl;
                        File imageCacheFile = activity.getImageCacheFile(imageUrl);
                        if (imageCacheFile.exists()) {
                            imageSource = imageCacheFile;
                        }
                        if (imageSource instanceof File) {
                            String absolutePath = ((File) imageSource).getAbsolutePath();
                            activity.showImage(dialogBinding, (File) imageSource, absolutePath, null);
                        } else {
                            String cacheKey = c3.d_2.p(user.getMediaUrl());
                            activity.showImage(dialogBinding, user.getMediaUrl(), user.getMediaUrl(), cacheKey);
                        }
                    }
                }
                M.i builder = new M.i(activity);
                h.c_2 params = (h.c_2) builder.b;
                params.r = dialogBinding.root;
                builder.m(R.string.ok, null);
                builder.k(R.string.cancel, null);
                // The dialog title is set to empty because the message is shown inside the custom
                // view.
                params.k = "";
                h.f_2 alertDialog = builder.f();
                alertDialog.show();
                activity.alertDialog = alertDialog;
                // The dismiss listener clears the per-dialog state on the activity, whichever way
                // the dialog closes.
                alertDialog.setOnDismissListener(new DialogDismissListener(dialogBinding, activity, alertDialog, 0));
                // The neutral button and the media button run the same action
                ActionSupplier mediaAction = new ActionSupplier(activity, shareItemType, 4);
                alertDialog.g(-3).setOnClickListener(new DialogButtonListener(mediaAction, 0));
                String currentMediaUrl = user.getMediaUrl();
                // The media buttons are enabled only when the item already has a non-blank media
                // URL.
                activity.updateMediaButtons(alertDialog, dialogBinding, currentMediaUrl != null && !b3.g_2.s0(currentMediaUrl));
                activity.bindCustomClickListeners(dialogBinding, shareItemType);
                // The positive button's listener is replaced after show(). Because of this,
                // validation can return without closing the dialog.
                alertDialog.g(-1).setOnClickListener(new SubmitClickListener(dialogBinding, shareItemType, activity, user, alertDialog));
                dialogBinding.mediaButton.setOnClickListener(new DialogButtonListener(mediaAction, 1));
                return unit;
            }
            case 1: {
                SocialItemData socialItemData = (SocialItemData) obj;
                ItemTypeInfo typeInfo = androidx.lifecycle.O_2.l(socialItemData.getItemType());
                String string = typeInfo != null ? activity.getString(typeInfo.labelRes) : null;
                if (string == null) {
                    string = socialItemData.getItemType();
                }
                M.i builder = new M.i(activity);
                builder.o(R.string.confirm_delete_item_title);
                ((h.c_2) builder.b).f = activity.getString(R.string.confirm_delete_item_message, string);
                // A delete confirmation; the item is cleared only through the positive "clear"
                // button.
                builder.m(R.string.clear, new ActionClickListener(activity, socialItemData, 10));
                builder.k(R.string.cancel, null);
                builder.p();
                return unit;
            }
            case 2: {
                // Starts a drag for the row. Nothing happens if the touch helper is not set up
                // yet.
                u0_2 viewHolder = (u0_2) obj;
                app.ui.layout.F_2 itemTouchHelper = activity.itemTouchHelper;
                if (itemTouchHelper != null) {
                    itemTouchHelper.t(viewHolder);
                }
                return unit;
            }
            case 3: {
                // Fills in the profile header. A null profile leaves the current views unchanged.
                SocialProfileData socialProfileData = (SocialProfileData) obj;
                if (socialProfileData != null) {
                    // Do not overwrite the name while the user is editing it
                    if (!activity.binding.textInput.hasFocus()) {
                        String displayName = socialProfileData.getDisplayName();
                        activity.binding.textInput.setText(displayName != null ? displayName : "");
                    }
                    String avatarUrl = socialProfileData.getAvatarUrl();
                    if (avatarUrl != null && !b3.g_2.s0(avatarUrl)) {
                        String avatarUrl2 = socialProfileData.getAvatarUrl();
                        Object avatarSource = avatarUrl2;
                        File avatarCacheFile = activity.getAvatarCacheFile(avatarUrl2);
                        if (avatarCacheFile.exists()) {
                            avatarSource = avatarCacheFile;
                        }
                        // The current drawable is used as both placeholder and error image, so the
                        // old avatar stays on screen while loading and after a failure.
                        Drawable drawable = activity.binding.avatarView.getDrawable();
                        ImageView imageView = activity.binding.avatarView;
                        M0.k_2 imageLoader = M0.a_2.a(imageView.getContext());
                        W0.h_2 requestBuilder = new W0.h_2(imageView.getContext());
                        requestBuilder.c = avatarSource;
                        requestBuilder.b(imageView);
                        // Only a remote URL gets a memory cache key; a cached local file is loaded
                        // without one.
                        if (avatarSource instanceof String) {
                            String cacheKey = c3.d_2.p((String) avatarSource);
                            requestBuilder.f = cacheKey != null ? new U0.b_2(cacheKey) : null;
                            requestBuilder.g = cacheKey;
                        }
                        requestBuilder.h = H0.a_2.T(F2.j_2.m0(new Z0.a_2[]{new Z0.a_2()}));
                        requestBuilder.p = drawable;
                        requestBuilder.o = 0;
                        requestBuilder.r = drawable;
                        requestBuilder.q = 0;
                        requestBuilder.e = new ImageLoadListener(activity, 0);
                        imageLoader.b(requestBuilder.a());
                    } else {
                        // A missing or blank avatar URL shows the default picture. A missing
                        // banner, by contrast, leaves the banner as it is.
                        activity.binding.avatarView.setImageResource(R.drawable.obnonix_homepage_background_pic_default);
                    }
                    String bannerUrl = socialProfileData.getBannerUrl();
                    if (bannerUrl != null && !b3.g_2.s0(bannerUrl)) {
                        String cacheKey = c3.d_2.p(socialProfileData.getBannerUrl());
                        Drawable drawable = activity.binding.bannerView.getDrawable();
                        ImageView imageView = activity.binding.bannerView;
                        String bannerUrl2 = socialProfileData.getBannerUrl();
                        M0.k_2 imageLoader = M0.a_2.a(imageView.getContext());
                        W0.h_2 requestBuilder = new W0.h_2(imageView.getContext());
                        requestBuilder.c = bannerUrl2;
                        requestBuilder.b(imageView);
                        requestBuilder.f = cacheKey != null ? new U0.b_2(cacheKey) : null;
                        requestBuilder.g = cacheKey;
                        requestBuilder.p = drawable;
                        requestBuilder.o = 0;
                        requestBuilder.r = drawable;
                        requestBuilder.q = 0;
                        requestBuilder.e = new ImageLoadListener(activity, 1);
                        imageLoader.b(requestBuilder.a());
                    }
                }
                return unit;
            }
            case 4: {
                List<SocialItemData> list = (List) obj;
                app.ui.layout.N_2 itemAdapter = activity.itemAdapter;
                itemAdapter.h(list);
                // The empty view is shown only when there are no items
                activity.binding.emptyView.setVisibility((list == null || list.isEmpty()) ? 0 : 8);
                return unit;
            }
            case 5: {
                Boolean visible = (Boolean) obj;
                // The primary action stays hidden while a share dialog is open, even when the flag
                // is true.
                boolean showAction = visible && activity.alertDialog == null;
                activity.binding.primaryAction.setVisibility(showAction ? 0 : 8);
                if (!visible) {
                    activity.binding.percentText.setVisibility(8);
                }
                return unit;
            }
            case 6: {
                // Upload progress as a percentage; null means no upload is running.
                Integer num = (Integer) obj;
                if (num != null) {
                    activity.binding.percentText.setVisibility(0);
                    activity.binding.percentText.setText(num + "%");
                } else {
                    activity.binding.percentText.setVisibility(8);
                }
                ShareDialogBinding shareDialogBinding = activity.rowBinding;
                // The dialog's own progress views are only updated while its progress container is
                // visible.
                if (shareDialogBinding != null && shareDialogBinding.progressContainer.getVisibility() == 0) {
                    if (num == null) {
                        SocialShareActivity.hideProgress(shareDialogBinding);
                    } else {
                        ProgressBar progressBar = shareDialogBinding.progressBar;
                        progressBar.setVisibility(0);
                        progressBar.setProgress(num.intValue());
                        TextView textView = shareDialogBinding.progressText;
                        textView.setVisibility(0);
                        textView.setText(num + "%");
                    }
                }
                return unit;
            }
            case 7: {
                ResourceText resourceText = (ResourceText) obj;
                if (resourceText != null) {
                    // 0 is Toast.LENGTH_SHORT. The message is cleared after showing so that it is
                    // not shown again when the observer runs again.
                    Toast.makeText(activity, resourceText.resolve(activity), 0).show();
                    ShareViewModel shareViewModel = activity.viewModel;
                    shareViewModel.mutableUpload.g(null);
                }
                return unit;
            }
            default: {
                ResourceText resourceText = (ResourceText) obj;
                if (resourceText != null) {
                    Toast.makeText(activity, resourceText.resolve(activity), 0).show();
                    ShareViewModel shareViewModel = activity.viewModel;
                    shareViewModel.mutableResult.g(null);
                }
                return unit;
            }
        }
    }
}
