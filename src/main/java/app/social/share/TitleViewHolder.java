package app.social.share;

import android.view.View;
import android.widget.TextView;

import app.ui.layout.u0_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holder for a header row; it fails at construction if the layout lacks the title view.
 */
public final class TitleViewHolder extends u0_2 {
    public final TextView titleView;

    public TitleViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(2131231414);
        // Throws if the id is missing from the inflated layout instead of failing later on use.
        Intrinsics.d(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
    }
}
