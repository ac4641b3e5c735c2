/*
 * Pairs a CarouselLayoutManager with a mode. The two-argument constructor sets type to 0 when mode
 * is 1 and to 1 otherwise. getOffset returns 0 in mode 0. In any other mode it returns the
 * manager's n when J0() is true, and 0 when it is false.
 */
package app.carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselOrientation {
   public final int type;
   public int mode;
   public CarouselLayoutManager layoutManager;

   public CarouselOrientation(CarouselLayoutManager manager, int mode) {
      this(mode == 1?0:1);
      this.mode = mode;
      this.layoutManager = manager;
   }

   public CarouselOrientation(int type) {
      this.type = type;
   }

   public final int getOffset() {
      switch(this.mode) {
      case 0:
         return 0;
      default:
         CarouselLayoutManager manager = this.layoutManager;
         return manager.J0() ? manager.n : 0;
      }
   }
}
