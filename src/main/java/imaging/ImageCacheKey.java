package imaging;

/**
 * The image cache key of a remote URL. The query (signatures, expiry)
 * is left out, so one stored file keeps one key; a null or blank URL has none.
 */
public final class ImageCacheKey {

    public static String fromUrl(String url) {
        if (url == null || url.trim().isEmpty()) {
            return null;
        }
        int query = url.indexOf('?');
        // A URL like "path/img.png?sig=1" gets the key "path/img.png".
        return query >= 0 ? url.substring(0, query) : url;
    }
}
