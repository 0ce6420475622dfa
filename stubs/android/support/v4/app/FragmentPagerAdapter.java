// Stands in for the Android support library's FragmentPagerAdapter (no registry serves that library).
package android.support.v4.app;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

/**
 * A pager adapter whose pages are fragments, added into the pager through the given manager and
 * found again by a tag when their page comes back.
 */
public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fm;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fm = fm;
    }

    public abstract Fragment getItem(int position);

    /**
     * Detaches the other pages' fragments and attaches (or first adds) this page's one, at once.
     */
    @Override
    public void showPage(ViewGroup container, int position) {
        // Only the shown page stays attached; the library's pager also keeps neighbouring pages.
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < getCount(); i++) {
            android.app.Fragment fragment = fm.findFragmentByTag(tag(container, i));
            if (i == position) {
                if (fragment == null)
                    transaction.add(container.getId(), getItem(i), tag(container, i));
                else if (fragment.isDetached())
                    transaction.attach(fragment);
            } else if (fragment != null && !fragment.isDetached()) {
                transaction.detach(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    private static String tag(ViewGroup container, int position) {
        return "pager:" + container.getId() + ":" + position;
    }
}
