/*
 * Turns a screen's tabs into ViewPager pages. getCount and getPageTitle read the tab list, and
 * getItem builds a page's fragment when the pager asks for it. List pages get the FragmentListener
 * so their taps reach the host, which can then open other screens. For the video type, getItem
 * reads the Video row named by the tab's value and checks its link before choosing the fragment.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.adapters;

import android.app.FragmentManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralberel.mult.skins.for_.minecraft.tae.db.factory.HelperFactory;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.elements.TabItem;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.items.Video;
import com.ralberel.mult.skins.for_.minecraft.tae.fragmets.ButtonFragment;
import com.ralberel.mult.skins.for_.minecraft.tae.fragmets.GalleryFragment;
import com.ralberel.mult.skins.for_.minecraft.tae.fragmets.ListFragment;
import com.ralberel.mult.skins.for_.minecraft.tae.fragmets.RssFragment;
import com.ralberel.mult.skins.for_.minecraft.tae.fragmets.VideoFragment;
import com.ralberel.mult.skins.for_.minecraft.tae.interfaces.FragmentListener;
import com.ralberel.mult.skins.for_.minecraft.tae.utils.VideoUtils;

import java.sql.SQLException;
import java.util.List;

/**
 * One page per tab of a screen, titled with the tab's name; the page's fragment follows the tab's
 * type.
 */
public class ScreenTabAdapter extends FragmentPagerAdapter {

    /**
     * The list order is the page order: position n shows tabs.get(n).
     */
    private final List<TabItem> tabs;
    private final FragmentListener listener;

    public ScreenTabAdapter(FragmentManager fm, List<TabItem> tabs, FragmentListener listener) {
        super(fm);
        this.tabs = tabs;
        this.listener = listener;
    }

    /**
     * "list", "rss" and "gallery" get their own fragments, "video" a VideoFragment for a YouTube
     * link; everything else, other videos included, a ButtonFragment.
     */
    @Override
    public Fragment getItem(int position) {
        TabItem tab = tabs.get(position);
        if (tab.getType().equals("list")) {
            return ListFragment.newInstance(tab, listener);
        } else if (tab.getType().equals("rss")) {
            return RssFragment.newInstance(tab);
        } else if (tab.getType().equals("gallery")) {
            return GalleryFragment.newInstance(tab);
        } else if (tab.getType().equals("video")) {
            try {
                // The tab's value is the id of the video to play.
                Video video = HelperFactory.getHelper().getVideoDao().getVideo(tab.getValue());
                // A missing video, a link that is not a YouTube one, or a database error all fall
                // through to ButtonFragment.
                if (video != null && VideoUtils.isYoutubeLink(video.getValue())) {
                    return VideoFragment.newInstance(tab);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return ButtonFragment.newInstance(tab);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The name is a text row, and its getText is the label on the tab.
        return tabs.get(position).getName().getText();
    }
}
