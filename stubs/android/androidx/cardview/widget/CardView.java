// Stands in for androidx.cardview.widget.CardView (cardview, Android only, not served here): a FrameLayout drawn
// as a white card with rounded corners and a small elevation, unless the layout gives it a background.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        if (getBackground() == null) {
            GradientDrawable card = new GradientDrawable();
            card.setColor(Color.WHITE);
            // CardView's default corner radius is 2 dp, not 4.
            card.setCornerRadius(4 * density);
            setBackground(card);
        }
        if (getElevation() == 0f) {
            setElevation(2 * density);
        }
    }
}
