/*
 * Handles confirm-style button taps, with the kind deciding how the four generic constructor
 * values are cast. Kind 0 validates the preset dialog's title and prompt and launches a create or
 * an update in the AI task view model. Kind 1 opens an app picker for a shortcut, and kind 2
 * starts a document picker for a shortcut. Any other kind validates a share item form and adds the
 * item through the share view model. Kind 0 and the default kind leave their dialog open while
 * validation fails and dismiss it only after the work is launched.
 */
package app.ai.coroutines;

import com.obnonix.app.R;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obnonix.app.ui.ai.AiTaskActivity;
import com.obnonix.app.ui.social.SocialShareActivity;

import com.obnonix.app.databinding.SocialShareBinding;

import bindings.AiTaskViewsBinding;

import app.model.AiTaskPreset;
import app.shortcut.ui.ActionPickerDialog;
import app.shortcut.ui.PackageNameBinder;
import app.shortcut.ui.ShortcutActionFragment;
import app.callbacks.UiCallbackTask;
import app.social.share.ItemTypeInfo;
import app.social.share.ShareItemType;
import app.social.share.ImageCacheCopyRunnable;
import app.social.share.ShareViewModel;
import app.social.share.ItemAddCoroutine;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DialogClickListener(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                // Here the binding's first slot is the prompt field, second the title field, third
                // the prompt layout and fourth the title layout. Of the listener's values, second
                // is the activity, third the preset being edited or null, and fourth the dialog.
                AiTaskViewsBinding dialogBinding = (AiTaskViewsBinding) first;
                Editable titleText = ((TextInputEditText) dialogBinding.second).getText();
                String title = titleText != null ? StringsKt.trim(titleText.toString()).toString() : null;
                if (title == null) {
                    title = "";
                }
                Editable promptText = ((TextInputEditText) dialogBinding.first).getText();
                String prompt = promptText != null ? StringsKt.trim(promptText.toString()).toString() : null;
                if (prompt == null) {
                    prompt = "";
                }
                TextInputLayout titleLayout = (TextInputLayout) dialogBinding.fourth;
                // Old errors are cleared before checking, so a field fixed since the last tap no
                // longer shows a message.
                titleLayout.setError(null);
                TextInputLayout promptLayout = (TextInputLayout) dialogBinding.third;
                promptLayout.setError(null);
                AiTaskActivity aiTaskActivity = (AiTaskActivity) second;
                // Checks stop at the first failure, in the order title, prompt, length, so only
                // one error shows per tap.
                if (StringsKt.isBlank(title)) {
                    titleLayout.setError(aiTaskActivity.getString(R.string.input_required));
                    return;
                }
                if (StringsKt.isBlank(prompt)) {
                    promptLayout.setError(aiTaskActivity.getString(R.string.input_required));
                    return;
                }
                // The length is counted after trimming: a 500-character prompt is accepted and a
                // 501-character one is rejected.
                if (prompt.length() > 500) {
                    promptLayout.setError(aiTaskActivity.getString(R.string.ai_prompt_too_long));
                    return;
                }
                AlertDialog alertDialog = (AlertDialog) fourth;
                AiTaskPreset preset = (AiTaskPreset) third;
                // A null preset means the dialog was opened for a new entry, so a create is
                // launched; otherwise the preset with this id is updated with the new title and
                // prompt.
                if (preset == null) {
                    AiTaskViewModel viewModel = aiTaskActivity.getViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AiTaskCreateAction(viewModel, title, prompt, null));
                    // The dialog closes as soon as the coroutine is launched, without waiting for
                    // the request to finish.
                    alertDialog.dismiss();
                    return;
                }
                AiTaskViewModel viewModel = aiTaskActivity.getViewModel();
                int id = preset.getId();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AiTaskUpdateAction(viewModel, id, title, prompt, null));
                alertDialog.dismiss();
                return;
            case 1:
                // Here first is the fragment, second and third are references the binder fills,
                // and fourth is the text view it updates when an app is picked.
                new ActionPickerDialog(((ShortcutActionFragment) first).requireContext(), new PackageNameBinder((Ref.ObjectRef) second, (Ref.ObjectRef) third, (TextView) fourth)).show();
                return;
            case 2:
                UiCallbackTask uiCallbackTask = new UiCallbackTask((Ref.ObjectRef) second, (TextView) third, 7);
                ShortcutActionFragment shortcutActionFragment = (ShortcutActionFragment) first;
                // The callback is stored on the fragment before the picker is launched and
                // replaces any earlier one.
                shortcutActionFragment.documentCallback = uiCallbackTask;
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                // The fourth constructor value is used as the MIME type that filters the offered
                // documents.
                intent.setType((String) fourth);
                intent.addCategory("android.intent.category.OPENABLE");
                intent.addFlags(65);
                shortcutActionFragment.documentLauncher.launch(intent);
                return;
            default:
                // Here first is the form binding, second the selected item type, third the share
                // activity and fourth the dialog.
                SocialShareBinding socialShareBinding = (SocialShareBinding) first;
                Editable itemTitleText = socialShareBinding.titleInput.getText();
                String itemTitle = itemTitleText != null ? StringsKt.trim(itemTitleText.toString()).toString() : null;
                Editable contentText = socialShareBinding.valueInput.getText();
                String content = contentText != null ? StringsKt.trim(contentText.toString()).toString() : null;
                // The generic value field is the default payload, and Wi-Fi and location types
                // replace it with a value built from their own fields. A missing title stays null
                // rather than becoming empty.
                String value = content == null ? "" : content;
                ItemTypeInfo itemTypeInfo = (ItemTypeInfo) second;
                ShareItemType shareItemType = itemTypeInfo.type;
                // Media items are shared without a text payload
                final boolean isMedia = shareItemType == ShareItemType.IMAGE || shareItemType == ShareItemType.VIDEO || shareItemType == ShareItemType.CUSTOM_IMAGE || shareItemType == ShareItemType.CUSTOM_VIDEO;
                // Wi-Fi needs both fields, trimmed and then joined with a colon: an SSID of home
                // and a password of abc123 give "home:abc123".
                if (shareItemType == ShareItemType.CUSTOM_WIFI) {
                    Editable ssidText = socialShareBinding.ssidInput.getText();
                    String ssid = ssidText != null ? StringsKt.trim(ssidText.toString()).toString() : null;
                    if (ssid == null) {
                        ssid = "";
                    }
                    Editable passwordText = socialShareBinding.passwordInput.getText();
                    String password = passwordText != null ? StringsKt.trim(passwordText.toString()).toString() : null;
                    if (password == null) {
                        password = "";
                    }
                    TextInputLayout ssidLayout = socialShareBinding.ssidLayout;
                    ssidLayout.setError(null);
                    TextInputLayout passwordLayout = socialShareBinding.passwordLayout;
                    passwordLayout.setError(null);
                    SocialShareActivity shareActivity = (SocialShareActivity) third;
                    if (StringsKt.isBlank(ssid)) {
                        ssidLayout.setError(shareActivity.getString(R.string.social_value_required));
                        return;
                    } else if (StringsKt.isBlank(password)) {
                        passwordLayout.setError(shareActivity.getString(R.string.social_value_required));
                        return;
                    } else {
                        value = ssid + ":" + password;
                    }
                }
                // Location needs both coordinates, joined with a comma: 52.5 and 13.4 give
                // "52.5,13.4". The text is not checked to be a number.
                if (itemTypeInfo.type == ShareItemType.CUSTOM_LOCATION) {
                    Editable latitudeText = socialShareBinding.latitudeInput.getText();
                    String latitude = latitudeText != null ? StringsKt.trim(latitudeText.toString()).toString() : null;
                    if (latitude == null) {
                        latitude = "";
                    }
                    Editable longitudeText = socialShareBinding.longitudeInput.getText();
                    String longitude = longitudeText != null ? StringsKt.trim(longitudeText.toString()).toString() : null;
                    if (longitude == null) {
                        longitude = "";
                    }
                    TextInputLayout latitudeLayout = socialShareBinding.latitudeLayout;
                    latitudeLayout.setError(null);
                    TextInputLayout longitudeLayout = socialShareBinding.longitudeLayout;
                    longitudeLayout.setError(null);
                    SocialShareActivity shareActivity = (SocialShareActivity) third;
                    if (StringsKt.isBlank(latitude)) {
                        latitudeLayout.setError(shareActivity.getString(R.string.social_value_required));
                        return;
                    } else if (StringsKt.isBlank(longitude)) {
                        longitudeLayout.setError(shareActivity.getString(R.string.social_value_required));
                        return;
                    } else {
                        value = latitude + "," + longitude;
                    }
                }
                // Media items may have an empty value; any other type with a blank final value is
                // refused with an error on the value field.
                if (StringsKt.isBlank(value) && !isMedia) {
                    socialShareBinding.valueLayout.setError(((SocialShareActivity) third).getString(R.string.social_value_required));
                    return;
                }
                SocialShareActivity shareActivity = (SocialShareActivity) third;
                Integer fileId = shareActivity.uploadedFileId;
                // Non-media items always proceed, while media items proceed only once the activity
                // holds an uploaded file id.
                if (!isMedia || fileId != null) {
                    ShareViewModel shareViewModel = shareActivity.viewModel;
                    if (shareViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // Media items send the file id with no value; other items send the value along
                    // with whatever file id the activity holds.
                    String itemValue = isMedia ? null : value;
                    String itemType = itemTypeInfo.key;
                    Intrinsics.checkNotNullParameter(itemType, "itemType");
                    BuildersKt.launch(ViewModelKt.getViewModelScope(shareViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ItemAddCoroutine(shareViewModel, itemType, itemTitle, itemValue, fileId, null));
                    // Only non-video media reach the background copy; video items are added
                    // without it.
                    if (isMedia && !SocialShareActivity.isVideoType(itemTypeInfo.type)) {
                        String pickedPath = shareActivity.pickedPath;
                        final String mediaUrl = shareActivity.mediaUrl;
                        // Background work for non-video media runs only when both a non-blank path
                        // and media URL exist.
                        if (pickedPath != null && !StringsKt.isBlank(pickedPath) && mediaUrl != null) {
                            new Thread(new ImageCacheCopyRunnable(shareActivity, mediaUrl, pickedPath, 1)).start();
                        }
                    }
                    ((AlertDialog) fourth).dismiss();
                    // Once the dialog closes, the activity's dialog binding and picked path are
                    // cleared, while the uploaded file id is left as it is.
                    shareActivity.itemDialogBinding = null;
                    shareActivity.pickedPath = null;
                    return;
                }
                ShareViewModel shareViewModel = shareActivity.viewModel;
                if (shareViewModel != null) {
                    // When a media item has no file id yet, a non-null progress value selects the
                    // not-uploaded message and a null one selects the no-file message.
                    Toast.makeText(shareActivity, shareViewModel.progress.getValue() != null ? R.string.social_not_uploaded : R.string.social_no_file, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
        }
    }
}
