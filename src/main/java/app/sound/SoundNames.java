package app.sound;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Sound choices of the shortcut actions (alarm, fake call, countdown). The pickers offer "" (no sound),
 * "vibrate_only" and the bundled sounds "ring1.mp3".."ring10.mp3", played from the raw resources ringN.
 */
public final class SoundNames {

    /**
     * Matches "7", "ring7", "7.mp3" and "ring7.mp3". Leading zeros go away when parsed, so
     * "ring07" gives "ring7.mp3".
     */
    private static final Pattern RING = Pattern.compile("(?:ring)?(\\d+)(?:\\.mp3)?");

    private SoundNames() {
    }

    /** The stored value as the picker's file name: a bare "ringN" or "N" becomes "ringN.mp3". */
    public static String toFileName(String value) {
        if (value == null || value.trim().isEmpty()) {
            return "";
        }
        String trimmed = value.trim();
        if (trimmed.equals("vibrate_only")) {
            return trimmed;
        }
        Matcher matcher = RING.matcher(trimmed);
        // Anything else gives "". A digit run beyond the int range throws NumberFormatException.
        return matcher.matches() ? "ring" + Integer.parseInt(matcher.group(1)) + ".mp3" : "";
    }

    /** N for "ringN.mp3", 0 for no sound and vibrate only. */
    public static int ringIndex(String value) {
        Matcher matcher = RING.matcher(toFileName(value));
        // This works on the normalized name, so "", "vibrate_only" and unknown values all give 0.
        return matcher.matches() ? Integer.parseInt(matcher.group(1)) : 0;
    }
}
