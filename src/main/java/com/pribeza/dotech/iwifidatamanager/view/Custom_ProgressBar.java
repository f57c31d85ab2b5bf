/*
 * Custom spinner view that draws ten dots evenly spaced on a circle around the view's centre, with
 * the dot at index activeDot drawn larger. A repeating 150 ms animation invalidates the view on
 * each frame, and a ProgressBarAnimationListener is handed this view. No code in this class
 * changes activeDot. onMeasure fixes the size regardless of the parent's constraints.
 */
package com.pribeza.dotech.iwifidatamanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.pribeza.dotech.iwifidatamanager.R;

import app.progress.ProgressBarAnimationListener;

public class Custom_ProgressBar extends View {
    /**
     * The radii and circleRadius are raw pixels, not scaled for screen density.
     */
    public int normalDotRadius = 10;
    public int activeDotRadius = 13;
    /**
     * 1-based index of the enlarged dot, compared with the loop counter 1..dotCount in onDraw.
     */
    public int activeDot = 1;
    public int dotCount = 10;
    public int circleRadius = 50;

    public Custom_ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        RotateAnimation anim = new RotateAnimation();
        // Each cycle lasts 150 ms and repeats forever; the listener receives the animation's
        // start, repeat and end events.
        anim.setDuration(150);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        anim.setAnimationListener(new ProgressBarAnimationListener(this));
        startAnimation(anim);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to the centre, so dot positions are plain polar coordinates.
        canvas.translate(getWidth()/2, getHeight()/2);
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.toolbar_color));
        // Dot i sits at 36·i degrees, e.g. i = 1 at 36° and i = 10 at 360°, the same as 0°. The
        // 36° step spaces the dots evenly only while dotCount is 10.
        for (int i = 1; i <= dotCount; i++) {
            if(i == activeDot) {
                canvas.drawCircle(
                        (float) (circleRadius * Math.cos(36 * i * (Math.PI / 180))),
                        (float) (circleRadius * Math.sin(36 * i * (Math.PI / 180))),
                        activeDotRadius,
                        paint);
            } else {
                canvas.drawCircle(
                        (float) (circleRadius * Math.cos(36 * i * (Math.PI / 180))),
                        (float) (circleRadius * Math.sin(36 * i * (Math.PI / 180))),
                        normalDotRadius,
                        paint);
            }
        }
    }

    // redraws the view on every animation frame
    public class RotateAnimation extends Animation {
        /**
         * Nothing is transformed; the animation only triggers invalidate once per frame so that
         * onDraw repaints.
         */
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            invalidate();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size measured by super is overwritten right after.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Gives a 10 × 3 + 100 = 130 px square; the outermost dot edge reaches 50 + 13 = 63 px
        // from the centre, inside the 65 px half-width.
        int desiredWidth = normalDotRadius * 3 + 100;
        int desiredHeight = normalDotRadius * 3 + 100;
        setMeasuredDimension(desiredWidth, desiredHeight);
    }
}
