package com.ralberel.mult.skins.for_.minecraft.tae.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a thin line between the items of a list, inset from both ends by a number of pixels.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int VERTICAL = 1;

    private final Paint paint = new Paint();
    private final int orientation;
    private final int inset;
    private final int size;

    /**
     * @param orientation 1 (VERTICAL) for a list of rows, anything else for a row of columns
     * @param inset       pixels left free at each end of a line
     */
    public DividerItemDecoration(Context context, int orientation, int inset) {
        this.orientation = orientation;
        this.inset = inset;
        // Density rounded down, at least 1: a density of 2.75 gives 2 pixels and 0.75 gives 1.
        size = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        // Opaque light grey, given as ARGB.
        paint.setColor(0xFFDDDDDD);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        // Stops before the last child, so no line follows the final item. Only children currently
        // laid out are visited.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            if (orientation == VERTICAL) {
                // Drawn inside the room getItemOffsets reserved, just below the child.
                c.drawRect(parent.getPaddingLeft() + inset, child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight() - inset, child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop() + inset,
                        child.getRight() + size, parent.getHeight() - parent.getPaddingBottom() - inset, paint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        if (orientation == VERTICAL) {
            // Reserves room after every item, the last included, even though onDraw draws no line
            // there.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }
}
