/*
 * Provides one smooth scroller for two kinds of owner, chosen by type. For type 0 the owner is a
 * CarouselLayoutManager, and the scroller returns zero distances and a null scroll vector after a
 * getClass call that throws if the owner is null. For type 1 the owner is a PagerSnapper: speed is
 * set per screen density, scroll time is capped at 100 ms, and a found target gets the snapper's
 * distance to its final snap with a decelerating interpolator. Any method without a case for the
 * current type defers to LinearScroller.
 */
package app.carousel;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.google.android.material.carousel.CarouselLayoutManager;

import app.ui.layout.JsonHelper;
import app.ui.layout.LinearScroller;
import app.ui.layout.PagerSnapper;

public final class CarouselSmoothScroller extends LinearScroller {
   // 0: owner is a CarouselLayoutManager, 1: owner is a PagerSnapper
   public final int type;
   public final Object owner;

   public CarouselSmoothScroller(Object owner, Context context, int type) {
      super(context);
      this.type = type;
      this.owner = owner;
   }

   @Override
   public final int calculateDxToMakeVisible(View view, int snapPreference) {
      switch(this.type) {
      case 0:
         ((CarouselLayoutManager)this.owner).getClass();
         return 0;
      default:
         return super.calculateDxToMakeVisible(view, snapPreference);
      }
   }

   @Override
   public final int calculateDyToMakeVisible(View view, int snapPreference) {
      switch(this.type) {
      case 0:
         ((CarouselLayoutManager)this.owner).getClass();
         return 0;
      default:
         return super.calculateDyToMakeVisible(view, snapPreference);
      }
   }

   @Override
   public final float calculateSpeedPerPixel(DisplayMetrics metrics) {
      switch(this.type) {
      case 1:
         // At 160 dpi this gives 100 / 160 = 0.625 ms per pixel, and at 320 dpi it gives 0.3125.
         // Each pixel takes less time on denser screens.
         return 100.0F / (float)metrics.densityDpi;
      default:
         return super.calculateSpeedPerPixel(metrics);
      }
   }

   @Override
   public final int calculateTimeForScrolling(int distance) {
      switch(this.type) {
      case 1:
         // The cap keeps every step at or under 100 ms, however long the distance.
         return Math.min(100, super.calculateTimeForScrolling(distance));
      default:
         return super.calculateTimeForScrolling(distance);
      }
   }

   @Override
   public final PointF computeScrollVectorForPosition(int targetPosition) {
      switch(this.type) {
      case 0:
         ((CarouselLayoutManager)this.owner).getClass();
         return null;
      default:
         return super.computeScrollVectorForPosition(targetPosition);
      }
   }

   @Override
   public final void onTargetFound(View targetView, JsonHelper action) {
      switch(this.type) {
      case 1:
         PagerSnapper snapper = (PagerSnapper)this.owner;
         int[] distances = snapper.calculateDistanceToFinalSnap(snapper.recyclerView.getLayoutManager(), targetView);
         int dx = distances[0];
         int dy = distances[1];
         // The larger of the two axis distances sets the time. For example, a capped time of 100
         // ms gives ceil(100 / 0.3356) = 298 ms.
         int duration = (int)Math.ceil((double)this.calculateTimeForScrolling(Math.max(Math.abs(dx), Math.abs(dy))) / 0.3356D);
         if(duration > 0) {
            DecelerateInterpolator interpolator = this.decelerateInterpolator;
            action.dx = dx;
            action.dy = dy;
            action.duration = duration;
            action.interpolator = interpolator;
            // changed is set only together with the new dx, dy, duration and interpolator, so the
            // action gets either a full update or none.
            action.changed = true;
         }
         break;
      default:
         super.onTargetFound(targetView, action);
      }

   }
}
