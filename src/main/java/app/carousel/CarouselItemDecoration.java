/*
 * Draws a line over a carousel RecyclerView for each entry in keylines, using a paint whose stroke
 * width is read from a dimension resource on every draw. For each entry it recomputes the paint
 * colour, then branches on the CarouselLayoutManager's I0() result. One branch draws along x 0
 * between two y bounds, and the other draws along y 0 between two x bounds. Each bound depends on
 * the mode of the manager's CarouselOrientation field q, and is either 0 or a value read from the
 * manager, with or without a subtraction.
 */
package app.carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.layout.DecorationBase;
import colors.ColorHelper;

public final class CarouselItemDecoration extends DecorationBase {
   public final Paint paint = new Paint();
   /**
    * Wrapped as unmodifiable, so no entries can be added through this field.
    */
   public final List keylines = Collections.unmodifiableList(new ArrayList());

   public CarouselItemDecoration() {
      this.paint.setStrokeWidth(5.0F);
      this.paint.setColor(-65281);
   }

   @Override
   public final void onDrawOver(Canvas canvas, RecyclerView parent) {
      Paint linePaint = this.paint;
      // The width is overwritten here on every draw, so the 5.0 set in the constructor holds only
      // until the first onDrawOver.
      linePaint.setStrokeWidth(parent.getResources().getDimension(2131099885));

      for(Keyline keyline : (List<Keyline>)this.keylines) {
         keyline.getClass();
         ThreadLocal tempArray = ColorHelper.tempArray;
         // Blend magenta towards blue, channel by channel
         float startWeight = 1.0F - 0.0F;
         float alpha = (float)Color.alpha(-65281) * startWeight + (float)Color.alpha(-16776961) * 0.0F;
         float red = (float)Color.red(-65281) * startWeight + (float)Color.red(-16776961) * 0.0F;
         float green = (float)Color.green(-65281) * startWeight + (float)Color.green(-16776961) * 0.0F;
         float blue = (float)Color.blue(-65281) * startWeight + (float)Color.blue(-16776961) * 0.0F;
         linePaint.setColor(Color.argb((int)alpha, (int)red, (int)green, (int)blue));
         int end;
         int start;
         if(((CarouselLayoutManager)parent.getLayoutManager()).I0()) {
            CarouselOrientation orientation = ((CarouselLayoutManager)parent.getLayoutManager()).q;
            if(orientation.mode != 0) {
               start = orientation.layoutManager.J();
            } else {
               start = 0;
            }

            float top = (float)start;
            orientation = ((CarouselLayoutManager)parent.getLayoutManager()).q;
            if(orientation.mode != 0) {
               end = orientation.layoutManager.o - orientation.layoutManager.G();
            } else {
               end = orientation.layoutManager.o;
            }

            // Both ends have x 0, so this line runs down the left edge of the canvas.
            canvas.drawLine(0.0F, top, 0.0F, (float)end, this.paint);
         } else {
            CarouselOrientation orientation = ((CarouselLayoutManager)parent.getLayoutManager()).q;
            if(orientation.mode != 0) {
               start = 0;
            } else {
               start = orientation.layoutManager.H();
            }

            float left = (float)start;
            orientation = ((CarouselLayoutManager)parent.getLayoutManager()).q;
            if(orientation.mode != 0) {
               end = orientation.layoutManager.n;
            } else {
               end = orientation.layoutManager.n - orientation.layoutManager.I();
            }

            // Both ends have y 0, so this line runs along the top edge of the canvas.
            canvas.drawLine(left, 0.0F, (float)end, 0.0F, this.paint);
         }
      }

   }
}
