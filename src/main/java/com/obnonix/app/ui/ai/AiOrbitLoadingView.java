/*
 * Draws a looping loading indicator made of two concentric rings, a center dot that grows and
 * shrinks, and three dots that orbit 120° apart. A ValueAnimator sweeps 0 to 360 over 1800 ms,
 * linearly and without end, and passes each frame to an OrbitUpdateListener built with this view.
 * onDraw reads the shared angle field to place every shape. The animator runs only while the view
 * is attached to a window.
 */
package com.obnonix.app.ui.ai;

import callbacks.OrbitUpdateListener;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public final class AiOrbitLoadingView extends View {
    public static final int $stable = 0;
    public final ValueAnimator animator;
    public float angle;
    public final Paint centerPaint;
    public final Paint dotPaint;
    public final Paint orbitPaint;

    public AiOrbitLoadingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Paint orbitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        orbitPaint.setStyle(Paint.Style.STROKE);
        orbitPaint.setStrokeWidth(2.0f);
        orbitPaint.setColor(Color.parseColor("#D6E4F5"));
        this.orbitPaint = orbitPaint;
        Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#1976D2"));
        this.dotPaint = dotPaint;
        Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setColor(Color.parseColor("#FF6D00"));
        this.centerPaint = centerPaint;
        // Each cycle is one full turn of the dots. The linear interpolator keeps their speed
        // constant, and because 360° and 0° are the same position, the wrap at each repeat shows
        // no jump.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 360.0f);
        animator.setDuration(1800L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new OrbitUpdateListener(2, this));
        this.animator = animator;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.animator.start();
    }

    @Override
    public final void onDetachedFromWindow() {
        // The animator is cancelled before detaching so that frames stop once the view leaves the
        // window. onAttachedToWindow starts it again if the view returns.
        this.animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        float width = getWidth() / 2.0f;
        float height = getHeight() / 2.0f;
        // The outer ring's radius is 32% of the shorter side. A 200×100 view gives 32, and the
        // inner ring then gets 0.62 × 32 = 19.84.
        float min = Math.min(getWidth(), getHeight()) * 0.32f;
        canvas.drawCircle(width, height, min, this.orbitPaint);
        float innerRadius = 0.62f * min;
        canvas.drawCircle(width, height, innerRadius, this.orbitPaint);
        // The center radius follows the sine of the angle, so it stays between 5 and 9. It is 7 at
        // 0°, 9 at 90° and 5 at 270°.
        canvas.drawCircle(width, height, ((float) Math.sin(Math.toRadians(this.angle))) * 2.0f + 7.0f, this.centerPaint);
        for (int i = 0; i < 3; i++) {
            double radians = Math.toRadians((i * 120.0f) + this.angle);
            // Dot 1 travels on the inner ring and dots 0 and 2 on the outer ring. Radii of 5, 6
            // and 7 and alpha values of 180, 205 and 230 both rise with the index.
            float radius = i == 1 ? innerRadius : min;
            float cos = (((float) Math.cos(radians)) * radius) + width;
            float sin = (radius * ((float) Math.sin(radians))) + height;
            this.dotPaint.setAlpha(180 + (i * 25));
            canvas.drawCircle(cos, sin, i + 5.0f, this.dotPaint);
        }
        // The loop changes dotPaint's alpha for each dot, so full opacity is restored afterwards.
        this.dotPaint.setAlpha(255);
    }
}
