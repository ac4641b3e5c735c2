/*
 * Sets a media notification style on the platform Notification.Builder held by the scheduler,
 * filled with the compact view indices and the session token from the two fields. On API 34 and
 * later, the new style first passes through MediaStyleApi34Helper.setRemotePlaybackInfo with null,
 * 0, null and false before it is filled. Older versions skip that step. In both branches, setStyle
 * attaches the result to the builder.
 */
package app.notification;

import flagE.FrameScheduler;
import flagE.Lifecycle;

import android.app.Notification;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat.Token;

public final class MediaNotificationStyle extends Lifecycle {
   public Token sessionToken;
   public int[] compactViewIndices;

   @Override
   public final void apply(FrameScheduler scheduler) {
      Notification.Builder builder = (Notification.Builder)scheduler.platformBuilder;
      if(Build.VERSION.SDK_INT >= 34) {
         MediaStyleHelper.setStyle(builder, MediaStyleHelper.fillMediaStyle(MediaStyleApi34Helper.setRemotePlaybackInfo(MediaStyleHelper.createMediaStyle(), null, 0, null, Boolean.FALSE), this.compactViewIndices, this.sessionToken));
      } else {
         MediaStyleHelper.setStyle(builder, MediaStyleHelper.fillMediaStyle(MediaStyleHelper.createMediaStyle(), this.compactViewIndices, this.sessionToken));
      }

   }

   public MediaNotificationStyle() {
      super(0);
   }
}
