package app.shortcut.ui;

/**
 * Action types with their title text, icon and the key stored in the database.
 */
public enum ActionType {
    CALL(2131820879, 2131165331, "call"),
    SMS(2131821036, 2131165347, "sms"),
    EMAIL(2131821034, 2131165337, "email"),
    NAVIGATE(2131821080, 2131165343, "navigate"),
    FAKE_CALL(2131820950, 2131165338, "fake_call"),
    LAUNCH_APP(2131820965, 2131165341, "launch_app"),
    SHOW_PHOTO(2131821049, 2131165344, "show_photo"),
    PLAY_VIDEO(2131821011, 2131165352, "play_video"),
    OPEN_FILE(2131820994, 2131165339, "open_file"),
    OPEN_URL(2131820995, 2131165350, "open_url"),
    SET_VOLUME(2131821043, 2131165353, "set_volume"),
    DND_MODE(2131820882, 2131165334, "dnd_mode"),
    VIBRATE_MODE(2131821115, 2131165351, "vibrate_mode"),
    RECORD_AUDIO(2131821081, 2131165346, "record_audio"),
    PLAY_MUSIC(2131821010, 2131165342, "play_music"),
    SET_BRIGHTNESS(2131821042, 2131165330, "set_brightness"),
    TOGGLE_TORCH(2131821099, 2131165349, "toggle_torch"),
    SET_WIFI(2131821046, 2131165354, "set_wifi"),
    SET_ALARM(2131821040, 2131165329, "set_alarm"),
    TIMER(2131821086, 2131165348, "timer"),
    COUNTDOWN(2131820870, 2131165332, "countdown"),
    FORTUNE(2131821097, 2131165340, "fortune"),
    RANDOM_NUMBER(2131821016, 2131165345, "random_number");

    /**
     * Maps a stored key back to its type; the key, not the enum name, is what must stay stable.
     */
    public static final ActionTypeLookup lookup = new ActionTypeLookup(20);
    public final int iconRes;
    public final String key;
    public final int titleRes;

    /**
     * The first argument is the title and the second the icon, in that order.
     */
    ActionType(int i, int i2, String str) {
        this.key = str;
        this.titleRes = i;
        this.iconRes = i2;
    }
}
