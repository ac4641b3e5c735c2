/*
 * Holds the horoscope screen's views: three LinearLayouts bound to layout_content, layout_error
 * and layout_loading, plus the text fields of the reading. inflate inflates the layout and calls
 * bind. bind finds each view by id and passes all 20 views positionally to the constructor, which
 * stores them as public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.obnonix.app.R;

/**
 * View binding of layout activity_fortune. The text fields keep the names the screen reads them by;
 * what each shows is the HoroscopeData getter of the same name.
 */
public final class FortuneBinding {

    private final CoordinatorLayout rootView;
    public final AppBarLayout appBar;
    public final LinearLayout resultLayout;
    public final LinearLayout errorLayout;
    public final LinearLayout loadingLayout;
    public final Toolbar toolbar;
    public final TextView careerText;
    public final TextView careerDetailText;
    /**
     * Bound to id tv_daily_summary.
     */
    public final TextView summaryText;
    public final TextView errorText;
    public final TextView healthText;
    public final TextView healthDetailText;
    /**
     * Bound to id tv_hint. appBar (appBarLayout) and resultLayout (layout_content) are the other
     * fields whose names differ from their ids.
     */
    public final TextView noteText;
    public final TextView luckyColorText;
    public final TextView luckyNumberText;
    public final TextView loveText;
    public final TextView loveDetailText;
    public final TextView wealthText;
    public final TextView wealthDetailText;
    public final TextView zodiacText;

    /**
     * Fourteen TextView parameters run in a row. An argument out of place still compiles and shows
     * a value in the wrong field, so the order must match bind's lookups one for one.
     */
    public FortuneBinding(CoordinatorLayout rootView, AppBarLayout appBar, LinearLayout resultLayout,
            LinearLayout errorLayout, LinearLayout loadingLayout, Toolbar toolbar, TextView careerText,
            TextView careerDetailText, TextView summaryText, TextView errorText, TextView healthText,
            TextView healthDetailText, TextView noteText, TextView luckyColorText, TextView luckyNumberText,
            TextView loveText, TextView loveDetailText, TextView wealthText, TextView wealthDetailText,
            TextView zodiacText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.resultLayout = resultLayout;
        this.errorLayout = errorLayout;
        this.loadingLayout = loadingLayout;
        this.toolbar = toolbar;
        this.careerText = careerText;
        this.careerDetailText = careerDetailText;
        this.summaryText = summaryText;
        this.errorText = errorText;
        this.healthText = healthText;
        this.healthDetailText = healthDetailText;
        this.noteText = noteText;
        this.luckyColorText = luckyColorText;
        this.luckyNumberText = luckyNumberText;
        this.loveText = loveText;
        this.loveDetailText = loveDetailText;
        this.wealthText = wealthText;
        this.wealthDetailText = wealthDetailText;
        this.zodiacText = zodiacText;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FortuneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FortuneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False stops the inflater from attaching. A true attachToParent attaches the root below
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_fortune, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FortuneBinding bind(View root) {
        // Example: the eighth argument is the view with id tv_daily_summary, which lands in
        // summaryText, the eighth parameter. A missing id stores null there.
        return new FortuneBinding((CoordinatorLayout) root, root.findViewById(R.id.appBarLayout),
                root.findViewById(R.id.layout_content), root.findViewById(R.id.layout_error),
                root.findViewById(R.id.layout_loading), root.findViewById(R.id.toolbar), root.findViewById(R.id.tv_career),
                root.findViewById(R.id.tv_career_detail), root.findViewById(R.id.tv_daily_summary),
                root.findViewById(R.id.tv_error), root.findViewById(R.id.tv_health), root.findViewById(R.id.tv_health_detail),
                root.findViewById(R.id.tv_hint), root.findViewById(R.id.tv_lucky_color), root.findViewById(R.id.tv_lucky_number),
                root.findViewById(R.id.tv_love), root.findViewById(R.id.tv_love_detail), root.findViewById(R.id.tv_wealth),
                root.findViewById(R.id.tv_wealth_detail), root.findViewById(R.id.tv_zodiac));
    }
}
