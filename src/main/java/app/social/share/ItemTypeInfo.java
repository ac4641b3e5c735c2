package app.social.share;

import com.obnonix.app.R;

/**
 * The item types of the social page: key is the API's item_type, labelRes its label, type its kind; flag
 * marks the types that carry an uploaded file.
 */
public enum ItemTypeInfo {
    /**
     * The declaration order is the order fromKey scans. The keys are all distinct, so the order
     * does not change which entry is found.
     */
    TEXT("text", R.string.social_type_text, ShareItemType.TEXT, ShareCategory.BASIC),
    URL("url", R.string.social_type_url, ShareItemType.URL, ShareCategory.BASIC),
    IMAGE("image", R.string.social_type_image, ShareItemType.IMAGE, ShareCategory.BASIC),
    VIDEO("video", R.string.social_type_video, ShareItemType.VIDEO, ShareCategory.BASIC),
    CUSTOM_TEXT("custom_text", R.string.social_type_custom_text, ShareItemType.CUSTOM_TEXT, ShareCategory.CUSTOM),
    CUSTOM_URL("custom_url", R.string.social_type_custom_url, ShareItemType.CUSTOM_URL, ShareCategory.CUSTOM),
    CUSTOM_IMAGE("custom_image", R.string.social_type_custom_image, ShareItemType.CUSTOM_IMAGE, ShareCategory.CUSTOM),
    CUSTOM_VIDEO("custom_video", R.string.social_type_custom_video, ShareItemType.CUSTOM_VIDEO, ShareCategory.CUSTOM),
    CUSTOM_LOCATION("custom_location", R.string.social_type_location, ShareItemType.CUSTOM_LOCATION, ShareCategory.CUSTOM),
    CUSTOM_WIFI("custom_wifi", R.string.social_type_wifi, ShareItemType.CUSTOM_WIFI, ShareCategory.CUSTOM);

    public final String key;
    public final int labelRes;
    public final ShareItemType type;
    public final ShareCategory category;
    public final boolean flag;

    ItemTypeInfo(String key, int labelRes, ShareItemType type, ShareCategory category) {
        this.key = key;
        this.labelRes = labelRes;
        this.type = type;
        this.category = category;
        // flag is true for image, video, custom_image and custom_video. Text, url, location and
        // wifi get false.
        this.flag = type == ShareItemType.IMAGE || type == ShareItemType.VIDEO || type == ShareItemType.CUSTOM_IMAGE
                || type == ShareItemType.CUSTOM_VIDEO;
    }

    /** The type whose API key is [key], or null for an unknown key. */
    public static ItemTypeInfo fromKey(String key) {
        // values() returns a new array on each call; the scan covers all ten entries at most.
        for (ItemTypeInfo info : values()) {
            // Calling equals on info.key means a null key yields null instead of throwing. The
            // match is case-sensitive, so "Image" is not found.
            if (info.key.equals(key)) {
                return info;
            }
        }
        // Callers fall back to the raw type string for the label and to TEXT for the edit fields.
        return null;
    }
}
