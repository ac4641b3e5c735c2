package app.ai.coroutines;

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
import app.social.share.ShareRunnable;
import app.social.share.ShareViewModel;
import app.social.share.UpdateShareInfoCoroutine;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Shared click listener; the id selects the branch and fixes how the four untyped fields must be
 * cast, so callers must pass them in the matching order.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;
    public final Object f$3;

    public DialogClickListener(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
        this.f$3 = obj4;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.$r8$classId;
        Object obj = this.f$3;
        Object obj2 = this.f$2;
        Object obj3 = this.f$1;
        Object obj4 = this.f$0;
        switch (i) {
            case 0:
                int i2 = AiTaskActivity.DEFAULT_VALUE;
                AiTaskViewsBinding dialogLoadingBinding = (AiTaskViewsBinding) obj4;
                Editable text = ((TextInputEditText) dialogLoadingBinding.second).getText();
                // Null text is treated as empty, so blank checks below see "" and never null.
                String trim = text != null ? StringsKt.trim(text.toString()).toString() : null;
                if (trim == null) {
                    trim = "";
                }
                Editable text2 = ((TextInputEditText) dialogLoadingBinding.first).getText();
                String trim2 = text2 != null ? StringsKt.trim(text2.toString()).toString() : null;
                if (trim2 == null) {
                    trim2 = "";
                }
                TextInputLayout textInputLayout = (TextInputLayout) dialogLoadingBinding.fourth;
                // Old errors are cleared first so a field fixed since the last attempt no longer
                // shows one.
                textInputLayout.setError(null);
                TextInputLayout textInputLayout2 = (TextInputLayout) dialogLoadingBinding.third;
                textInputLayout2.setError(null);
                AiTaskActivity aiTaskActivity = (AiTaskActivity) obj3;
                // Fields are checked in order and only the first failure is shown, each returning
                // early with the dialog left open.
                if (StringsKt.isBlank(trim)) {
                    textInputLayout.setError(aiTaskActivity.getString(2131820779));
                    return;
                }
                if (StringsKt.isBlank(trim2)) {
                    textInputLayout2.setError(aiTaskActivity.getString(2131820779));
                    return;
                }
                // The second field is capped at 500 characters after trimming.
                if (trim2.length() > 500) {
                    textInputLayout2.setError(aiTaskActivity.getString(2131820584));
                    return;
                }
                AlertDialog alertDialog = (AlertDialog) obj;
                AiTaskPreset aiTaskPreset = (AiTaskPreset) obj2;
                // A null preset means the dialog was opened for a new entry, so this creates;
                // otherwise the existing id is updated.
                if (aiTaskPreset == null) {
                    SetRedpacketStatusCoroutine viewModel = aiTaskActivity.getViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AiTaskCreateAction(viewModel, trim, trim2, null));
                    alertDialog.dismiss();
                    return;
                }
                SetRedpacketStatusCoroutine viewModel2 = aiTaskActivity.getViewModel();
                int id = aiTaskPreset.getId();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AiTaskUpdateAction(viewModel2, id, trim, trim2, null));
                alertDialog.dismiss();
                return;
            case 1:
                new ActionPickerDialog(((ShortcutActionFragment) obj4).getActions(), new PackageNameBinder((T2.m_2) obj3, (T2.m_2) obj2, (TextView) obj)).show();
                return;
            case 2:
                UiCallbackTask uiCallbackTask = new UiCallbackTask((T2.m_2) obj3, (TextView) obj2, 7);
                ShortcutActionFragment shortcutActionFragment = (ShortcutActionFragment) obj4;
                shortcutActionFragment.viewBinding = uiCallbackTask;
                // Stores the callback on the fragment before launching so the result handler can
                // reach the target views; 65 combines read and persistable URI permission flags.
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.setType((String) obj);
                intent.addCategory("android.intent.category.OPENABLE");
                intent.addFlags(65);
                shortcutActionFragment.documentLauncher.launch(intent);
                return;
            default:
                int i3 = SocialShareActivity.REQUEST_CODE;
                SocialShareBinding socialShareBinding = (SocialShareBinding) obj4;
                Editable text3 = socialShareBinding.titleInput.getText();
                String trim3 = text3 != null ? StringsKt.trim(text3.toString()).toString() : null;
                Editable text4 = socialShareBinding.contentInput.getText();
                String trim4 = text4 != null ? StringsKt.trim(text4.toString()).toString() : null;
                // Content defaults to empty; Wi-Fi and location types replace it below with values
                // built from their own fields.
                String str = trim4 == null ? "" : trim4;
                ItemTypeInfo itemTypeInfo = (ItemTypeInfo) obj3;
                ShareItemType shareItemType = itemTypeInfo.type;
                // Media items are shared without a text payload
                final boolean z = shareItemType == ShareItemType.IMAGE || shareItemType == ShareItemType.VIDEO || shareItemType == ShareItemType.CUSTOM_IMAGE || shareItemType == ShareItemType.CUSTOM_VIDEO;
                if (shareItemType == ShareItemType.CUSTOM_WIFI) {
                    Editable text5 = socialShareBinding.ssidInput.getText();
                    String trim5 = text5 != null ? StringsKt.trim(text5.toString()).toString() : null;
                    if (trim5 == null) {
                        trim5 = "";
                    }
                    Editable text6 = socialShareBinding.passwordInput.getText();
                    String trim6 = text6 != null ? StringsKt.trim(text6.toString()).toString() : null;
                    if (trim6 == null) {
                        trim6 = "";
                    }
                    TextInputLayout textInputLayout3 = socialShareBinding.ssidLayout;
                    textInputLayout3.setError(null);
                    TextInputLayout textInputLayout4 = socialShareBinding.passwordLayout;
                    textInputLayout4.setError(null);
                    SocialShareActivity socialShareActivity = (SocialShareActivity) obj2;
                    if (StringsKt.isBlank(trim5)) {
                        textInputLayout3.setError(socialShareActivity.getString(2131821475));
                        return;
                    } else if (StringsKt.isBlank(trim6)) {
                        textInputLayout4.setError(socialShareActivity.getString(2131821475));
                        return;
                    } else {
                        // Built as "ssid:password", e.g. "home:secret1".
                        str = trim5 + ":" + trim6;
                    }
                }
                if (itemTypeInfo.type == ShareItemType.CUSTOM_LOCATION) {
                    Editable text7 = socialShareBinding.latitudeInput.getText();
                    String trim7 = text7 != null ? StringsKt.trim(text7.toString()).toString() : null;
                    if (trim7 == null) {
                        trim7 = "";
                    }
                    Editable text8 = socialShareBinding.longitudeInput.getText();
                    String trim8 = text8 != null ? StringsKt.trim(text8.toString()).toString() : null;
                    if (trim8 == null) {
                        trim8 = "";
                    }
                    TextInputLayout textInputLayout5 = socialShareBinding.latitudeLayout;
                    textInputLayout5.setError(null);
                    TextInputLayout textInputLayout6 = socialShareBinding.longitudeLayout;
                    textInputLayout6.setError(null);
                    SocialShareActivity socialShareActivity2 = (SocialShareActivity) obj2;
                    if (StringsKt.isBlank(trim7)) {
                        textInputLayout5.setError(socialShareActivity2.getString(2131821475));
                        return;
                    } else if (StringsKt.isBlank(trim8)) {
                        textInputLayout6.setError(socialShareActivity2.getString(2131821475));
                        return;
                    } else {
                        // Built as "latitude,longitude", e.g. "52.1,4.3".
                        str = trim7 + "," + trim8;
                    }
                }
                // Empty content is rejected only for non-media types.
                if (StringsKt.isBlank(str) && !z) {
                    socialShareBinding.contentLayout.setError(((SocialShareActivity) obj2).getString(2131821475));
                    return;
                }
                SocialShareActivity socialShareActivity3 = (SocialShareActivity) obj2;
                Integer num = socialShareActivity3.pendingId;
                // A media item needs a picked file id; without one the code falls through to the
                // toast below instead of saving.
                if (!z || num != null) {
                    ShareViewModel shareViewModel = socialShareActivity3.viewModel;
                    if (shareViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // Media items send no text payload.
                    String str2 = z ? null : str;
                    String itemType = itemTypeInfo.key;
                    Intrinsics.checkNotNullParameter(itemType, "itemType");
                    BuildersKt.launch(ViewModelKt.getViewModelScope(shareViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateShareInfoCoroutine(shareViewModel, itemType, trim3, str2, num, null));
                    if (z && !SocialShareActivity.isVideoType(itemTypeInfo.type)) {
                        String str3 = socialShareActivity3.pendingPath;
                        final String str4 = socialShareActivity3.pendingText;
                        // Background work for non-video media runs only when both a non-blank path
                        // and pending text exist.
                        if (str3 != null && !StringsKt.isBlank(str3) && str4 != null) {
                            new Thread(new ShareRunnable(socialShareActivity3, str4, str3, 1)).start();
                        }
                    }
                    ((AlertDialog) obj).dismiss();
                    // Pending state is cleared after dismiss so a later dialog does not reuse the
                    // old row or file.
                    socialShareActivity3.rowBinding = null;
                    socialShareActivity3.pendingPath = null;
                    return;
                }
                ShareViewModel shareViewModel2 = socialShareActivity3.viewModel;
                if (shareViewModel2 != null) {
                    // The toast text depends on whether something was picked at all.
                    Toast.makeText(socialShareActivity3, shareViewModel2.picked.getValue() != null ? 2131821466 : 2131821464, 0).show();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
        }
    }
}
