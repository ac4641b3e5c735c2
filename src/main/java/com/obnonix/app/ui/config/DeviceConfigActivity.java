/*
 * Drives the configuration screen for one device, identified by a UID taken from the launching
 * intent. onCreate looks up every required view, wires the switches, radios and buttons to
 * listener objects that receive this activity, observes the view model's LiveData, and starts
 * loading the device on the IO dispatcher. Tag writing goes through one loading dialog at a time:
 * showNfcWaitingDialog, showPendingTagDialog or showPendingValueDialog each set their own flag and
 * enable foreground dispatch. onNewIntent then picks a coroutine from those flags, and
 * resetNfcState clears all of them. Back navigation compares the current switch and radio choice
 * with the initial values and asks before leaving if they differ.
 */
package com.obnonix.app.ui.config;

import viewbinding.DialogLoadingBinding;

import factory.ViewModelInitializer;

import app.nfc.CallbackObserver;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.viewbinding.ViewBindings;

import app.model.AlipayRedpacketData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.obnonix.app.MainActivity;
import com.obnonix.app.R;

import databinding.ActivityDeviceConfigBinding;

import java.util.Iterator;
import java.util.List;

import app.ui.base.InsetAwareActivity;

import app.device.config.DeviceViewModel;
import app.device.config.DeviceConfigClickListener;
import app.device.config.RadioGroupClickListener;
import app.device.config.PermissionResultHandler;
import app.device.config.DialogActionListener;
import app.device.config.DeviceEntityBinder;
import app.device.config.RadioCheckChangeListener;
import app.device.config.NfcBindRedpacketCoroutine;
import app.device.config.NfcTagHandlerCoroutine;
import app.device.config.NfcTagVerifier;
import app.device.config.ShortcutPermissionTask;
import app.device.config.LoadUidCoroutine;

import app.nfc2.NfcKeyManager;

import app.ui.dialog.MaterialAlertDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The fields are public, and the listener and coroutine objects are each given this activity. The
 * binding, the device UID, the NFC adapter and the dialog flag pairs below are therefore the state
 * those objects share with this class.
 */
public final class DeviceConfigActivity extends InsetAwareActivity {
    public static final int NO_FLAGS = 0;
    /**
     * Assigned once in onCreate, after every required view is found. Each read below checks it and
     * throws kotlin's UninitializedPropertyAccessException while it is still null.
     */
    public ActivityDeviceConfigBinding binding;
    /**
     * LazyKt.lazy defers the initializer until getViewModel first calls getValue, then caches that
     * result for every later call.
     */
    public final Lazy viewModelDelegate;
    /**
     * The key passed to LoadUidCoroutine and put into intents by startActivityWithUid.
     */
    public String deviceUid;
    /**
     * Comes from EXTRA_CHIP_MODEL and may be null. It is only compared in onCreate, to decide
     * whether the redpacket card is shown.
     */
    public String chipModel;
    public boolean isLoading;
    /**
     * Null on devices without NFC hardware, so every use below either null-checks it or passes it
     * to NfcKeyManager.
     */
    public NfcAdapter nfcAdapter;
    /**
     * The current waiting dialog. onNewIntent and onResume act only while it is showing, and
     * resetNfcState dismisses it and sets it to null.
     */
    public AlertDialog dialog;
    /**
     * The URL to be written by NfcTagVerifier. onNewIntent tests the flag below, not the string,
     * so showPendingValueDialog sets both together and resetNfcState clears both together.
     */
    public String pendingValue;
    public boolean hasPendingValue;
    /**
     * Marks a plain wait started from the menu. It is the lowest-priority case in onNewIntent,
     * checked after a pending tag and a pending value.
     */
    public boolean isNfcWaiting;
    public boolean isSaving;
    public String pendingUid;
    /**
     * The baseline used by onBackPressed. A null value means the matching switch was off, which is
     * the same encoding onBackPressed builds for the current state.
     */
    public String initialShareType;
    public String initialAppMode;
    /**
     * Data that NfcBindRedpacketCoroutine binds to the next scanned tag. hasPendingTag is checked
     * before every other mode in onNewIntent.
     */
    public AlipayRedpacketData pendingTag;
    public boolean hasPendingTag;
    /**
     * Views of the current waiting dialog, kept so that resetNfcState can stop the icon animation
     * and showPendingValueDialog can replace the cancel listener.
     */
    public DialogLoadingBinding dialogBinding;
    public final ActivityResultLauncher locationPermissionLauncher;
    public final ActivityResultLauncher recordAudioPermissionLauncher;
    public final ActivityResultLauncher notificationPermissionLauncher;

    /**
     * The result launchers are registered during construction. The activity result API requires
     * registration before the activity is started, and registering later would throw. The record
     * audio and the notification launchers use the same contract type but have different handlers.
     */
    public DeviceConfigActivity() {
        super();
        // The initializer receives this activity, but the view model is only created when
        // viewModelDelegate is first read.
        final ViewModelInitializer storeOwnerProvider = new ViewModelInitializer(2, this);
        this.viewModelDelegate = LazyKt.lazy(storeOwnerProvider);
        // Keeps deviceUid non-null before onCreate reads the intent. onCreate applies the same
        // "UNKNOWN" fallback when the extra is absent.
        this.deviceUid = "UNKNOWN";
        this.locationPermissionLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new PermissionResultHandler(this, 0));
        this.recordAudioPermissionLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultHandler(this, 1));
        this.notificationPermissionLauncher = this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PermissionResultHandler(this, 2));
    }

    /**
     * Runs the inherited back handling and then opens the main screen, the same two steps
     * onBackPressed takes when nothing changed, but without comparing the selections. Because the
     * method is static, it reaches the superclass method through callSuperOnBackPressed, since
     * super cannot be used here.
     */
    public static void leaveWithoutSaving(final DeviceConfigActivity activity) {
        activity.callSuperOnBackPressed();
        activity.navigateToMain();
    }

    /**
     * Starts a wait in which the next scanned tag is bound to the given data. It stores the data,
     * builds a non-cancelable loading dialog with a transparent window and a rotating icon,
     * enables foreground dispatch, and shows the dialog. Earlier flags are not cleared here, but
     * hasPendingTag is checked first in onNewIntent, so it takes priority over any pending value
     * or plain wait.
     */
    public static final void showPendingTagDialog(final DeviceConfigActivity activity, final AlipayRedpacketData value) {
        activity.pendingTag = value;
        activity.hasPendingTag = true;
        final DialogLoadingBinding dialogBinding = DialogLoadingBinding.inflate(activity.getLayoutInflater());
        activity.dialogBinding = dialogBinding;
        final MaterialAlertDialog materialAlertDialog = new MaterialAlertDialog(activity);
        materialAlertDialog.P.mView = dialogBinding.getRoot();
        // With cancelable off, the back key and outside touches do not close the dialog. It ends
        // only through its cancel button or through code such as resetNfcState.
        materialAlertDialog.P.mCancelable = false;
        activity.dialog = materialAlertDialog.create();
        // The window exists once create() has run. Its background is replaced so that only the
        // inflated layout is drawn, without the default dialog frame.
        final Window window = activity.dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // This cancel listener uses its own selector, different from the ones set by
        // showNfcWaitingDialog and showPendingValueDialog.
        dialogBinding.cancelButton.setOnClickListener(new DeviceConfigClickListener(activity, 10));
        dialogBinding.icon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.loading_rotate));
        // onResume repeats this call while the dialog is showing, and onPause and resetNfcState
        // disable foreground dispatch again.
        NfcKeyManager.enableNfcForeground(activity, activity.nfcAdapter);
        final Dialog dialog = activity.dialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Disables the direct children of the group and, for each child that is itself a group, that
     * child's children. The group itself and any views nested deeper than its grandchildren keep
     * their state, and a group with no children is left unchanged.
     */
    public static void disableViews(final ViewGroup viewGroup) {
        final int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            final View child = viewGroup.getChildAt(i);
            child.setEnabled(false);
            if (child instanceof ViewGroup) {
                final ViewGroup childGroup = (ViewGroup) child;
                for (int grandchildCount = childGroup.getChildCount(), j = 0; j < grandchildCount; ++j) {
                    childGroup.getChildAt(j).setEnabled(false);
                }
            }
        }
    }

    /**
     * Reverses disableViews with the same depth: direct children and grandchildren are enabled,
     * while the group itself and deeper views are untouched.
     */
    public static void enableViews(final ViewGroup viewGroup) {
        final int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            final View child = viewGroup.getChildAt(i);
            child.setEnabled(true);
            if (child instanceof ViewGroup) {
                final ViewGroup childGroup = (ViewGroup) child;
                for (int grandchildCount = childGroup.getChildCount(), j = 0; j < grandchildCount; ++j) {
                    childGroup.getChildAt(j).setEnabled(true);
                }
            }
        }
    }

    /**
     * Opens the same non-cancelable loading dialog as showPendingTagDialog but marks a plain wait.
     * onNewIntent therefore hands the next tag to NfcTagHandlerCoroutine, unless a pending tag or
     * value is also flagged. The dialog and dialogBinding fields are overwritten.
     * showPendingValueDialog reuses this method and then changes the flags and the cancel
     * listener.
     */
    public final void showNfcWaitingDialog() {
        this.isNfcWaiting = true;
        this.dialogBinding = DialogLoadingBinding.inflate(this.getLayoutInflater());
        final MaterialAlertDialog materialAlertDialog = new MaterialAlertDialog(this);
        materialAlertDialog.P.mView = this.dialogBinding.getRoot();
        materialAlertDialog.P.mCancelable = false;
        this.dialog = materialAlertDialog.create();
        final Window window = this.dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        this.dialogBinding.cancelButton.setOnClickListener(new DeviceConfigClickListener(this, 0));
        this.dialogBinding.icon.startAnimation(AnimationUtils.loadAnimation(this, R.anim.loading_rotate));
        NfcKeyManager.enableNfcForeground(this, this.nfcAdapter);
        final Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Ends whichever wait is active. It stops the icon animation, dismisses the dialog, clears
     * every pending flag and value so that a later intent starts from nothing, and stops
     * foreground dispatch. Each step is null-checked, so calling it when no dialog was opened only
     * clears the fields.
     */
    public final void resetNfcState() {
        final DialogLoadingBinding dialogBinding = this.dialogBinding;
        if (dialogBinding != null) {
            final ImageView imageView = dialogBinding.icon;
            if (imageView != null) {
                imageView.clearAnimation();
            }
        }
        final AppCompatDialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // With dialog null, onResume stops re-enabling foreground dispatch and onNewIntent ignores
        // any further tags.
        this.dialog = null;
        this.dialogBinding = null;
        this.pendingTag = null;
        this.hasPendingTag = false;
        this.pendingValue = null;
        this.hasPendingValue = false;
        this.isNfcWaiting = false;
        final NfcAdapter nfcAdapter = this.nfcAdapter;
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    /**
     * Returns the string for the first checked mode radio, in the fixed order shortcut, ai_task,
     * bookmark, memo, or null when none is checked. If several were checked, that order decides
     * the result. It throws when called before onCreate has built the binding.
     */
    public final String getAppMode() {
        final ActivityDeviceConfigBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            // Unreachable, since the call above always throws.
            throw null;
        }
        if (binding.shortcutRadio.isChecked()) {
            return "shortcut";
        }
        final ActivityDeviceConfigBinding aiTaskBinding = this.binding;
        if (aiTaskBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        if (aiTaskBinding.aiTaskRadio.isChecked()) {
            return "ai_task";
        }
        final ActivityDeviceConfigBinding bookmarkBinding = this.binding;
        if (bookmarkBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        if (bookmarkBinding.bookmarkRadio.isChecked()) {
            return "bookmark";
        }
        final ActivityDeviceConfigBinding memoBinding = this.binding;
        if (memoBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        if (memoBinding.memoRadio.isChecked()) {
            return "memo";
        }
        return null;
    }

    /**
     * The first call triggers creation through the lazy initializer. The cast assumes that the
     * initializer produces a DeviceViewModel.
     */
    public final DeviceViewModel getViewModel() {
        return (DeviceViewModel) viewModelDelegate.getValue();
    }

    /**
     * If a main screen already exists in the task, the activities above it, including this one,
     * are closed and that instance receives the intent instead of being recreated. Otherwise a new
     * main screen starts. In either case finish() makes sure this screen ends.
     */
    public final void navigateToMain() {
        final Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.startActivity(intent);
        this.finish();
    }

    /**
     * Puts the device UID under the same EXTRA_UID key that onCreate reads. When the launching
     * intent lacked that key, the string "UNKNOWN" is forwarded.
     */
    public final void startActivityWithUid(final Class clazz) {
        final Intent intent = new Intent(this, clazz);
        intent.putExtra("EXTRA_UID", this.deviceUid);
        this.startActivity(intent);
    }

    /**
     * Opens the system details screen for this app. The data URI is "package:" followed by this
     * app's package name.
     */
    public final void openAppSettings() {
        this.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + this.getPackageName())));
    }

    /**
     * Runs ShortcutPermissionTask for the given uid on the lifecycle scope. It therefore starts on
     * the main dispatcher and is cancelled when the activity is destroyed.
     */
    public final void requestShortcutPermissions(final String uid) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShortcutPermissionTask(this, uid, null));
    }

    @Override
    public final void onBackPressed() {
        final ActivityDeviceConfigBinding binding = this.binding;
        String appMode = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String shareType;
        if (binding.shareSwitch.isChecked()) {
            final ActivityDeviceConfigBinding socialShareBinding = this.binding;
            if (socialShareBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Stays "social_share" unless one of the U-disk options is checked
            shareType = "social_share";
            if (!socialShareBinding.socialShareRadio.isChecked()) {
                final ActivityDeviceConfigBinding udiskShareBinding = this.binding;
                if (udiskShareBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (udiskShareBinding.udiskShareRadio.isChecked()) {
                    shareType = "udisk_share";
                } else {
                    final ActivityDeviceConfigBinding udiskReceiveBinding = this.binding;
                    if (udiskReceiveBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    if (udiskReceiveBinding.udiskReceiveRadio.isChecked()) {
                        shareType = "udisk_receive";
                    }
                }
            }
        } else {
            // An off switch gives null whatever the radios show, so radio changes made while the
            // switch is off do not count as edits.
            shareType = null;
        }
        final ActivityDeviceConfigBinding modeSwitchBinding = this.binding;
        if (modeSwitchBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        if (modeSwitchBinding.modeSwitch.isChecked()) {
            appMode = this.getAppMode();
            // With the switch on but no mode radio checked, "shortcut" is assumed, so that state
            // compares equal to a stored "shortcut" rather than to null.
            if (appMode == null) {
                appMode = "shortcut";
            }
        }
        // Leave directly when nothing changed since the settings were loaded
        if (Intrinsics.areEqual(shareType, this.initialShareType) && Intrinsics.areEqual(appMode, this.initialAppMode)) {
            // areEqual treats two nulls as equal. For example, both switches off with both initial
            // values null leaves without asking.
            super.onBackPressed();
            this.navigateToMain();
            return;
        }
        // The negative button carries the write label and the positive button the leave label.
        // Each button gets a DialogActionListener with its own selector, and that listener decides
        // what happens.
        final MaterialAlertDialog materialAlertDialog = new MaterialAlertDialog(this);
        materialAlertDialog.setTitleById(R.string.quit_unsaved_title);
        materialAlertDialog.setMessageById(R.string.quit_unsaved_message);
        materialAlertDialog.setNegativeButtonById(R.string.device_config_write, new DialogActionListener(this, 0));
        materialAlertDialog.setPositiveButtonById(R.string.device_config_leave, new DialogActionListener(this, 1));
        materialAlertDialog.show();
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent and not attached, so the later setContentView call is what
        // puts it on screen.
        final View view = this.getLayoutInflater().inflate(R.layout.activity_device_config, null, false);
        // Id of the required child view that is looked up next; reported if it is missing
        int missingId = R.id.btn_alipay_redpacket;
        lookup: {
            final MaterialButton alipayRedpacketButton = ViewBindings.findChildViewById(view, R.id.btn_alipay_redpacket);
            if (alipayRedpacketButton == null) {
                break lookup;
            }
            missingId = R.id.btn_deactivate;
            final MaterialButton deactivateButton = ViewBindings.findChildViewById(view, R.id.btn_deactivate);
            if (deactivateButton == null) {
                break lookup;
            }
            missingId = R.id.btn_device_info_copy;
            final ImageButton copyInfoButton = ViewBindings.findChildViewById(view, R.id.btn_device_info_copy);
            if (copyInfoButton == null) {
                break lookup;
            }
            missingId = R.id.btn_open_url;
            final MaterialButton openUrlButton = ViewBindings.findChildViewById(view, R.id.btn_open_url);
            if (openUrlButton == null) {
                break lookup;
            }
            missingId = R.id.btn_setup_ai_task;
            final TextView setupAiTaskButton = ViewBindings.findChildViewById(view, R.id.btn_setup_ai_task);
            if (setupAiTaskButton == null) {
                break lookup;
            }
            missingId = R.id.btn_setup_bookmark;
            final TextView setupBookmarkButton = ViewBindings.findChildViewById(view, R.id.btn_setup_bookmark);
            if (setupBookmarkButton == null) {
                break lookup;
            }
            missingId = R.id.btn_setup_memo;
            final TextView setupMemoButton = ViewBindings.findChildViewById(view, R.id.btn_setup_memo);
            if (setupMemoButton == null) {
                break lookup;
            }
            missingId = R.id.btn_setup_shortcut;
            final TextView setupShortcutButton = ViewBindings.findChildViewById(view, R.id.btn_setup_shortcut);
            if (setupShortcutButton == null) {
                break lookup;
            }
            missingId = R.id.btn_setup_social_share;
            final TextView setupSocialShareButton = ViewBindings.findChildViewById(view, R.id.btn_setup_social_share);
            if (setupSocialShareButton == null) {
                break lookup;
            }
            missingId = R.id.btn_setup_udisk_receive;
            final TextView setupUdiskReceiveButton = ViewBindings.findChildViewById(view, R.id.btn_setup_udisk_receive);
            if (setupUdiskReceiveButton == null) {
                break lookup;
            }
            missingId = R.id.btn_setup_udisk_share;
            final TextView setupUdiskShareButton = ViewBindings.findChildViewById(view, R.id.btn_setup_udisk_share);
            if (setupUdiskShareButton == null) {
                break lookup;
            }
            missingId = R.id.btn_test_target;
            final MaterialButton testTargetButton = ViewBindings.findChildViewById(view, R.id.btn_test_target);
            if (testTargetButton == null) {
                break lookup;
            }
            missingId = R.id.btn_write_url;
            final MaterialButton writeUrlButton = ViewBindings.findChildViewById(view, R.id.btn_write_url);
            if (writeUrlButton == null) {
                break lookup;
            }
            missingId = R.id.card_redpacket;
            final CardView redpacketCard = ViewBindings.findChildViewById(view, R.id.card_redpacket);
            if (redpacketCard == null) {
                break lookup;
            }
            missingId = R.id.card_targets;
            // card_targets and, further down, the two label views are only checked for presence.
            // They are not passed into the binding.
            if (ViewBindings.findChildViewById(view, R.id.card_targets) == null) {
                break lookup;
            }
            missingId = R.id.layout_share_options;
            final LinearLayout shareOptions = ViewBindings.findChildViewById(view, R.id.layout_share_options);
            if (shareOptions == null) {
                break lookup;
            }
            missingId = R.id.layout_target_options;
            final LinearLayout modeOptions = ViewBindings.findChildViewById(view, R.id.layout_target_options);
            if (modeOptions == null) {
                break lookup;
            }
            missingId = R.id.rb_ai_task;
            final RadioButton aiTaskRadio = ViewBindings.findChildViewById(view, R.id.rb_ai_task);
            if (aiTaskRadio == null) {
                break lookup;
            }
            missingId = R.id.rb_bookmark;
            final RadioButton bookmarkRadio = ViewBindings.findChildViewById(view, R.id.rb_bookmark);
            if (bookmarkRadio == null) {
                break lookup;
            }
            missingId = R.id.rb_memo;
            final RadioButton memoRadio = ViewBindings.findChildViewById(view, R.id.rb_memo);
            if (memoRadio == null) {
                break lookup;
            }
            missingId = R.id.rb_shortcut;
            final RadioButton shortcutRadio = ViewBindings.findChildViewById(view, R.id.rb_shortcut);
            if (shortcutRadio == null) {
                break lookup;
            }
            missingId = R.id.rb_social_share;
            final RadioButton socialShareRadio = ViewBindings.findChildViewById(view, R.id.rb_social_share);
            if (socialShareRadio == null) {
                break lookup;
            }
            missingId = R.id.rb_udisk_receive;
            final RadioButton udiskReceiveRadio = ViewBindings.findChildViewById(view, R.id.rb_udisk_receive);
            if (udiskReceiveRadio == null) {
                break lookup;
            }
            missingId = R.id.rb_udisk_share;
            final RadioButton udiskShareRadio = ViewBindings.findChildViewById(view, R.id.rb_udisk_share);
            if (udiskShareRadio == null) {
                break lookup;
            }
            missingId = R.id.switch_share;
            final SwitchMaterial shareSwitch = ViewBindings.findChildViewById(view, R.id.switch_share);
            if (shareSwitch == null) {
                break lookup;
            }
            missingId = R.id.switch_target;
            final SwitchMaterial modeSwitch = ViewBindings.findChildViewById(view, R.id.switch_target);
            if (modeSwitch == null) {
                break lookup;
            }
            missingId = R.id.toolbar;
            final Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar == null) {
                break lookup;
            }
            missingId = R.id.tv_config_share_label;
            if (ViewBindings.findChildViewById(view, R.id.tv_config_share_label) == null) {
                break lookup;
            }
            missingId = R.id.tv_config_target_label;
            if (ViewBindings.findChildViewById(view, R.id.tv_config_target_label) == null) {
                break lookup;
            }
            missingId = R.id.tv_device_model;
            final TextView deviceModelText = ViewBindings.findChildViewById(view, R.id.tv_device_model);
            if (deviceModelText == null) {
                break lookup;
            }
            missingId = R.id.tv_uid;
            final TextView uidText = ViewBindings.findChildViewById(view, R.id.tv_uid);
            if (uidText == null) {
                break lookup;
            }
            // Assumes the layout's root is a CoordinatorLayout. Any other root would throw
            // ClassCastException here, after every lookup has passed.
            final CoordinatorLayout root = (CoordinatorLayout) view;
            // The argument order must match the binding's constructor. Several arguments share a
            // type, such as the TextViews and the RadioButtons, so a swap would compile but attach
            // the listeners below to the wrong views.
            this.binding = new ActivityDeviceConfigBinding(root, alipayRedpacketButton, deactivateButton, copyInfoButton, openUrlButton,
                    setupAiTaskButton, setupBookmarkButton, setupMemoButton, setupShortcutButton, setupSocialShareButton, setupUdiskReceiveButton, setupUdiskShareButton,
                    testTargetButton, writeUrlButton, redpacketCard, shareOptions, modeOptions, aiTaskRadio, bookmarkRadio,
                    memoRadio, shortcutRadio, socialShareRadio, udiskReceiveRadio, udiskShareRadio, shareSwitch,
                    modeSwitch, toolbar, deviceModelText, uidText);
            this.setContentView(root);
            // A missing EXTRA_UID falls back to "UNKNOWN". That value is then used as the key for
            // loading and is forwarded by startActivityWithUid.
            final String stringExtra = this.getIntent().getStringExtra("EXTRA_UID");
            String deviceUid;
            if (stringExtra == null) {
                deviceUid = "UNKNOWN";
            }
            else {
                deviceUid = stringExtra;
            }
            this.deviceUid = deviceUid;
            // May be null. A null chip model is not equal to the compared literal, so the
            // redpacket card is shown.
            this.chipModel = this.getIntent().getStringExtra("EXTRA_CHIP_MODEL");
            // getDefaultAdapter returns null when the device has no NFC hardware.
            this.nfcAdapter = NfcAdapter.getDefaultAdapter(this);
            final ActivityDeviceConfigBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Once the toolbar is the action bar, onCreateOptionsMenu fills it and the up arrow
            // appears. Its navigation click is then given to a DeviceConfigClickListener below.
            this.setSupportActionBar(binding.toolbar);
            final ActionBar appBar = this.getSupportActionBar();
            if (appBar != null) {
                appBar.setTitle(R.string.device_config);
            }
            final ActionBar homeAsUpBar = this.getSupportActionBar();
            if (homeAsUpBar != null) {
                homeAsUpBar.setDisplayHomeAsUpEnabled(true);
            }
            final ActivityDeviceConfigBinding toolbarBinding = this.binding;
            if (toolbarBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            toolbarBinding.toolbar.setNavigationOnClickListener(new DeviceConfigClickListener(this, 7));
            final ActivityDeviceConfigBinding shareRadiosBinding = this.binding;
            if (shareRadiosBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The share radios, in the order social, U-disk share, U-disk receive. This same list
            // object is passed to the share switch listener and to each share radio's click
            // listener.
            final List shareRadios = ArraysKt.asList(new RadioButton[] { shareRadiosBinding.socialShareRadio, shareRadiosBinding.udiskShareRadio, shareRadiosBinding.udiskReceiveRadio });
            final ActivityDeviceConfigBinding modeRadiosBinding = this.binding;
            if (modeRadiosBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final List modeRadios = ArraysKt.asList(new RadioButton[] { modeRadiosBinding.shortcutRadio, modeRadiosBinding.aiTaskRadio, modeRadiosBinding.bookmarkRadio, modeRadiosBinding.memoRadio });
            final ActivityDeviceConfigBinding shareSwitchBinding = this.binding;
            if (shareSwitchBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The two switch listeners differ only in the list of radios and the selector they are
            // given.
            shareSwitchBinding.shareSwitch.setOnCheckedChangeListener(new RadioCheckChangeListener(this, shareRadios, 0));
            final ActivityDeviceConfigBinding modeSwitchBinding = this.binding;
            if (modeSwitchBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            modeSwitchBinding.modeSwitch.setOnCheckedChangeListener(new RadioCheckChangeListener(this, modeRadios, 1));
            // Each radio receives a RadioGroupClickListener holding both the full list and the
            // radio itself. Any one-checked-at-a-time behaviour therefore comes from these
            // listeners.
            final Iterator shareIterator = shareRadios.iterator();
            while (shareIterator.hasNext()) {
                final RadioButton shareRadio = (RadioButton) shareIterator.next();
                shareRadio.setOnClickListener(new RadioGroupClickListener(this, shareRadios, shareRadio, 1));
            }
            final Iterator modeIterator = modeRadios.iterator();
            while (modeIterator.hasNext()) {
                final RadioButton modeRadio = (RadioButton) modeIterator.next();
                modeRadio.setOnClickListener(new RadioGroupClickListener(this, modeRadios, modeRadio, 0));
            }
            final ActivityDeviceConfigBinding socialShareButtonBinding = this.binding;
            if (socialShareButtonBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Every DeviceConfigClickListener created in this class gets a different selector. The
            // values 0 through 16 are each used exactly once, across the buttons, the toolbar and
            // the three dialog cancel buttons, and the listener decides what each selector does.
            socialShareButtonBinding.setupSocialShareButton.setOnClickListener(new DeviceConfigClickListener(this, 1));
            final ActivityDeviceConfigBinding udiskShareButtonBinding = this.binding;
            if (udiskShareButtonBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            udiskShareButtonBinding.setupUdiskShareButton.setOnClickListener(new DeviceConfigClickListener(this, 2));
            final ActivityDeviceConfigBinding udiskReceiveButtonBinding = this.binding;
            if (udiskReceiveButtonBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            udiskReceiveButtonBinding.setupUdiskReceiveButton.setOnClickListener(new DeviceConfigClickListener(this, 3));
            final ActivityDeviceConfigBinding shortcutButtonBinding = this.binding;
            if (shortcutButtonBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            shortcutButtonBinding.setupShortcutButton.setOnClickListener(new DeviceConfigClickListener(this, 4));
            final ActivityDeviceConfigBinding aiTaskButtonBinding = this.binding;
            if (aiTaskButtonBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            aiTaskButtonBinding.setupAiTaskButton.setOnClickListener(new DeviceConfigClickListener(this, 5));
            final ActivityDeviceConfigBinding bookmarkButtonBinding = this.binding;
            if (bookmarkButtonBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            bookmarkButtonBinding.setupBookmarkButton.setOnClickListener(new DeviceConfigClickListener(this, 6));
            final ActivityDeviceConfigBinding memoButtonBinding = this.binding;
            if (memoButtonBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            memoButtonBinding.setupMemoButton.setOnClickListener(new DeviceConfigClickListener(this, 11));
            final ActivityDeviceConfigBinding copyInfoBinding = this.binding;
            if (copyInfoBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            copyInfoBinding.copyInfoButton.setOnClickListener(new DeviceConfigClickListener(this, 13));
            final ActivityDeviceConfigBinding openUrlBinding = this.binding;
            if (openUrlBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            openUrlBinding.openUrlButton.setOnClickListener(new DeviceConfigClickListener(this, 14));
            final ActivityDeviceConfigBinding testTargetBinding = this.binding;
            if (testTargetBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            testTargetBinding.testTargetButton.setOnClickListener(new DeviceConfigClickListener(this, 15));
            final ActivityDeviceConfigBinding deactivateBinding = this.binding;
            if (deactivateBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            deactivateBinding.deactivateButton.setOnClickListener(new DeviceConfigClickListener(this, 16));
            // The NTAG section is hidden for Ntag213 chips
            if (!Intrinsics.areEqual(this.chipModel, "Ntag213")) {
                final ActivityDeviceConfigBinding shownRedpacketBinding = this.binding;
                if (shownRedpacketBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Visibility is set in both branches, so the card's state does not depend on the
                // default in the layout.
                shownRedpacketBinding.redpacketCard.setVisibility(View.VISIBLE);
            }
            else {
                final ActivityDeviceConfigBinding hiddenRedpacketBinding = this.binding;
                if (hiddenRedpacketBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                hiddenRedpacketBinding.redpacketCard.setVisibility(View.GONE);
            }
            final ActivityDeviceConfigBinding alipayRedpacketBinding = this.binding;
            if (alipayRedpacketBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            alipayRedpacketBinding.alipayRedpacketButton.setOnClickListener(new DeviceConfigClickListener(this, 9));
            final ActivityDeviceConfigBinding writeUrlBinding = this.binding;
            if (writeUrlBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            writeUrlBinding.writeUrlButton.setOnClickListener(new DeviceConfigClickListener(this, 8));
            // Observers tied to this activity receive values only while it is at least started,
            // and they are removed when it is destroyed.
            final MutableLiveData message = this.getViewModel().message;
            message.observe(this, new CallbackObserver(new DeviceEntityBinder(this, 0), 4));
            final MutableLiveData event = this.getViewModel().event;
            event.observe(this, new CallbackObserver(new DeviceEntityBinder(this, 1), 4));
            // A custom URL typed in the write-URL dialog: wait for the ring, then NfcTagVerifier writes it.
            final MutableLiveData<String> customUrl = this.getViewModel().customUrl;
            // The value is cleared before the dialog opens, so an observer attached later, for
            // example after the screen is recreated, does not receive the same URL and prompt
            // again. Clearing it calls this observer once more with null, which the check ignores.
            customUrl.observe(this, url -> {
                if (url != null) {
                    customUrl.setValue(null);
                    this.showPendingValueDialog(url);
                }
            });
            // This is the same load as refreshDeviceInfo. LoadUidCoroutine runs on the IO
            // dispatcher in the view model's scope, so it survives a configuration change but is
            // cancelled when the view model is cleared.
            final DeviceViewModel viewModel = this.getViewModel();
            final String uid = this.deviceUid;
            viewModel.getClass();
            // Cannot fail here, because deviceUid was given the "UNKNOWN" fallback above.
            Intrinsics.checkNotNullParameter(uid, "uid");
            final CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
            BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadUidCoroutine(viewModel, uid, null));
            return;
        }
        // Reached only through a break from the lookup block. getResourceName gives the full
        // package:type/entry name of the missing id for the message.
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        // Inflates the menu whose write item is handled in onOptionsItemSelected. Returning true
        // makes the menu show.
        this.getMenuInflater().inflate(R.menu.menu_device_config, menu);
        return true;
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        final Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            if (this.hasPendingTag) {
                final AlipayRedpacketData pendingTag = this.pendingTag;
                if (pendingTag != null) {
                    // Launched on the lifecycle scope, so a binding still running when the
                    // activity is destroyed is cancelled.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NfcBindRedpacketCoroutine(intent, this, pendingTag, null));
                    return;
                }
            }
            else if (this.hasPendingValue) {
                final String pendingValue = this.pendingValue;
                if (pendingValue != null) {
                    // hasPendingValue is only reached when hasPendingTag is false, so a tag wait
                    // always takes priority over a URL write.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NfcTagVerifier(intent, this, pendingValue, null));
                    return;
                }
            }
            else if (this.isNfcWaiting) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NfcTagHandlerCoroutine(intent, this, null));
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Only the write item is handled here. Any other item id goes to the superclass.
        if (menuItem.getItemId() == R.id.action_write_nfc) {
            this.showNfcWaitingDialog();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        // Foreground dispatch has to be turned off while the activity is paused. onResume turns it
        // back on only if a dialog is still showing.
        super.onPause();
        final NfcAdapter nfcAdapter = this.nfcAdapter;
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    public final void onResume() {
        // Restores dispatch after a pause, so an interrupted wait still receives its tag. When no
        // dialog is showing, nothing is enabled.
        super.onResume();
        final Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            NfcKeyManager.enableNfcForeground(this, this.nfcAdapter);
        }
    }

    // Lets the static leaveWithoutSaving reach the inherited back handling
    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }

    // Set while the screen itself checks the switches and radios, so that their listeners do not react; and
    // whether the loaded choice is already kept in initialShareType and initialAppMode.
    public boolean updatingSelection;
    public boolean initialStateCaptured;

    /** Reads the device again and shows it. */
    public final void refreshDeviceInfo() {
        final DeviceViewModel viewModel = this.getViewModel();
        // Uses the current deviceUid, so it reloads the same key as onCreate. Repeated calls start
        // separate loads.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadUidCoroutine(viewModel, this.deviceUid, null));
    }

    /** The custom URL typed in the input dialog: waits for the ring, then NfcTagVerifier writes it. */
    public final void showPendingValueDialog(final String value) {
        showNfcWaitingDialog();
        // showNfcWaitingDialog set the plain-wait flag. It is cleared so that only the pending
        // value is flagged for onNewIntent and later resets.
        this.isNfcWaiting = false;
        // The string is stored before the flag is set. onNewIntent launches nothing when the flag
        // is on but the value is null.
        this.pendingValue = value;
        this.hasPendingValue = true;
        // Replaces the cancel listener installed by showNfcWaitingDialog with one using a
        // different selector.
        this.dialogBinding.cancelButton.setOnClickListener(new DeviceConfigClickListener(this, 12));
    }

    /** The share URL of the device as loaded, the one its ring should hold. */
    public final String getNfcUrl() {
        // Reads the current LiveData value without observing it. Before the load has delivered a
        // device the value is null, and this method then returns null.
        final com.obnonix.app.data.local.db.entity.DeviceEntity device = this.getViewModel().deviceConfig.getValue();
        return device != null ? device.getShareUrl() : null;
    }
}
