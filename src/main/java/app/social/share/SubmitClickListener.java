/*
 * Handles the edit dialog's positive button: it trims the inputs, validates them by item type and
 * saves the item through the view model. Wi-Fi and location types rebuild the value from their two
 * fields, other non-media types need a non-blank value, and media types need either a finished
 * upload or an existing media URL. On success it launches ItemSyncCoroutine in the view model
 * scope, starts a cache copy for a newly picked image, dismisses the dialog and clears the
 * activity's dialog state. A failed check returns early and leaves the dialog open.
 */
package app.social.share;

import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelKt;

import com.obnonix.app.databinding.SocialShareBinding;
import app.model.SocialItemData;

import com.google.android.material.textfield.TextInputLayout;
import com.obnonix.app.R;
import com.obnonix.app.ui.social.SocialShareActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SubmitClickListener implements View.OnClickListener {
    public final SocialShareBinding binding;
    public final ShareItemType type;
    public final SocialShareActivity activity;
    public final SocialItemData item;
    public final AlertDialog alertDialog;

    public SubmitClickListener(SocialShareBinding binding, ShareItemType type, SocialShareActivity activity, SocialItemData item, AlertDialog alertDialog) {
        this.binding = binding;
        this.type = type;
        this.activity = activity;
        this.item = item;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        SocialShareBinding binding = this.binding;
        Editable contentText = binding.titleInput.getText();
        // The title input supplies the content; a null Editable gives null, not an empty string.
        String content = contentText != null ? StringsKt.trim(contentText.toString()).toString() : null;
        Editable valueText = binding.valueInput.getText();
        String value = valueText != null ? StringsKt.trim(valueText.toString()).toString() : null;
        ShareItemType shareItemType = this.type;
        // Only these four types count as media; for them the text value is sent as null and the
        // media comes from the upload.
        boolean isMedia = shareItemType == ShareItemType.IMAGE || shareItemType == ShareItemType.VIDEO || shareItemType == ShareItemType.CUSTOM_IMAGE || shareItemType == ShareItemType.CUSTOM_VIDEO;
        SocialShareActivity activity = this.activity;
        if (shareItemType == ShareItemType.CUSTOM_WIFI) {
            Editable ssidText = binding.ssidInput.getText();
            String ssid = ssidText != null ? StringsKt.trim(ssidText.toString()).toString() : null;
            if (ssid == null) {
                ssid = "";
            }
            Editable passwordText = binding.passwordInput.getText();
            String trimmedPassword = passwordText != null ? StringsKt.trim(passwordText.toString()).toString() : null;
            String password = trimmedPassword != null ? trimmedPassword : "";
            TextInputLayout ssidLayout = binding.ssidLayout;
            // Old errors are cleared on each click, and ssid is checked before password, so only
            // the first missing field shows an error.
            ssidLayout.setError(null);
            TextInputLayout passwordLayout = binding.passwordLayout;
            passwordLayout.setError(null);
            if (StringsKt.isBlank(ssid)) {
                ssidLayout.setError(activity.getString(R.string.share_field_required));
                return;
            } else if (StringsKt.isBlank(password)) {
                passwordLayout.setError(activity.getString(R.string.share_field_required));
                return;
            } else {
                // e.g. ssid "home" and password "secret" give "home:secret", the form the dialog
                // splits at the first colon when it reopens.
                value = ssid + ":" + password;
            }
        }
        if (shareItemType == ShareItemType.CUSTOM_LOCATION) {
            Editable latitudeText = binding.latitudeInput.getText();
            String latitude = latitudeText != null ? StringsKt.trim(latitudeText.toString()).toString() : null;
            if (latitude == null) {
                latitude = "";
            }
            Editable longitudeText = binding.longitudeInput.getText();
            String trimmedLongitude = longitudeText != null ? StringsKt.trim(longitudeText.toString()).toString() : null;
            String longitude = trimmedLongitude != null ? trimmedLongitude : "";
            TextInputLayout latitudeLayout = binding.latitudeLayout;
            latitudeLayout.setError(null);
            TextInputLayout longitudeLayout = binding.longitudeLayout;
            longitudeLayout.setError(null);
            if (StringsKt.isBlank(latitude)) {
                latitudeLayout.setError(activity.getString(R.string.share_field_required));
                return;
            } else if (StringsKt.isBlank(longitude)) {
                longitudeLayout.setError(activity.getString(R.string.share_field_required));
                return;
            } else {
                // e.g. "48.1" and "11.5" give "48.1,11.5"; both fields are only checked for
                // blankness, not parsed as numbers.
                value = latitude + "," + longitude;
            }
        }
        // The stored file id counts only after an upload has finished; before that null is sent.
        Integer fileId = activity.uploadDone ? activity.uploadedFileId : null;
        // mediaUrl is captured now and used below as the key for the image cache copy.
        String uploadedUrl = activity.mediaUrl;
        if (!isMedia && (value == null || StringsKt.isBlank(value))) {
            // Wi-Fi and location values are non-blank by this point, so this rejects only other
            // non-media types with an empty value.
            binding.valueLayout.setError(activity.getString(R.string.share_field_required));
            return;
        }
        SocialItemData socialItemData = this.item;
        // Media items need either a fresh upload or an existing media URL
        if (isMedia && fileId == null && !activity.uploadDone) {
            String mediaUrl = socialItemData.getMediaUrl();
            if (mediaUrl == null || StringsKt.isBlank(mediaUrl)) {
                ShareViewModel shareViewModel = activity.viewModel;
                // The toast tells apart an upload still running, when progress has a value, from
                // no file having been picked.
                Toast.makeText(activity, shareViewModel.progress.getValue() != null ? R.string.share_upload_fallback_external : R.string.share_picker_no_file, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        ShareViewModel shareViewModel = activity.viewModel;
        // The coroutine gets the item id, trimmed title, value (null for media) and the file id;
        // the launch does not wait for the save before the dialog closes.
        BuildersKt.launch(ViewModelKt.getViewModelScope(shareViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ItemSyncCoroutine(shareViewModel, socialItemData.getId(), content, isMedia ? null : value, fileId, null));
        // Images only: after a new pick and upload, the picked local file is copied on a
        // background thread into the cache under the uploaded URL; videos are cached by
        // ShareUploadCallback instead.
        if (isMedia && !SocialShareActivity.isVideoType(shareItemType)) {
            String pickedPath = activity.pickedPath;
            if (pickedPath != null && !StringsKt.isBlank(pickedPath) && uploadedUrl != null && !StringsKt.isBlank(uploadedUrl)) {
                new Thread(new ImageCacheCopyRunnable(activity, uploadedUrl, pickedPath, 0)).start();
            }
        }
        // dismiss also triggers DialogDismissListener, which clears the same state; the fields are
        // cleared here right away as well.
        this.alertDialog.dismiss();
        activity.itemDialogBinding = null;
        activity.editedItem = null;
        activity.pickedPath = null;
    }
}
