/*
 * Draws a divider under each visible RecyclerView child, stretched across the parent's width
 * between its left and right padding.
 */
package i.g.a.a.wifi;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    public Drawable divider;

    public DividerDecoration(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void onDraw(
            Canvas canvas,
            RecyclerView parent, RecyclerView.State state) {

        // left and right padding
        final int left = parent.getPaddingLeft();
        // The right edge is the parent's width minus its right padding, so dividers never extend
        // into the padding.
        final int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {

            // divider position
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();

            // Each divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height. A drawable with no intrinsic height reports -1, which
            // gives an empty rectangle.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }
}
