// Stands in for the Android support library's PagerAdapter (no registry serves that library).
package android.support.v4.view;

import android.view.ViewGroup;

/**
 * Supplies the pages of a ViewPager.
 */
public abstract class PagerAdapter {

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * Called by the pager once it is attached to a window: makes the page at position the only
     * one shown in container.
     */
    public abstract void showPage(ViewGroup container, int position);
}
