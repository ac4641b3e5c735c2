package consent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

/** A link in the consent text: opens the page in the browser. */
public final class UrlSpan extends ClickableSpan {

    private final Context context;
    private final String url;

    public UrlSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        // Uri.parse does not check the string; whatever app handles ACTION_VIEW for it receives
        // the url unchanged.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
