package app.bookmark.list;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;

import app.model.BookmarkItemData;
import com.obnonix.app.R;
import com.obnonix.app.ui.bookmark.BookmarkBrowserActivity;
import com.obnonix.app.ui.bookmark.BookmarkItemListActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ItemDialogListener implements DialogInterface.OnClickListener{
    public final int action;

    public final BookmarkItemListActivity activity;
    public final BookmarkItemData item;

    public ItemDialogListener(BookmarkItemListActivity bookmarkItemListActivity, BookmarkItemData bookmarkItemData, int action) {
        this.action = action;
        this.activity = bookmarkItemListActivity;
        this.item = bookmarkItemData;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        BookmarkItemData item = this.item;
        BookmarkItemListActivity activity = this.activity;

        // For action 0, which is ignored because only the positive button uses this instance.
        switch (this.action) {
            case 0:
                BookmarkListViewModel viewModel = activity.viewModel;

                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteBookmarkTask(viewModel, item.getId(), activity.folderId));
                return;
            default:
                // Row indexes other than 0 and 1 do nothing.
                if (which != 0) {
                    if (which == 1) {
                        String rawUrl = item.getUrl();

                        try {
                            // Addresses saved without a scheme are opened over https
                            if (!StringsKt.startsWith(rawUrl, "http://", false) && !StringsKt.startsWith(rawUrl, "https://", false)) {
                                rawUrl = "https://" + rawUrl;
                            }

                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(rawUrl));
                            intent.addCategory("android.intent.category.BROWSABLE");

                            // As selector, a bare http VIEW intent makes the system pick a browser
                            // app to resolve against, while the real intent with the page URL is
                            // what gets delivered.
                            Intent fallback = new Intent("android.intent.action.VIEW", Uri.parse("http://"));
                            fallback.addCategory("android.intent.category.BROWSABLE");
                            intent.setSelector(fallback);

                            // With no matching app this throws ActivityNotFoundException, which
                            // the catch turns into a toast.
                            activity.startActivity(intent);

                        } catch (Exception e) {
                            Toast.makeText(activity, R.string.app_error_browser_not_found, Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    try {
                        String rawUrl = item.getUrl();

                        if (!StringsKt.startsWith(rawUrl, "http://", false) && !StringsKt.startsWith(rawUrl, "https://", false)) {
                            rawUrl = "https://" + rawUrl;
                        }

                        String title = item.getTitle();
                        Intrinsics.checkNotNullParameter(rawUrl, "url");

                        Intent intent = new Intent(activity, BookmarkBrowserActivity.class);
                        // BookmarkBrowserActivity must read these same key strings, so a change
                        // here has to be matched there.
                        intent.putExtra("extra_url", rawUrl);
                        intent.putExtra("extra_title", title);
                        activity.startActivity(intent);

                    } catch (Exception ignored) {
                        Toast.makeText(activity, R.string.app_error_browser_not_found, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
        }
    }
}
