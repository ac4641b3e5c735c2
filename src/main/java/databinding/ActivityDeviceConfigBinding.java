package databinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * View binding of layout activity_device_config, built by DeviceConfigActivity.onCreate from the views it looks
 * up. Group A (share: social share, U-disk share, U-disk receive) and group B (mode: shortcut, AI task, bookmark,
 * memo) are also read under the names groupA/groupB, btnIfcState/btnNfcState, btnV0-2; the device model text as
 * skuNameText/nameInput and the UID text as uidText/valueInput.
 */
public final class ActivityDeviceConfigBinding {

    public final CoordinatorLayout root;
    public final MaterialButton copyButton;
    public final MaterialButton renameButton;
    public final ImageButton exportButton;
    public final MaterialButton importButton;
    public final TextView editButton;
    public final TextView removeButton;
    public final TextView previewButton;
    public final TextView detailButton;
    public final TextView settingsButton;
    public final TextView historyButton;
    public final TextView clearButton;
    public final MaterialButton helpButton;
    public final MaterialButton refreshButton;
    public final CardView ntagSection;
    public final LinearLayout shareOptions;
    public final LinearLayout modeOptions;
    public final RadioButton aiTaskRadio;
    public final RadioButton bookmarkRadio;
    public final RadioButton memoRadio;
    public final RadioButton shortcutRadio;
    public final RadioButton socialShareRadio;
    public final RadioButton udiskReceiveRadio;
    public final RadioButton udiskShareRadio;
    public final SwitchMaterial shareSwitch;
    public final SwitchMaterial modeSwitch;
    public final Toolbar toolbar;
    public final TextView headerText;
    public final TextView footerText;

    public final SwitchMaterial groupASwitch;
    public final SwitchMaterial btnIfcState;
    public final SwitchMaterial groupBSwitch;
    public final SwitchMaterial btnNfcState;
    public final SwitchMaterial enabledSwitch;
    public final LinearLayout groupAOptions;
    public final LinearLayout groupBOptions;
    public final RadioButton btnV0;
    public final RadioButton btnV1;
    public final RadioButton btnV2;
    public final TextView skuNameText;
    public final TextView nameInput;
    public final TextView uidText;
    public final TextView valueInput;

    public ActivityDeviceConfigBinding(CoordinatorLayout root, MaterialButton copyButton, MaterialButton renameButton,
            ImageButton exportButton, MaterialButton importButton, TextView editButton, TextView removeButton,
            TextView previewButton, TextView detailButton, TextView settingsButton, TextView historyButton,
            TextView clearButton, MaterialButton helpButton, MaterialButton refreshButton, CardView ntagSection,
            LinearLayout shareOptions, LinearLayout modeOptions, RadioButton aiTaskRadio, RadioButton bookmarkRadio,
            RadioButton memoRadio, RadioButton shortcutRadio, RadioButton socialShareRadio,
            RadioButton udiskReceiveRadio, RadioButton udiskShareRadio, SwitchMaterial shareSwitch,
            SwitchMaterial modeSwitch, Toolbar toolbar, TextView headerText, TextView footerText) {
        this.root = root;
        this.copyButton = copyButton;
        this.renameButton = renameButton;
        this.exportButton = exportButton;
        this.importButton = importButton;
        this.editButton = editButton;
        this.removeButton = removeButton;
        this.previewButton = previewButton;
        this.detailButton = detailButton;
        this.settingsButton = settingsButton;
        this.historyButton = historyButton;
        this.clearButton = clearButton;
        this.helpButton = helpButton;
        this.refreshButton = refreshButton;
        this.ntagSection = ntagSection;
        this.shareOptions = shareOptions;
        this.modeOptions = modeOptions;
        this.aiTaskRadio = aiTaskRadio;
        this.bookmarkRadio = bookmarkRadio;
        this.memoRadio = memoRadio;
        this.shortcutRadio = shortcutRadio;
        this.socialShareRadio = socialShareRadio;
        this.udiskReceiveRadio = udiskReceiveRadio;
        this.udiskShareRadio = udiskShareRadio;
        this.shareSwitch = shareSwitch;
        this.modeSwitch = modeSwitch;
        this.toolbar = toolbar;
        this.headerText = headerText;
        this.footerText = footerText;
        this.groupASwitch = shareSwitch;
        this.btnIfcState = shareSwitch;
        this.groupBSwitch = modeSwitch;
        this.btnNfcState = modeSwitch;
        this.enabledSwitch = modeSwitch;
        this.groupAOptions = shareOptions;
        this.groupBOptions = modeOptions;
        this.btnV0 = socialShareRadio;
        this.btnV1 = udiskShareRadio;
        this.btnV2 = udiskReceiveRadio;
        this.skuNameText = headerText;
        this.nameInput = headerText;
        this.uidText = footerText;
        this.valueInput = footerText;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }
}
