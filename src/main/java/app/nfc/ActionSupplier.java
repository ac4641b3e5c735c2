package app.nfc;

import java.util.Calendar;
import java.util.List;

import app.model.FortuneParams;
import app.model.PlayMusicParams;
import app.shortcut.ui.ShortcutActionFragment;
import kotlin.jvm.functions.Function0;

/**
 * Merged supplier; the kind fixes what owner and value are. Kind 2: the fortune form's params JSON (the picked
 * birth date); kind 1: the end of a deactivation on the device config screen; kind 3: the play-music form's params JSON (the picked tracks).
 */
public final class ActionSupplier implements Function0 {
    /**
     * Owner and value are untyped and each kind casts them, so a mismatch fails only when invoked.
     */
    public final Object owner;
    public final Object value;
    public final int kind;

    public ActionSupplier(Object owner, Object value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kinds 1, 4 and 5 return Unit; kinds 2 and 3 return a JSON string.
        switch (kind) {
            case 1: {
                // The end of a successful deactivation (owner: its progress dialog; value: the device config
                // screen): close the dialog, tell the user, go to the main screen.
                com.obnonix.app.ui.config.DeviceConfigActivity activity = (com.obnonix.app.ui.config.DeviceConfigActivity) value;
                ((android.app.Dialog) owner).dismiss();
                android.widget.Toast.makeText(activity, activity.getString(com.obnonix.app.R.string.device_deactivated),
                        android.widget.Toast.LENGTH_SHORT).show();
                activity.navigateToMain();
                return kotlin.Unit.INSTANCE;
            }
            case 2:
                // The date is formatted by the fragment's formatDate, wrapped in FortuneParams and
                // serialized with the fragment's Gson.
                return ((ShortcutActionFragment) owner).gson.toJson(
                        new FortuneParams(ShortcutActionFragment.formatDate((Calendar) value)));
            case 3:
                // The cast is unchecked: the list is taken to hold strings, and a wrong element
                // type fails only when read.
                return ((ShortcutActionFragment) owner).gson.toJson(new PlayMusicParams((List<String>) value));
            case 4:
                // The social item edit dialog's media button: pick a new file for the item's type.
                ((com.obnonix.app.ui.social.SocialShareActivity) owner).launchMediaPicker(
                        app.social.share.ImageUsage.MEDIA_FOR_EDIT, (app.social.share.ShareItemType) value);
                return kotlin.Unit.INSTANCE;
            case 5:
                // The social item add dialog's media button: pick a file for the chosen type.
                ((com.obnonix.app.ui.social.SocialShareActivity) owner).launchMediaPicker(
                        app.social.share.ImageUsage.MEDIA_FOR_ADD, ((app.social.share.ItemTypeInfo) value).type);
                return kotlin.Unit.INSTANCE;
            default:
                // Any other kind throws only when invoked, not when the supplier is built.
                throw new IllegalStateException("ActionSupplier has no kind " + kind);
        }
    }
}
