/*
 * Catalogue of the action kinds a shortcut can hold, each pairing a title string, an icon drawable
 * and a key. The key is the text stored as an action entity's actionType: ShortcutCallbacks writes
 * it when it creates an action, and ShortcutActionAdapter maps it back through
 * ActionTypeLookup.fromKey to choose the title and icon.
 */
package app.shortcut.ui;

import com.obnonix.app.R;

public enum ActionType {
    /**
     * Each constant lists its title string, icon drawable and key in that order, and every key is
     * the lowercase form of the constant's name.
     */
    CALL(R.string.action_call, R.drawable.ic_action_call, "call"),
    SMS(R.string.action_sms, R.drawable.ic_action_sms, "sms"),
    EMAIL(R.string.action_email, R.drawable.ic_action_email, "email"),
    NAVIGATE(R.string.action_navigate, R.drawable.ic_action_navigate, "navigate"),
    FAKE_CALL(R.string.action_fake_call, R.drawable.ic_action_fake_call, "fake_call"),
    LAUNCH_APP(R.string.action_launch_app, R.drawable.ic_action_launch_app, "launch_app"),
    SHOW_PHOTO(R.string.action_show_photo, R.drawable.ic_action_photo, "show_photo"),
    PLAY_VIDEO(R.string.action_play_video, R.drawable.ic_action_video, "play_video"),
    OPEN_FILE(R.string.action_open_file, R.drawable.ic_action_file, "open_file"),
    OPEN_URL(R.string.action_open_url, R.drawable.ic_action_url, "open_url"),
    SET_VOLUME(R.string.action_set_volume, R.drawable.ic_action_volume, "set_volume"),
    DND_MODE(R.string.action_dnd_mode, R.drawable.ic_action_dnd, "dnd_mode"),
    VIBRATE_MODE(R.string.action_vibrate_mode, R.drawable.ic_action_vibrate, "vibrate_mode"),
    RECORD_AUDIO(R.string.action_record_audio, R.drawable.ic_action_record, "record_audio"),
    PLAY_MUSIC(R.string.action_play_music, R.drawable.ic_action_music, "play_music"),
    SET_BRIGHTNESS(R.string.action_set_brightness, R.drawable.ic_action_brightness, "set_brightness"),
    TOGGLE_TORCH(R.string.action_toggle_torch, R.drawable.ic_action_torch, "toggle_torch"),
    SET_WIFI(R.string.action_set_wifi, R.drawable.ic_action_wifi, "set_wifi"),
    SET_ALARM(R.string.action_set_alarm, R.drawable.ic_action_alarm, "set_alarm"),
    TIMER(R.string.action_timer, R.drawable.ic_action_timer, "timer"),
    COUNTDOWN(R.string.action_countdown, R.drawable.ic_action_countdown, "countdown"),
    FORTUNE(R.string.action_fortune, R.drawable.ic_action_fortune, "fortune"),
    RANDOM_NUMBER(R.string.action_random_number, R.drawable.ic_action_random, "random_number");

    public static final ActionTypeLookup lookup = new ActionTypeLookup(20);
    public final int iconRes;
    /**
     * Keys are written into saved actions, so a changed key no longer equals the text already
     * stored in existing rows.
     */
    public final String key;
    public final int titleRes;

    ActionType(int titleRes, int iconRes, String key) {
        this.key = key;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }
}
