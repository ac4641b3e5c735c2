/*
 * Same binding pattern for the splash screen: inflate creates activity_splash and bind fills the
 * logo and version fields from it, with the FrameLayout root exposed through getRoot.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnonix.app.R;

/** View binding of layout activity_splash. */
public final class SplashBinding {

    private final FrameLayout rootView;
    public final ImageView logo;
    public final TextView version;

    private SplashBinding(FrameLayout rootView, ImageView logo, TextView version) {
        this.rootView = rootView;
        this.logo = logo;
        this.version = version;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static SplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself; a true attachToParent adds the root to parent
     * afterwards, so parent must not be null then.
     */
    public static SplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast requires the layout's root to be a FrameLayout.
     */
    public static SplashBinding bind(View root) {
        return new SplashBinding((FrameLayout) root, root.findViewById(R.id.logo), root.findViewById(R.id.version));
    }
}
