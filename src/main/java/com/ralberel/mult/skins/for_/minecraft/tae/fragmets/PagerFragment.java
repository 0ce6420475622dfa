/*
 * Shows the tabs of one screen as swipeable pages with a tab strip. It loads the screen's TabItems
 * from the database by screenID and hands them, together with the listener, to ScreenTabAdapter.
 * The id is kept by retaining the instance and is also written to the saved state, so a rebuilt
 * fragment can reload the same tabs.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.fragmets;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralberel.mult.skins.for_.minecraft.tae.R;
import com.ralberel.mult.skins.for_.minecraft.tae.adapters.ScreenTabAdapter;
import com.ralberel.mult.skins.for_.minecraft.tae.db.factory.HelperFactory;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.elements.TabItem;
import com.ralberel.mult.skins.for_.minecraft.tae.interfaces.FragmentListener;

import java.sql.SQLException;
import java.util.List;

public class PagerFragment extends Fragment {
    private static final String TAG_TAB_ID = "tabId";

    /**
     * Stays 0 when the fragment is built through the empty constructor and no saved state exists.
     */
    private int screenID = 0;
    private FragmentListener listener = null;

    public PagerFragment() {
    }

    @SuppressLint("ValidFragment")
    public PagerFragment(int screenID, FragmentListener listener) {
        this.screenID = screenID;
        this.listener = listener;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(TAG_TAB_ID, screenID);
    }

    public static PagerFragment newInstance(int screenID, FragmentListener listener) {
        return new PagerFragment(screenID, listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike in the list and feed fragments, retention here does not depend on any field.
        setRetainInstance(true); //Save Instance when rotation
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        super.onCreateView(inflater, viewGroup, savedInstanceState);
        if (savedInstanceState != null) {
            screenID = savedInstanceState.getInt(TAG_TAB_ID);
        }
        View view = inflater.inflate(R.layout.screen_layout_pager, null);
        ViewPager pager = (ViewPager) view.findViewById(R.id.screenPager);
        try {
            List<TabItem> tabs = HelperFactory.getHelper().getTabItemDao().getTabsFromScreen(screenID);
            // The child fragment manager owns the page fragments because they are nested inside
            // this one; setupWithViewPager then builds the tab strip from this adapter.
            pager.setAdapter(new ScreenTabAdapter(getChildFragmentManager(), tabs, listener));
            TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
            tabLayout.setupWithViewPager(pager);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return view;
    }
}
