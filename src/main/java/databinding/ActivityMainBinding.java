/*
 * Gives typed access to the main screen's views, whose root is a navigation drawer. The
 * constructor is private, so callers get an instance only through inflate or bind. bind looks up
 * each child by id and casts the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.obnonix.app.R;

/** View binding of layout activity_main. */
public final class ActivityMainBinding {

    private final DrawerLayout rootView;
    /**
     * The same object as rootView, offered under a second name.
     */
    public final DrawerLayout drawer;
    public final Toolbar toolbar;
    public final NavigationView navView;
    public final ViewPager2 pager;
    public final TabLayout tabs;
    public final MaterialButton actionButton;
    public final MaterialButton secondaryButton;

    /**
     * Private, so every instance passes through bind and its casts.
     */
    private ActivityMainBinding(DrawerLayout rootView, Toolbar toolbar, NavigationView navView, ViewPager2 pager,
            TabLayout tabs, MaterialButton actionButton, MaterialButton secondaryButton) {
        this.rootView = rootView;
        this.drawer = rootView;
        this.toolbar = toolbar;
        this.navView = navView;
        this.pager = pager;
        this.tabs = tabs;
        this.actionButton = actionButton;
        this.secondaryButton = secondaryButton;
    }

    public DrawerLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. When attachToParent is true the root is added below, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View root) {
        // A root that is not a DrawerLayout throws ClassCastException; a missing id leaves its
        // field null.
        return new ActivityMainBinding((DrawerLayout) root, root.findViewById(R.id.toolbar), root.findViewById(R.id.navView),
                root.findViewById(R.id.pager), root.findViewById(R.id.tabs), root.findViewById(R.id.actionButton),
                root.findViewById(R.id.secondaryButton));
    }
}
