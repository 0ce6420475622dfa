/*
 * Shows a vertical list of tab items, taken either from the database for a Screen or from a parent
 * TabItem's own child items, with a styled description header when built from a Screen. Whichever
 * of screen or tab is set decides both the header and where the list comes from, and screen is
 * checked first everywhere. Taps come back through onItemClick, which dispatches on the item's
 * type string to the host listener, an external viewer, or one of the app's web or player
 * activities. The id of the shown object is saved under one bundle key and looked up again on
 * restore.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.fragmets;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralberel.mult.skins.for_.minecraft.tae.R;
import com.ralberel.mult.skins.for_.minecraft.tae.activities.MediaPlayerActivity;
import com.ralberel.mult.skins.for_.minecraft.tae.activities.VideoPlayerActivity;
import com.ralberel.mult.skins.for_.minecraft.tae.activities.WebActivity;
import com.ralberel.mult.skins.for_.minecraft.tae.activities.YoutubePlayerActivity;
import com.ralberel.mult.skins.for_.minecraft.tae.adapters.ScreenListAdaper;
import com.ralberel.mult.skins.for_.minecraft.tae.db.factory.HelperFactory;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.elements.TabItem;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.items.Video;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.options.TextOptions;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.screens.Screen;
import com.ralberel.mult.skins.for_.minecraft.tae.interfaces.FragmentListener;
import com.ralberel.mult.skins.for_.minecraft.tae.utils.VideoUtils;
import com.ralberel.mult.skins.for_.minecraft.tae.widgets.DividerItemDecoration;

import java.sql.SQLException;
import java.util.List;

public class ListFragment extends Fragment implements ScreenListAdaper.OnItemClickListener {
    /**
     * Bundle key for the id of the shown Screen or TabItem; one key serves both because only one
     * of them is saved.
     */
    private static final String TAG_TAB_ID = "tabId";
    private TabItem tab;
    /**
     * When non-null this fragment shows a Screen, and screen takes precedence over tab when
     * saving, building the header and building the list.
     */
    private Screen screen = null;
    /**
     * Receives navigation requests from onItemClick; onCreateView replaces it with the host
     * activity when that activity implements the interface.
     */
    private FragmentListener listener;

    public ListFragment() {
    }

    /**
     * The constructors with arguments serve newInstance only; a fragment rebuilt by the system
     * goes through the empty one and must recover its data from the saved bundle.
     */
    @SuppressLint("ValidFragment")
    public ListFragment(TabItem tab, FragmentListener listener) {
        this.tab = tab;
        this.listener = listener;
    }

    @SuppressLint("ValidFragment")
    public ListFragment(Screen screen, FragmentListener listener) {
        this.screen = screen;
        this.listener = listener;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Screen is saved in preference to tab, so a fragment holding both restores from the
        // screen's id.
        if (screen != null)
            outState.putString(TAG_TAB_ID, screen.getScreenId());
        else if (tab != null)
            outState.putString(TAG_TAB_ID, tab.getIdTabItem());
    }

    public static ListFragment newInstance(Screen screen, FragmentListener listener) {
        return new ListFragment(screen, listener);
    }

    public static ListFragment newInstance(TabItem tab, FragmentListener listener) {
        return new ListFragment(tab, listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only fragments without a tab are retained, which keeps screen without a database lookup;
        // since this runs before onCreateView restores anything, a fragment rebuilt through the
        // empty constructor is retained too.
        if (tab == null)
            setRetainInstance(true); //Save Instance when rotation
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        super.onCreateView(inflater, viewGroup, savedInstanceState);
        // The listener is the host activity, which a rotation replaces and a restore leaves unset.
        if (getActivity() instanceof FragmentListener)
            listener = (FragmentListener) getActivity();
        if (savedInstanceState != null) {
            String ID = savedInstanceState.getString(TAG_TAB_ID);
            // A retained fragment still has its screen, so the lookups run only for a rebuilt
            // instance; both use the same saved id, and screen is checked first below.
            if (screen == null) {
                try {
                    screen = HelperFactory.getHelper().getScreenDao().getScreen(ID);
                    tab = HelperFactory.getHelper().getTabItemDao().getTab(ID);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        View view = inflater.inflate(R.layout.screen_layout_list, null);
        TextView description = (TextView) view.findViewById(R.id.textDescription);
        // Set text description
        if (screen != null) {
            try {
                initText(description, screen.getTextDescription());
                // The background needs both a type, "image" or "color", and a non-empty value; any
                // other type keeps the layout's default background.
                if (!TextUtils.isEmpty(screen.getTypeBgDescription())) {
                    // Set background image
                    if (screen.getTypeBgDescription().equals("image")) {
                        if (!TextUtils.isEmpty(screen.getValueBgDescription())) {
                            description.setBackgroundResource(getBackgroundID(
                                    screen.getValueBgDescription()));
                        }
                    }
                    // Set background color
                    else if (screen.getTypeBgDescription().equals("color")) {
                        if (!TextUtils.isEmpty(screen.getValueBgDescription())) {
                            // The value goes through Color.parseColor, so it must be in a form
                            // that method accepts, such as "#RRGGBB" or "#AARRGGBB".
                            description.setBackgroundColor(Color.parseColor(
                                    screen.getValueBgDescription()));
                        }
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // Set list view item
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.screenRecyclerView);
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration(
                        getActivity(),
                        DividerItemDecoration.VERTICAL, 25)
        );
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // A Screen-backed list reads the screen's tabs from the database each time the view is
        // built; a tab-backed list uses the tab's own child items.
        if (screen != null) {
            try {
                List<TabItem> items = HelperFactory.getHelper().getTabItemDao()
                        .getTabsFromScreen(screen.getId());
                mRecyclerView.setAdapter(new ScreenListAdaper(getActivity(), items, this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tab != null) {
            try {
                List<TabItem> items = tab.getItems();
                mRecyclerView.setAdapter(new ScreenListAdaper(getActivity(), items, this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    /**
     * Looks up a mipmap drawable by name in this app's package; getIdentifier returns 0 when
     * nothing matches, and setBackgroundResource treats 0 as no background.
     */
    private int getBackgroundID(String name) {
        return getResources().getIdentifier(name, "mipmap", getActivity().getPackageName());
    }

    private static String SONG_ID = "SONG_ID";

    /**
     * Hides the view when there are no options; otherwise shows it, sets the text from the
     * options' text record, and applies a color and an asset font only when those strings are
     * non-empty.
     */
    private void initText(TextView text, TextOptions options) throws SQLException {
        if (options == null) {
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
            // Set text
            text.setText(options.getText().getText());
            // Initialize text Color
            if (!TextUtils.isEmpty(options.getColor())) {
                text.setTextColor(Color.parseColor(options.getColor()));
            }
            // Initialize font style
            if (!TextUtils.isEmpty(options.getFont())) {
                Typeface myTypeface = Typeface.createFromAsset(
                        getActivity().getAssets(), options.getFont());
                text.setTypeface(myTypeface);
            }
        }
    }

    /**
     * The item's value carries the payload for every type: a feed address, a web address, HTML
     * content, a video record id, a track id or a target page id. Unknown types fall through to
     * page navigation.
     */
    @Override
    public void onItemClick(TabItem item) {
        // Rss item
        if (item.getType().equals("rss")) {
            // The page argument is empty here; the feed address travels as the fourth argument,
            // with "rss" as the third.
            listener.changeFragment("", true, "rss", item.getValue());
        }
        // URL item
        else if (item.getType().equals("url")) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(item.getValue()));
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        // HTML item
        else if (item.getType().equals("html")) {
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("html", item.getValue());
            startActivity(intent);
        }
        // Video item
        else if (item.getType().equals("video")) {
            try {
                // The value is a video record id, and the record's own value picks the player: a
                // YouTube link goes to the YouTube player and anything else to the plain video
                // player. A failed lookup is only logged.
                Video video = HelperFactory.getHelper().getVideoDao().getVideo(item.getValue());
                if (VideoUtils.isYoutubeLink(video.getValue())) {
                    Intent intent = new Intent(getActivity(), YoutubePlayerActivity.class);
                    intent.putExtra("youtubeID", video.getValue());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                    intent.putExtra("videoLink", video.getValue());
                    startActivity(intent);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        //Audio item
        else if (item.getType().equals("audio") || item.getType().equals("music")) {
            Intent intent = new Intent(getActivity(), MediaPlayerActivity.class);
            intent.putExtra(SONG_ID, item.getValue());
            getActivity().startActivity(intent);
        }
        // Just page item
        else {
            listener.changeFragment(item.getValue(), true, "", "");
        }

    }
}
