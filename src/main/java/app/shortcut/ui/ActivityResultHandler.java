/*
 * Receives document-picker results for a ShortcutActionFragment, with kind choosing the branch.
 * Kind 0 takes a persistable grant for the single picked URI and hands that URI, or null, to the
 * fragment's documentCallback. Every other kind grants the data URI and each clip-data URI, then
 * hands the whole intent to musicCallback. A result code other than RESULT_OK ends the call with
 * no callback.
 */
package app.shortcut.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

// Activity result callback for the file pickers.
// kind 0 hands the picked URI on; other kinds also take every URI of the clip data.
public final class ActivityResultHandler implements ActivityResultCallback {
    /**
     * 0 selects the single-document path; any other value selects the multi-pick path.
     */
    public final int kind;
    public final ShortcutActionFragment fragment;

    public ActivityResultHandler(ShortcutActionFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 0:
                ActivityResult activityResult = (ActivityResult) result;
                // Throws NullPointerException if a null result is passed in.
                Intrinsics.checkNotNullParameter(activityResult, "result");
                // A cancelled pick does nothing.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = activityResult.getData();
                    ShortcutActionFragment shortcutActionFragment = this.fragment;
                    if (intent != null) {
                        Uri data = intent.getData();
                        if (data != null) {
                            shortcutActionFragment.takePersistableUri(intent, data);
                        }
                    }
                    // documentCallback still runs when the result intent is null and then receives
                    // null, so an OK result with no URI is reported too.
                    Function1 uriCallback = shortcutActionFragment.documentCallback;
                    if (uriCallback != null) {
                        uriCallback.invoke(intent != null ? intent.getData() : null);
                    }
                    return;
                }
                return;
            default:
                ActivityResult audioPickResult = (ActivityResult) result;
                Intrinsics.checkNotNullParameter(audioPickResult, "result");
                if (audioPickResult.getResultCode() == Activity.RESULT_OK) {
                    Intent audioPickIntent = audioPickResult.getData();
                    ShortcutActionFragment audioFragment = this.fragment;
                    if (audioPickIntent != null) {
                        Uri pickedUri = audioPickIntent.getData();
                        if (pickedUri != null) {
                            audioFragment.takePersistableUri(audioPickIntent, pickedUri);
                        }
                        // Several selected items arrive as ClipData, so each item gets its own
                        // grant; a single pick may carry only the data URI.
                        ClipData clipData = audioPickIntent.getClipData();
                        if (clipData != null) {
                            int itemCount = clipData.getItemCount();
                            for (int i = 0; i < itemCount; i++) {
                                Uri uri = clipData.getItemAt(i).getUri();
                                // An item without a URI throws here, which ends the loop before
                                // musicCallback is reached.
                                Intrinsics.checkNotNullExpressionValue(uri, "getUri(...)");
                                audioFragment.takePersistableUri(audioPickIntent, uri);
                            }
                        }
                    }
                    // This handler receives the whole intent, which may be null, rather than one
                    // URI.
                    UriPickResultHandler pickHandler = audioFragment.musicCallback;
                    if (pickHandler != null) {
                        pickHandler.invoke(audioPickIntent);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
