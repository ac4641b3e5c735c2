// Stands in for coil.transform.CircleCropTransformation (Coil 2, an Android AAR not usable here): crops the
// bitmap's centre square to a circle, the corners transparent.
package coil.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import coil.size.Size;
import kotlin.coroutines.Continuation;

public final class CircleCropTransformation implements Transformation {
    @Override
    public String getCacheKey() {
        return CircleCropTransformation.class.getName();
    }

    @Override
    public Object transform(Bitmap input, Size size, Continuation<? super Bitmap> continuation) {
        int side = Math.min(input.getWidth(), input.getHeight());
        // Always ARGB_8888 here, whereas Coil's output takes the input bitmap's config (ARGB_8888
        // only in place of a hardware one).
        Bitmap output = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        float radius = side / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(input, radius - input.getWidth() / 2f, radius - input.getHeight() / 2f, paint);
        return output;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CircleCropTransformation;
    }

    @Override
    public int hashCode() {
        return CircleCropTransformation.class.hashCode();
    }
}
