// Stands in for the Android support library's RecyclerView (no registry serves that library).
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical, touch-scrolled list: one bound holder per item, the item views its direct children,
 * spaced by the decorations' offsets, with the decorations drawn over them. Shows items once both
 * an adapter and a layout manager are set.
 */
public class RecyclerView extends ViewGroup {
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final Rect offsets = new Rect();
    private final int touchSlop;
    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    private int contentHeight;
    private float lastY;
    private boolean dragging;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        populate();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        populate();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    private void populate() {
        removeAllViews();
        // Every item gets its own bound view up front. The library instead creates views only for
        // the visible items and recycles them.
        if (adapter != null && layoutManager != null)
            adapter.bindAll(this);
    }

    /**
     * Sums the decorations' offsets for child into offsets.
     */
    private void itemOffsets(View child) {
        int left = 0, top = 0, right = 0, bottom = 0;
        for (ItemDecoration decoration : decorations) {
            offsets.setEmpty();
            decoration.getItemOffsets(offsets, child, this);
            left += offsets.left;
            top += offsets.top;
            right += offsets.right;
            bottom += offsets.bottom;
        }
        offsets.set(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int unbounded = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        contentHeight = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            itemOffsets(child);
            child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight()
                            + offsets.left + offsets.right, child.getLayoutParams().width),
                    getChildMeasureSpec(unbounded, 0, child.getLayoutParams().height));
            contentHeight += offsets.top + child.getMeasuredHeight() + offsets.bottom;
        }
        setMeasuredDimension(width, resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            itemOffsets(child);
            int left = getPaddingLeft() + offsets.left;
            y += offsets.top;
            child.layout(left, y, left + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            y += child.getMeasuredHeight() + offsets.bottom;
        }
        scrollTo(0, getScrollY());
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Decorations' onDraw is painted after the items, so it lands on top. The library paints
        // onDraw beneath the items and uses onDrawOver for painting above them.
        super.dispatchDraw(canvas);
        for (ItemDecoration decoration : decorations)
            decoration.onDraw(canvas, this);
    }

    /**
     * Keeps the scroll position within the content.
     */
    @Override
    public void scrollTo(int x, int y) {
        // This clamps the position and scrolls, unlike the library, which ignores an absolute
        // scrollTo and only logs a warning.
        super.scrollTo(0, Math.max(0, Math.min(y, contentHeight - getHeight())));
    }

    @Override
    protected int computeVerticalScrollRange() {
        return contentHeight;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return drag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        drag(event);
        return true;
    }

    /**
     * Follows a gesture; once it has moved past the touch slop it scrolls the list with the
     * finger and returns true.
     */
    private boolean drag(MotionEvent event) {
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(y - lastY) > touchSlop)
                    dragging = true;
                if (dragging) {
                    scrollBy(0, (int) (lastY - y));
                    lastY = y;
                }
                break;
        }
        return dragging;
    }

    /**
     * Makes the item views and binds them to the items.
     */
    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            // This rebuilds every item view at once. The library defers the rebind to its next
            // layout pass.
            if (recyclerView != null)
                recyclerView.populate();
        }

        private void bindAll(RecyclerView parent) {
            for (int i = 0; i < getItemCount(); i++) {
                // The view type is always 0 here, because this stub has no getItemViewType for
                // adapters to override.
                VH holder = onCreateViewHolder(parent, 0);
                onBindViewHolder(holder, i);
                parent.addView(holder.itemView);
            }
        }
    }

    /**
     * Holds one item's view.
     */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /**
     * Draws over the list and spaces its items; does neither unless overridden.
     */
    public abstract static class ItemDecoration {

        public void onDraw(Canvas c, RecyclerView parent) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        }
    }

    /**
     * Says how the items are laid out.
     */
    public abstract static class LayoutManager {
    }
}
