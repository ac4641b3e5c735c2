package app.social.share;

import com.obnonix.app.R;

/**
 * The groups of the item type picker; each one is a header row above its types.
 */
public enum ShareCategory {
    BASIC(R.string.social_category_basic),
    CUSTOM(R.string.social_category_custom);

    /**
     * String resource of the header row's label; the enum order is the order of the groups.
     */
    public final int labelRes;

    ShareCategory(int labelRes) {
        this.labelRes = labelRes;
    }
}
