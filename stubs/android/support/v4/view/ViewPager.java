// Stands in for the Android support library's ViewPager (no registry serves that library).
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows the current page of its adapter, filling itself. Pages are shown only while the pager is
 * attached to a window, since a fragment page needs its container to be findable.
 */
public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
    private int currentItem;
    private OnPageChangeListener listener;

    /**
     * Told when another page is selected.
     */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        showCurrent();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        // Stored as given; the library clamps it to the adapter's range.
        currentItem = item;
        showCurrent();
        if (listener != null)
            listener.onPageSelected(item);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        showCurrent();
    }

    private void showCurrent() {
        if (adapter != null && getWindowToken() != null && currentItem < adapter.getCount())
            adapter.showPage(this, currentItem);
    }
}
