/*
 * Watches a view's layout and, when at least one of its four bounds differs from before, posts a
 * ScrollRunnable with code 11 for the carousel layout manager. Posting defers the work to the
 * view's message queue, so it runs after the current callback returns.
 */
package app.carousel;

import tasks.ScrollRunnable;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutChangeListener implements View.OnLayoutChangeListener {
   public final CarouselLayoutManager layoutManager;

   public CarouselLayoutChangeListener(CarouselLayoutManager layoutManager) {
      this.layoutManager = layoutManager;
   }

   @Override
   public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      CarouselLayoutManager manager = this.layoutManager;
      // Only react when the bounds actually changed
      if(left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
         ;
      } else {
         view.post(new ScrollRunnable(11, manager));
      }
   }
}
