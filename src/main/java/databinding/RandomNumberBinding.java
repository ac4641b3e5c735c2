package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.obnonix.app.R;

/** View binding of layout activity_random_number. */
public final class RandomNumberBinding {

    private final CoordinatorLayout rootView;
    public final AppBarLayout appBar;
    public final MaterialButton rollButton;
    public final LinearLayout digitContainer;
    public final Toolbar toolbar;
    public final TextView titleText;

    public RandomNumberBinding(CoordinatorLayout rootView, AppBarLayout appBar, MaterialButton rollButton,
            LinearLayout digitContainer, Toolbar toolbar, TextView titleText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.rollButton = rollButton;
        this.digitContainer = digitContainer;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static RandomNumberBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is not attached to
        // anything.
        return inflate(inflater, null, false);
    }

    public static RandomNumberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate hands back the screen's root view;
        // attaching, if asked for, happens below.
        View root = inflater.inflate(R.layout.activity_random_number, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static RandomNumberBinding bind(View root) {
        // Casts the root to CoordinatorLayout, which throws for any other root type. A missing id
        // leaves its field null rather than failing.
        return new RandomNumberBinding((CoordinatorLayout) root, root.findViewById(R.id.appBarLayout),
                root.findViewById(R.id.btn_toss), root.findViewById(R.id.container_digits), root.findViewById(R.id.toolbar),
                root.findViewById(R.id.tv_groups_digits));
    }
}
