/*
 * Bundles the device setup screen's views into one object of public final fields that the screen
 * reads after construction. It has no inflate or bind of its own. The constructor takes every view
 * already found and stores each unchanged, with no null check, so a view the caller failed to find
 * stays null in its field.
 */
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
 * up. Group A is the share group (social share, U-disk share, U-disk receive), group B the app mode group
 * (shortcut, AI task, bookmark, memo).
 */
public final class ActivityDeviceConfigBinding {

    /**
     * Public here, unlike the private root of the other bindings; getRoot returns this same
     * object.
     */
    public final CoordinatorLayout root;
    public final MaterialButton alipayRedpacketButton;
    public final MaterialButton deactivateButton;
    public final ImageButton copyInfoButton;
    public final MaterialButton openUrlButton;
    /**
     * Seven TextView setup entries follow in alphabetical order of their names, not grouped by
     * share or mode group.
     */
    public final TextView setupAiTaskButton;
    public final TextView setupBookmarkButton;
    public final TextView setupMemoButton;
    public final TextView setupShortcutButton;
    public final TextView setupSocialShareButton;
    public final TextView setupUdiskReceiveButton;
    public final TextView setupUdiskShareButton;
    public final MaterialButton testTargetButton;
    public final MaterialButton writeUrlButton;
    public final CardView redpacketCard;
    /**
     * Each option group's container, radios and switch are separate fields. Nothing in this class
     * ties them together, so keeping them in step falls to whoever uses the fields.
     */
    public final LinearLayout shareOptions;
    public final LinearLayout modeOptions;
    /**
     * Radio order is also alphabetical. aiTask, bookmark, memo and shortcut belong to group B;
     * socialShare, udiskReceive and udiskShare belong to group A. So the two groups interleave in
     * the parameter list.
     */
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
    public final TextView deviceModelText;
    public final TextView uidText;


    /**
     * Takes 29 parameters, with runs of up to seven of the same type. Swapping two TextView or
     * RadioButton arguments still compiles and binds the wrong view, so callers must pass them in
     * exactly this order.
     */
    public ActivityDeviceConfigBinding(CoordinatorLayout root, MaterialButton alipayRedpacketButton, MaterialButton deactivateButton,
            ImageButton copyInfoButton, MaterialButton openUrlButton, TextView setupAiTaskButton, TextView setupBookmarkButton,
            TextView setupMemoButton, TextView setupShortcutButton, TextView setupSocialShareButton, TextView setupUdiskReceiveButton,
            TextView setupUdiskShareButton, MaterialButton testTargetButton, MaterialButton writeUrlButton, CardView redpacketCard,
            LinearLayout shareOptions, LinearLayout modeOptions, RadioButton aiTaskRadio, RadioButton bookmarkRadio,
            RadioButton memoRadio, RadioButton shortcutRadio, RadioButton socialShareRadio,
            RadioButton udiskReceiveRadio, RadioButton udiskShareRadio, SwitchMaterial shareSwitch,
            SwitchMaterial modeSwitch, Toolbar toolbar, TextView deviceModelText, TextView uidText) {
        this.root = root;
        this.alipayRedpacketButton = alipayRedpacketButton;
        this.deactivateButton = deactivateButton;
        this.copyInfoButton = copyInfoButton;
        this.openUrlButton = openUrlButton;
        this.setupAiTaskButton = setupAiTaskButton;
        this.setupBookmarkButton = setupBookmarkButton;
        this.setupMemoButton = setupMemoButton;
        this.setupShortcutButton = setupShortcutButton;
        this.setupSocialShareButton = setupSocialShareButton;
        this.setupUdiskReceiveButton = setupUdiskReceiveButton;
        this.setupUdiskShareButton = setupUdiskShareButton;
        this.testTargetButton = testTargetButton;
        this.writeUrlButton = writeUrlButton;
        this.redpacketCard = redpacketCard;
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
        this.deviceModelText = deviceModelText;
        this.uidText = uidText;
    }

    public CoordinatorLayout getRoot() {
        return root;
    }
}
