package c3;

/**
 * The image cache key of a remote URL. The query (signatures, expiry)
 * is left out, so one stored file keeps one key; a null or blank URL has none.
 */
public final class d_2 {

    public static String p(String url) {
        if (url == null || url.trim().isEmpty()) {
            return null;
        }
        int query = url.indexOf('?');
        return query >= 0 ? url.substring(0, query) : url;
    }
}
