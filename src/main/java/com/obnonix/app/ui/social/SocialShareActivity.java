package com.obnonix.app.ui.social;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bookmark.list.ReorderCallback;
import app.callbacks.UiCallbackTask;
import app.databinding.ActivitySocialShareBinding;
import app.memo.MemoAdapter;
import app.model.SocialItemData;
import app.model.SocialProfileData;
import app.shortcut.ui.ShareTypeAdapter;
import app.social.share.ActivityClickListener;
import app.social.share.FlagComparator;
import app.social.share.HeaderItem;
import app.social.share.ImageUsage;
import app.social.share.ItemTypeInfo;
import app.social.share.OpenMediaClickListener;
import app.social.share.OpenMediaTask;
import app.social.share.DisplayNameActionListener;
import app.social.share.ShareActivityCallback;
import app.social.share.ShareActivityObserver;
import app.social.share.ShareCategory;
import app.social.share.ShareItemType;
import app.social.share.ShareListItem;
import app.social.share.ShareSpanSizeLookup;
import app.social.share.ShareViewModel;
import app.social.share.SocialShareLookupTask;
import app.social.share.SocialShareOps;
import app.social.share.TypeItem;
import app.ui.base.InsetAwareActivity;

import coil.Coil;
import coil.memory.MemoryCache;
import coil.request.ImageRequest;

import com.obnonix.app.R;
import com.obnonix.app.databinding.SocialShareBinding;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

import kotlin.jvm.functions.Function0;

/**
 * The social page of the ring (opened from the device config screen): display name, avatar and banner, and
 * the list of items someone who taps the ring sees. The work is done by the helpers in app.social.share;
 * this screen holds the state they share (the open item dialog and its pending upload) and the launchers.
 */
public final class SocialShareActivity extends InsetAwareActivity {
    public static final int FLAGS = 0;

    private static final String UCROP_CLASS = "com.yalantis.ucrop.UCropActivity";
    private static final String UCROP_INPUT = "com.yalantis.ucrop.InputUri";
    private static final String UCROP_OUTPUT = "com.yalantis.ucrop.OutputUri";

    public ActivitySocialShareBinding binding;
    public ShareViewModel viewModel;
    /** What the next picked image is for (read and cleared by the pick result). */
    public ImageUsage imageUsage;
    /** The open item dialog and its binding. */
    public AlertDialog alertDialog;
    public SocialShareBinding itemDialogBinding;
    /** The item being edited, or the type being added. */
    public SocialItemData editedItem;
    public ItemTypeInfo addedType;
    /** The item dialog's media: uploaded file id and URL, upload finished, the local pick. */
    public Integer uploadedFileId;
    public String mediaUrl;
    public boolean uploadDone;
    public String pickedPath;
    public MemoAdapter itemAdapter;
    public ItemTouchHelper itemTouchHelper;
    /** The location or Wi-Fi fill waiting for the location permission. */
    public Function0 locationCallback;
    public ActivityResultLauncher<String[]> permissionLauncher;
    public ActivityResultLauncher<PickVisualMediaRequest> mediaLauncher;
    public ActivityResultLauncher<Intent> cropLauncher;

    /**
     * The plain and custom video types both count as video.
     */
    public static boolean isVideoType(ShareItemType type) {
        return type == ShareItemType.VIDEO || type == ShareItemType.CUSTOM_VIDEO;
    }

    public static boolean isMediaType(ShareItemType type) {
        // Media types are the image types plus every video type.
        return type == ShareItemType.IMAGE || type == ShareItemType.CUSTOM_IMAGE || isVideoType(type);
    }

    public static void hideProgress(SocialShareBinding dialogBinding) {
        dialogBinding.progressContainer.setVisibility(View.GONE);
        dialogBinding.progressBar.setVisibility(View.GONE);
        dialogBinding.progressText.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySocialShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.social_share_title);
        }
        // Up saves the name, then closes (as back does).
        binding.toolbar.setNavigationOnClickListener(new ActivityClickListener(this, 2));

        viewModel = new ViewModelProvider(this).get(ShareViewModel.class);
        // Activity result launchers have to be registered before the activity starts, which is why
        // all three are set up in onCreate.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ShareActivityCallback(this, 0));
        mediaLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ShareActivityCallback(this, 1));
        cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ShareActivityCallback(this, 2));

        itemAdapter = new MemoAdapter(new ShareActivityObserver(this, 0), new ShareActivityObserver(this, 1), new ShareActivityObserver(this, 2));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(itemAdapter);
        itemTouchHelper = new ItemTouchHelper(new ReorderCallback(this, 4));
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);

        binding.addButton.setOnClickListener(new ActivityClickListener(this, 0));
        binding.emptyAddButton.setOnClickListener(new ActivityClickListener(this, 1));
        binding.bannerButton.setOnClickListener(new ActivityClickListener(this, 3));
        binding.avatarView.setOnClickListener(view -> {
            // The usage is set before the picker opens, because the pick result reads it to know
            // where the image goes.
            imageUsage = ImageUsage.AVATAR;
            launchImagePicker();
        });
        binding.textInput.setOnEditorActionListener(new DisplayNameActionListener(this));

        ShareActivityObserver profile = new ShareActivityObserver(this, 3);
        ShareActivityObserver items = new ShareActivityObserver(this, 4);
        ShareActivityObserver busy = new ShareActivityObserver(this, 5);
        ShareActivityObserver percent = new ShareActivityObserver(this, 6);
        ShareActivityObserver error = new ShareActivityObserver(this, 7);
        ShareActivityObserver done = new ShareActivityObserver(this, 8);
        // The observers are bound to this activity's lifecycle, so they stop on destroy and get
        // the latest value again after a configuration change.
        viewModel.profile.observe(this, value -> profile.invoke(value));
        viewModel.items.observe(this, value -> items.invoke(value));
        viewModel.busy.observe(this, value -> busy.invoke(value));
        viewModel.progress.observe(this, value -> percent.invoke(value));
        viewModel.error.observe(this, value -> error.invoke(value));
        viewModel.message.observe(this, value -> done.invoke(value));

        // The initial load happens only after the observers are attached.
        SocialShareOps.load(viewModel);
    }

    @Override
    public void onBackPressed() {
        // The typed name is saved before the screen closes, the same as the Up button does.
        saveDisplayName();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The open item dialog is dismissed here so that its window does not outlive the activity.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }

    /** Saves the typed display name when it differs from the loaded one. */
    public void saveDisplayName() {
        Editable text = binding.textInput.getText();
        // The name is trimmed before it is compared, so a change of surrounding spaces alone is
        // never saved.
        String name = text != null ? text.toString().trim() : "";
        SocialProfileData profile = (SocialProfileData) viewModel.profile.getValue();
        String current = profile != null ? profile.getDisplayName() : null;
        // Clearing the field never saves an empty name. If the profile has not loaded, current is
        // null and any non-empty name is saved.
        if (name.isEmpty() || name.equals(current)) {
            return;
        }
        SocialShareOps.saveName(viewModel, name);
    }

    /** The type picker: a grid of the item types under their category headers; a tap opens the add dialog. */
    public void showTypePicker() {
        ArrayList<ShareListItem> rows = new ArrayList<>();
        for (ShareCategory category : ShareCategory.values()) {
            ArrayList<ItemTypeInfo> types = new ArrayList<>();
            for (ItemTypeInfo info : ItemTypeInfo.values()) {
                if (info.category == category) {
                    types.add(info);
                }
            }
            // Types without an upload first.
            Collections.sort(types, new FlagComparator(true));
            // A header is added for every category, even one with no types.
            rows.add(new HeaderItem(category));
            for (ItemTypeInfo info : types) {
                rows.add(new TypeItem(info));
            }
        }
        ShareTypeAdapter adapter = new ShareTypeAdapter(rows);
        RecyclerView list = new RecyclerView(this);
        // The grid has four columns. The span lookup decides how wide headers and type cells are.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSpanSizeLookup(new ShareSpanSizeLookup(adapter));
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.social_add_item);
        builder.setView(list);
        builder.setNegativeButton(R.string.cancel, null);
        AlertDialog dialog = builder.create();
        adapter.callback = new UiCallbackTask(dialog, this, 8);
        dialog.show();
    }

    /** Picks an image for the avatar or the banner (imageUsage says which). */
    public void launchImagePicker() {
        // The caller sets imageUsage first; this launch does not touch it.
        mediaLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
    }

    /** Picks the media of the open item dialog: a video for the video types, else an image. */
    public void launchMediaPicker(ImageUsage usage, ShareItemType type) {
        // The usage is stored before the launch because the pick result reads it.
        imageUsage = usage;
        ActivityResultContracts.PickVisualMedia.VisualMediaType mediaType = isVideoType(type)
                ? ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE
                : ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;
        mediaLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(mediaType).build());
    }

    /**
     * Crops the picked avatar square with uCrop, reached by intent; its result comes back to ShareActivityCallback 2.
     */
    public void startAvatarCrop(File file) {
        // The millisecond timestamp gives every crop its own output file, so one crop never writes
        // over an earlier one.
        File output = new File(getCacheDir(), "avatar_crop_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent();
        intent.setClassName(getPackageName(), UCROP_CLASS);
        intent.putExtra(UCROP_INPUT, Uri.fromFile(file));
        intent.putExtra(UCROP_OUTPUT, Uri.fromFile(output));
        // An aspect ratio of 1 by 1 makes the crop square.
        intent.putExtra("com.yalantis.ucrop.AspectRatioX", 1f);
        intent.putExtra("com.yalantis.ucrop.AspectRatioY", 1f);
        cropLauncher.launch(intent);
    }

    /** The type of the item in the open dialog (edited item, else the type being added). */
    public ShareItemType getCurrentType() {
        // An edited item takes precedence over a type being added. An item type key that
        // ItemTypeInfo does not know falls back to TEXT.
        if (editedItem != null) {
            ItemTypeInfo info = ItemTypeInfo.fromKey(editedItem.getItemType());
            return info != null ? info.type : ShareItemType.TEXT;
        }
        return addedType != null ? addedType.type : ShareItemType.TEXT;
    }

    /** Shows the fields of [type]: the value field, or the Wi-Fi, location or media block. */
    public void updateFieldsForType(SocialShareBinding dialogBinding, ShareItemType type) {
        boolean wifi = type == ShareItemType.CUSTOM_WIFI;
        boolean location = type == ShareItemType.CUSTOM_LOCATION;
        boolean media = isMediaType(type);
        // Wi-Fi, location and media types each use their own block in place of the single value
        // field.
        dialogBinding.valueLayout.setVisibility(wifi || location || media ? View.GONE : View.VISIBLE);
        dialogBinding.wifiGroup.setVisibility(wifi ? View.VISIBLE : View.GONE);
        dialogBinding.locationGroup.setVisibility(location ? View.VISIBLE : View.GONE);
        dialogBinding.mediaGroup.setVisibility(media ? View.VISIBLE : View.GONE);
        // The URL hint and URI keyboard are set only for URL types; other types keep the layout's
        // defaults.
        if (type == ShareItemType.URL || type == ShareItemType.CUSTOM_URL) {
            dialogBinding.valueLayout.setHint(getString(R.string.social_item_url_hint));
            dialogBinding.valueInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        }
        dialogBinding.mediaButton.setText(mediaButtonText(type, false));
    }

    /** The item dialog's media buttons: pick, or replace once the item has media. */
    public void updateDialogButtons(AlertDialog dialog, SocialShareBinding dialogBinding, boolean hasMedia) {
        ShareItemType type = getCurrentType();
        // AlertDialog returns null for its buttons until the dialog has been shown, so this is a
        // no-op when called earlier.
        Button neutral = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        if (neutral != null) {
            if (isMediaType(type)) {
                neutral.setVisibility(View.VISIBLE);
                neutral.setText(mediaButtonText(type, hasMedia));
            } else {
                neutral.setVisibility(View.GONE);
            }
        }
        dialogBinding.mediaButton.setText(mediaButtonText(type, hasMedia));
    }

    private int mediaButtonText(ShareItemType type, boolean hasMedia) {
        if (hasMedia) {
            return R.string.social_item_replace_media;
        }
        return isVideoType(type) ? R.string.social_item_pick_video : R.string.social_item_pick_image;
    }

    /** The location and Wi-Fi fill buttons; both need the location permission first. */
    public void bindCustomClickListeners(SocialShareBinding dialogBinding, ShareItemType type) {
        dialogBinding.locationButton.setOnClickListener(view -> runWithLocationPermission(new SocialShareLookupTask(this, dialogBinding, 0)));
        dialogBinding.wifiButton.setOnClickListener(view -> runWithLocationPermission(new SocialShareLookupTask(this, dialogBinding, 1)));
    }

    private void runWithLocationPermission(Function0 task) {
        // Either fine or coarse location is enough to run the fill straight away.
        if (checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                || checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            task.invoke();
            return;
        }
        // Only one fill waits for the permission result. A second tap before the answer replaces
        // the first task.
        locationCallback = task;
        // The answer arrives at the permission launcher's callback (ShareActivityCallback 0),
        // which can run locationCallback.
        permissionLauncher.launch(new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
    }

    /** Shows an image in the item dialog; a tap opens it in a viewer. */
    public void showImage(SocialShareBinding dialogBinding, Object source, String path, String cacheKey) {
        dialogBinding.videoView.setVisibility(View.GONE);
        ImageView preview = dialogBinding.imagePreview;
        preview.setVisibility(View.VISIBLE);
        ImageRequest.Builder request = new ImageRequest.Builder(this);
        request.data(source);
        request.target(preview);
        if (cacheKey != null) {
            request.memoryCacheKey(new MemoryCache.Key(cacheKey));
            request.diskCacheKey(cacheKey);
        }
        Coil.imageLoader(this).enqueue(request.build());
        preview.setOnClickListener(new OpenMediaClickListener(new OpenMediaTask(this, path, 1), 0));
        showUploadProgress(dialogBinding, path);
    }

    /** Shows a video in the item dialog (a remote one by its URL); a tap opens it in a player. */
    public void showVideo(SocialShareBinding dialogBinding, String path, boolean remote) {
        dialogBinding.imagePreview.setVisibility(View.GONE);
        dialogBinding.videoView.setVisibility(View.VISIBLE);
        // The check ignores case and covers "https" too, since only the first four characters are
        // compared. A remote path without that prefix, like any local one, goes through
        // setVideoPath.
        if (remote && path.regionMatches(true, 0, "http", 0, 4)) {
            dialogBinding.videoView.setVideoURI(Uri.parse(path));
        } else {
            dialogBinding.videoView.setVideoPath(path);
        }
        dialogBinding.videoView.setOnClickListener(new OpenMediaClickListener(new OpenMediaTask(this, path, 0), 1));
        showUploadProgress(dialogBinding, path);
    }

    /** A fresh local pick is uploaded next: its progress shows in the dialog until the upload ends. */
    private void showUploadProgress(SocialShareBinding dialogBinding, String path) {
        // The bar only shows for the path just picked on this device, which is uploaded next.
        // Media already on the item (a remote URL or another path) shows without progress.
        if (pickedPath == null || !pickedPath.equals(path)) {
            return;
        }
        dialogBinding.progressContainer.setVisibility(View.VISIBLE);
        dialogBinding.progressBar.setVisibility(View.VISIBLE);
        // Both the bar and the text restart at zero, so a second pick in the same dialog does not
        // show the last upload's final value.
        dialogBinding.progressBar.setProgress(0);
        dialogBinding.progressText.setVisibility(View.VISIBLE);
        dialogBinding.progressText.setText("0%");
    }

    public File getVideoCacheFile(String url) {
        return cacheFile("social_video", url, ".mp4");
    }

    public File getImageCacheFile(String url) {
        return cacheFile("social_image", url, ".img");
    }

    public File getAvatarCacheFile(String url) {
        return cacheFile("social_avatar", url, ".img");
    }

    /** The cache file of a remote URL: one name per cache key, in a folder per kind. */
    private File cacheFile(String folder, String url, String suffix) {
        // When no cache key comes back, the URL itself is hashed instead. A null URL becomes the
        // text "null", so every null URL shares one file.
        String key = imaging.ImageCacheKey.fromUrl(url);
        if (key == null) {
            key = String.valueOf(url);
        }
        // nameUUIDFromBytes is deterministic: the same key always gives the same name, so a URL
        // maps to one stable file and a re-download overwrites it. For example, an avatar URL
        // lands at cacheDir/social_avatar/<uuid>.img.
        String name = UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)) + suffix;
        // This only names the file; the kind folder is not created here.
        return new File(new File(getCacheDir(), folder), name);
    }
}
