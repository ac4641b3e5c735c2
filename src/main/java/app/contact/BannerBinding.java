package app.contact;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of a home banner row, as the shared card click listener reads it: the included banner content,
 * whose root is the row's ConstraintLayout.
 */
public final class BannerBinding {
    public final Content bannerContent;

    /**
     * Only stores the content given; no view lookup happens here, so the caller builds Content
     * first.
     */
    public BannerBinding(Content bannerContent) {
        this.bannerContent = bannerContent;
    }

    /** The included banner content. */
    public static final class Content {
        /**
         * The row itself; BannerBinding has no root of its own, so the listener reaches the row
         * through this field.
         */
        public final ConstraintLayout root;

        public Content(ConstraintLayout root) {
            this.root = root;
        }
    }
}
