/*
 * Holds the social page's views, found once by id from the root LinearLayout, so the screen reads
 * fields instead of searching the view tree each time; inflate builds the layout and bind wraps a
 * root that is already inflated.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.obnonix.app.R;

/**
 * View binding of layout activity_social_share (the social page: banner, avatar, display name, the item
 * list, the busy indicator).
 */
public final class ActivitySocialShareBinding {

    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final ImageView bannerView;
    public final ImageView avatarView;
    public final MaterialButton bannerButton;
    public final TextInputEditText textInput;
    public final RecyclerView recyclerView;
    public final LinearLayout emptyView;
    public final MaterialButton emptyAddButton;
    public final FloatingActionButton addButton;
    public final ProgressBar busyIndicator;
    public final TextView percentText;

    /**
     * Each field comes from findViewById on the root, so a view missing from the layout leaves its
     * field null rather than failing here.
     */
    public ActivitySocialShareBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.bannerView = rootView.findViewById(R.id.social_banner);
        this.avatarView = rootView.findViewById(R.id.social_avatar);
        this.bannerButton = rootView.findViewById(R.id.social_banner_button);
        this.textInput = rootView.findViewById(R.id.social_name_input);
        this.recyclerView = rootView.findViewById(R.id.social_item_list);
        this.emptyView = rootView.findViewById(R.id.social_empty_view);
        this.emptyAddButton = rootView.findViewById(R.id.social_empty_add_button);
        this.addButton = rootView.findViewById(R.id.social_add_button);
        this.busyIndicator = rootView.findViewById(R.id.social_busy);
        this.percentText = rootView.findViewById(R.id.social_percent);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySocialShareBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not applied until the caller adds the
        // view to a container.
        return inflate(inflater, null, false);
    }

    public static ActivitySocialShareBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false even when attaching, so inflate returns the layout root and
        // not the parent; addView then attaches it by hand.
        View root = inflater.inflate(R.layout.activity_social_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySocialShareBinding bind(View root) {
        // The cast requires the layout root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        return new ActivitySocialShareBinding((LinearLayout) root);
    }
}
