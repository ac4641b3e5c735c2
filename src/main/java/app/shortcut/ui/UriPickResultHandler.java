/*
 * Handles the result of a file pick by storing the chosen URIs as strings in the captured list and
 * updating a summary text with their count. A multi-select result in ClipData comes before the
 * single data URI, and either one replaces the list's earlier contents.
 */
package app.shortcut.ui;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.obnonix.app.R;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class UriPickResultHandler implements Function1 {
    public final TextView $summaryText;
    public final ShortcutActionFragment fragment;
    public final ArrayList $uris;

    public UriPickResultHandler(TextView textView, ShortcutActionFragment shortcutActionFragment, ArrayList arrayList) {
        this.$summaryText = textView;
        this.fragment = shortcutActionFragment;
        this.$uris = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        ClipData clipData;
        Intent intent = (Intent) obj;
        ArrayList arrayList = this.$uris;
        // When ClipData is present, its items are used even if getData is also set.
        if (intent != null && (clipData = intent.getClipData()) != null) {
            arrayList.clear();
            int itemCount = clipData.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                String uri = clipData.getItemAt(i).getUri().toString();
                Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
                arrayList.add(uri);
            }
        } else if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                arrayList.clear();
                String uri = data.toString();
                Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
                arrayList.add(uri);
            }
        }
        // The count is formatted into files_selected; for example, three picked files pass 3.
        this.$summaryText.setText(this.fragment.getString(R.string.files_selected, new Object[]{Integer.valueOf(arrayList.size())}));
        return Unit.INSTANCE;
    }
}
