/*
 * Handles three kinds of activity results for the social share screen and works through state on
 * the activity: the pending location action, the current image usage, the view bindings, the open
 * item dialog and the view model. Picked media is first copied into the cache directory, and then
 * imageUsage decides where it goes. An avatar goes to cropping, a banner is shown and uploaded at
 * once, and item media is previewed in the dialog and uploaded. Crop results come back through the
 * last branch, which shows the round avatar and starts its upload. Every upload runs as a
 * coroutine in the view model's scope, so it is cancelled when the view model is cleared.
 */
package app.social.share;

import com.obnonix.app.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelKt;

import app.databinding.ActivitySocialShareBinding;
import com.obnonix.app.databinding.SocialShareBinding;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.transform.CircleCropTransformation;
import com.obnonix.app.ui.social.SocialShareActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// mode 0: location permission result, mode 1: picked media, otherwise: uCrop result
public final class ShareActivityCallback implements ActivityResultCallback {
    public final int mode;
    public final SocialShareActivity activity;

    public ShareActivityCallback(SocialShareActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // granted starts true and is cleared only when neither location permission maps to TRUE.
        boolean granted = true;
        // Stays null unless the content query yields a display name, in which case the generated
        // fallback name below is skipped.
        String displayName = null;
        final SocialShareActivity activity = this.activity;
        switch (mode) {
            case 0:
                Map result = (Map) obj;
                Intrinsics.checkNotNullParameter(result, "result");
                Object fineGranted = result.get("android.permission.ACCESS_FINE_LOCATION");
                Boolean trueValue = true;
                // Either permission is enough: {FINE=false, COARSE=true} counts as granted, while
                // a missing key gives null, which is never equal to TRUE.
                if (!(Intrinsics.areEqual(fineGranted, trueValue) || Intrinsics.areEqual(result.get("android.permission.ACCESS_COARSE_LOCATION"), trueValue))) {
                    granted = false;
                }
                Log.i("SocialShareActivity", "location permission result granted=" + granted + " detail=" + result);
                if (granted) {
                    // The pending location action runs only on grant; when it is null, nothing
                    // runs.
                    Function0 provider = activity.locationCallback;
                    if (provider != null) {
                        provider.invoke();
                    }
                } else {
                    Toast.makeText(activity, activity.getString(R.string.social_location_denied), Toast.LENGTH_SHORT).show();
                }
                // Cleared on both outcomes, so a stale action cannot fire on a later permission
                // result.
                activity.locationCallback = null;
                break;
            case 1:
                Uri uri = (Uri) obj;
                // A null Uri means the picker returned nothing; only the imageUsage reset below
                // happens then.
                if (uri != null) {
                    try {
                        InputStream openedInput = activity.getContentResolver().openInputStream(uri);
                        if (openedInput != null) {
                            InputStream stream = openedInput;
                            // The query only supplies a file name; a null cursor or an empty
                            // result leaves displayName null.
                            Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
                            if (cursor != null) {
                                Cursor c = cursor;
                                try {
                                    if (c.moveToFirst()) {
                                        // getColumnIndex returns -1 when the column is absent, so
                                        // only a non-negative index is read.
                                        int idx = c.getColumnIndex("_display_name");
                                        if (idx >= 0) {
                                            displayName = c.getString(idx);
                                        }
                                    }
                                } catch (Throwable readError) {
                                    // Works like a Kotlin use block: on failure the cursor is
                                    // closed through closeFinally with the original error
                                    // attached, then the error propagates to the outer catch.
                                    try {
                                        throw readError;
                                    } catch (Throwable rethrown) {
                                        CloseableKt.closeFinally(cursor, readError);
                                        throw rethrown;
                                    }
                                }
                                cursor.close();
                            }
                            // Example: with no display name, a file is named "upload_" followed by
                            // the current milliseconds.
                            String name = displayName != null ? displayName : "upload_" + System.currentTimeMillis();
                            // keep only the last path segment so the copy stays inside the cache directory
                            File file = new File(activity.getCacheDir(), new File(name).getName());
                            // An existing cache file with the same name is overwritten.
                            FileOutputStream managed = new FileOutputStream(file);
                            final FileOutputStream cacheOutput = managed;
                            try {
                                // Copies the whole stream with an 8192-byte buffer.
                                ByteStreamsKt.copyTo(stream, cacheOutput, 8192);
                            } catch (Throwable copyError) {
                                // On a copy failure the output is closed with the error attached,
                                // then the error reaches the outer catch, which logs it and shows
                                // the invalid-media toast.
                                try {
                                    throw copyError;
                                } catch (Throwable rethrown) {
                                    CloseableKt.closeFinally(cacheOutput, copyError);
                                    throw rethrown;
                                }
                            }
                            // The output is closed before the file is handed to the crop, preview
                            // or upload steps.
                            cacheOutput.close();
                            stream.close();
                            ImageUsage imageUsage = activity.imageUsage;
                            // With no usage set, the file is copied but nothing else happens
                            // before the reset below.
                            if (imageUsage != null) {
                                switch (imageUsage) {
                                    case AVATAR:
                                        // Avatars are not uploaded here; the cropped file comes
                                        // back through the crop branch below.
                                        activity.startAvatarCrop(file);
                                        break;
                                    case BANNER:
                                        ActivitySocialShareBinding shareBinding = activity.binding;
                                        // An unset binding throws an unchecked exception inside
                                        // the try, so it ends in the same log and toast as a read
                                        // failure.
                                        if (shareBinding != null) {
                                            ImageView imageView = shareBinding.bannerView;
                                            ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
                                            Context context = imageView.getContext();
                                            ImageRequest.Builder builder = new ImageRequest.Builder(context);
                                            builder.data(file);
                                            builder.target(imageView);
                                            // enqueue returns at once; Coil loads the local file
                                            // into the banner asynchronously, and load failures do
                                            // not reach this handler.
                                            imageLoader.enqueue(builder.build());
                                            ShareViewModel viewModel = activity.viewModel;
                                            if (viewModel == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                throw null;
                                            }
                                            // The banner upload starts right after the preview is
                                            // queued and does not wait for the image to display.
                                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BannerUploadCoroutine(viewModel, file, null));
                                            break;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    case MEDIA_FOR_ADD:
                                    case MEDIA_FOR_EDIT:
                                        // The local path is recorded before the dialog is checked,
                                        // so it is set even when no dialog binding exists.
                                        activity.pickedPath = file.getAbsolutePath();
                                        SocialShareBinding card = activity.itemDialogBinding;
                                        // Without an item dialog binding the preview is skipped,
                                        // but the upload below still runs.
                                        if (card != null) {
                                            // The type currently selected in the activity chooses
                                            // a video preview or an image preview.
                                            if (SocialShareActivity.isVideoType(activity.getCurrentType())) {
                                                String path = file.getAbsolutePath();
                                                Intrinsics.checkNotNullExpressionValue(path, "getAbsolutePath(...)");
                                                activity.showVideo(card, path, false);
                                            } else {
                                                String absolutePath = file.getAbsolutePath();
                                                activity.showImage(card, file, absolutePath, null);
                                            }
                                            AlertDialog dialog = activity.alertDialog;
                                            if (dialog != null) {
                                                // The open dialog's buttons are refreshed to match
                                                // the card that now shows media.
                                                activity.updateDialogButtons(dialog, card, true);
                                            }
                                        }
                                        ShareViewModel viewModel = activity.viewModel;
                                        if (viewModel == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                            throw null;
                                        }
                                        // Mode 1 marks this completion callback as the item-media
                                        // one; the avatar upload below uses mode 0.
                                        ShareUploadCallback mediaUpload = new ShareUploadCallback(activity, file, 1);
                                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ItemMediaUploadCoroutine(viewModel, file, mediaUpload, null));
                                        break;
                                    default:
                                        // The four usages are all covered above, so this branch
                                        // only keeps the Kotlin when exhaustive.
                                        throw new NoWhenBranchMatchedException();
                                }
                            }
                        } else {
                            // Thrown inside the try, so a Uri that cannot be opened is reported
                            // through the same log and toast.
                            throw new IllegalStateException("Unable to open selected media");
                        }
                    } catch (Exception exc) {
                        // Only Exception subclasses are caught; an Error from the copy or the
                        // query still propagates out of the callback.
                        Log.e("SocialShareActivity", activity.getString(R.string.log_media_read_failed, exc.getMessage()), exc);
                        Toast.makeText(activity, R.string.social_invalid_media, Toast.LENGTH_SHORT).show();
                    }
                }
                // Reset after every picked-media result, including a cancelled pick and a failure.
                activity.imageUsage = null;
                break;
            default:
                // This branch receives the crop activity's result.
                ActivityResult cropResult = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(cropResult, "result");
                Intent data = cropResult.getData();
                int code = cropResult.getResultCode();
                // 96 is the uCrop error result code
                if (code == 96) {
                    if (data == null) {
                        // Using an empty Intent lets the extra lookup return null, so the log gets
                        // a null message instead of a crash.
                        data = new Intent();
                    }
                    Throwable e = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
                    Log.e("SocialShareActivity", activity.getString(R.string.error_crop_detail, new Object[] { e != null ? e.getMessage() : null }), e);
                    Toast.makeText(activity, R.string.social_crop_failed, Toast.LENGTH_SHORT).show();
                    // A crop error returns without starting any upload and leaves the current
                    // avatar in place.
                    return;
                }
                // A cancelled crop, or a result without data, falls through to a silent return.
                if (code == Activity.RESULT_OK && data != null) {
                    Uri croppedUri = (Uri) data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                    if (croppedUri != null) {
                        // getPath can be null for a Uri without a path, and then nothing happens.
                        String croppedPath = croppedUri.getPath();
                        if (croppedPath != null) {
                            File croppedFile = new File(croppedPath);
                            // The crop can report success without having written its output file;
                            // that case only shows a toast.
                            if (!croppedFile.exists()) {
                                Toast.makeText(activity, activity.getString(R.string.social_crop_empty), Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                ActivitySocialShareBinding shareBinding = activity.binding;
                                if (shareBinding != null) {
                                    ImageView avatarView = shareBinding.avatarView;
                                    ImageLoader imageLoader = Coil.imageLoader(avatarView.getContext());
                                    Context context = avatarView.getContext();
                                    ImageRequest.Builder builder = new ImageRequest.Builder(context);
                                    builder.data(croppedFile);
                                    builder.target(avatarView);
                                    // CircleCropTransformation draws the avatar preview as a
                                    // circle.
                                    builder.transformations(new CircleCropTransformation());
                                    imageLoader.enqueue(builder.build());
                                    ShareViewModel viewModel = activity.viewModel;
                                    if (viewModel == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                        throw null;
                                    }
                                    ShareUploadCallback avatarUpload = new ShareUploadCallback(activity, croppedFile, 0);
                                    // The avatar upload starts once the cropped preview has been
                                    // queued, with the mode-0 callback handling its completion.
                                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AvatarUploadCoroutine(viewModel, croppedFile, avatarUpload, null));
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
