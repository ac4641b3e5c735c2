/*
 * Routes a click to one of four activity actions chosen by the mode fixed at construction, so one
 * listener class serves several buttons. Modes 0 and 1 both open the type picker, mode 2 saves the
 * display name and closes the screen, and any other mode opens the image picker for the banner.
 */
package app.social.share;

import android.view.View;

import com.obnonix.app.ui.social.SocialShareActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final SocialShareActivity activity;

    public ActivityClickListener(SocialShareActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SocialShareActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.showTypePicker();
                return;
            case 1:
                activity.showTypePicker();
                return;
            case 2:
                activity.saveDisplayName();
                activity.finish();
                return;
            default:
                // The media result handler switches on imageUsage, so it is set before the picker
                // opens.
                activity.imageUsage = ImageUsage.BANNER;
                activity.launchImagePicker();
                return;
        }
    }
}
