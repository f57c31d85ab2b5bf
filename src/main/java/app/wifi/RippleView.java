/*
 * Draws one white stroked circle and animates its radius, stroke width and opacity together, then
 * takes itself out of its parent when the animation ends. animateCircle builds ObjectAnimators
 * that find the setCircle* setters by property name; each setter updates the field or paint and
 * invalidates, so onDraw repaints with the new values. setCenter and size changes rebuild a square
 * bounds around the center point, and the circle is drawn at that square's middle.
 */
package app.wifi;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

public class RippleView extends View {
    // Paint
    public Paint paint;

    // Circle width
    public int circleWidth = 0;

    // Circle radius
    public int circleRadius = 0;

    // Circle alpha
    public int circleAlpha = 255;

    // Circle center
    public Point center = new Point();

    // Draw area bounds
    public Rect bounds = new Rect();

    /**
     * @see android.view.View#View(android.content.Context)
     */
    public RippleView(Context context) {
        super(context);
        initPaint();
    }

    /**
     * Custom draw
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), circleRadius, paint);
    }

    /**
     * Changed draw area size
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Keeps the bounds in step with the view size; before this first runs, bounds is an empty
        // rect at the origin, so the circle is drawn at 0,0.
        bounds = computeCircleBounds(w, h);
    }

    /**
     * Return draw area size
     */
    private int getDrawAreaSize() {
        return bounds.width();
    }

    /**
     * Calculate animating circle bounds
     */
    public final Rect computeCircleBounds(int w, int h) {
        // Worked example: a 100 by 200 view with center 50,50 gives minSide 100, diameter 120,
        // inset 60 and the rect -10,-10 to 110,110, whose middle is again 50,50.
        final int minSide = Math.min(w, h);
        // extend circle to 120% for allow disappear completely
        int diameter = (int) (minSide * 1.2);
        int inset = diameter / 2;

        int top = center.y - inset;
        int left = center.x - inset;

        final Rect result = new Rect(left, top, left + diameter, top + diameter);
        return result;
    }

    /**
     * Prepare drawing objects
     */
    public final void initPaint() {
        // Run from the constructor so paint exists before any setter or onDraw reads it; width 0
        // is a one-pixel hairline stroke and alpha 255 is fully opaque.
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAlpha(circleAlpha);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(circleWidth);
        paint.setDither(true);
    }

    /**
     * Set ripple center point
     *
     * @param x
     * @param y
     */
    public void setCenter(int x, int y) {
        center = new Point(x, y);
        // Uses the current size, so before layout getWidth and getHeight are 0 and the bounds
        // shrink to the center point until onSizeChanged rebuilds them.
        bounds = computeCircleBounds(getWidth(), getHeight());
    }

    /**
     * Start ripple animation
     *
     * @param radiusFrom Starting circle radius
     * @param radiusTo   Ending circle radius
     * @param widthFrom  Starting stroke width
     * @param widthTo    Ending stroke width
     * @param alphaFrom  Starting opacity
     * @param alphaTo    Ending opacity
     * @param duration   Animation duration
     */
    public void animateCircle(int radiusFrom, int radiusTo, int widthFrom, int widthTo, int alphaFrom, int alphaTo, int duration) {
        final AnimatorSet animatorSet = new AnimatorSet();

        LinearInterpolator linearInterpolator = new LinearInterpolator();

        ObjectAnimator radiusAnim = ObjectAnimator.ofInt(this, "circleRadius", radiusFrom, radiusTo);
        radiusAnim.setDuration(duration);
        radiusAnim.setInterpolator(linearInterpolator);

        ObjectAnimator widthAnim = ObjectAnimator.ofInt(this, "circleWidth", widthFrom, widthTo);
        widthAnim.setDuration(duration);
        widthAnim.setInterpolator(linearInterpolator);

        ObjectAnimator alphaAnim = ObjectAnimator.ofInt(this, "circleAlpha", alphaFrom, alphaTo);
        alphaAnim.setDuration(duration);
        alphaAnim.setInterpolator(linearInterpolator);

        // All three animators share the duration and linear interpolator and start together, so
        // the values move in lockstep; for example alpha 255 to 0 over 1000 ms is about 128 at 500
        // ms.
        animatorSet.play(radiusAnim).with(widthAnim).with(alphaAnim);
        animatorSet.addListener(new RippleRemover(this));
        animatorSet.start();
    }

    /**
     * Ripple animator listener
     */
    public class RippleRemover implements Animator.AnimatorListener {
        public final RippleView ripple;

        public RippleRemover(RippleView ripple) {
            this.ripple = ripple;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // The ripple must still sit in a ViewGroup when the set ends, and removing it here
            // makes each RippleView good for a single animation.
            ViewGroup parent = (ViewGroup) ripple.getParent();
            parent.removeView(ripple);
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    /**
     * =============================================================================================
     * <p/>
     * Get/Set methods
     */
    public void setCircleAlpha(int alpha) {
        this.circleAlpha = alpha;
        // onDraw takes opacity from paint, not from the field, so paint must be updated too.
        paint.setAlpha(alpha);
        invalidate();
    }

    @SuppressWarnings("unused")
    public void setCircleRadius(int radius) {
        // The radius animator calls this setter by its name, so renaming it stops the radius from
        // animating without any compile error.
        this.circleRadius = radius;
        invalidate();
    }

    @SuppressWarnings("unused")
    public void setCircleWidth(int width) {
        this.circleWidth = width;
        paint.setStrokeWidth(width);
        invalidate();
    }
}
