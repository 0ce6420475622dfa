/*
 * Shows an RSS feed in a pull-to-refresh list, taking the feed address from a TabItem's value or
 * from a plain URL. Loading is started through RssAsyncTask, which calls back into this fragment:
 * onLoadFinished fills the adapter and onConnectionInternet shows the retry message. Three views
 * swap visibility as states: the progress bar while loading, the refresh layout with its list once
 * loaded, and the message when offline. Tapping the message or pulling down retries, and tapping
 * an entry opens its link in an external viewer.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.fragmets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralberel.mult.skins.for_.minecraft.tae.R;
import com.ralberel.mult.skins.for_.minecraft.tae.adapters.RssListAdapter;
import com.ralberel.mult.skins.for_.minecraft.tae.db.factory.HelperFactory;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.elements.TabItem;
import com.ralberel.mult.skins.for_.minecraft.tae.interfaces.IAsyncTask;
import com.ralberel.mult.skins.for_.minecraft.tae.models.rss.RSSEntry;
import com.ralberel.mult.skins.for_.minecraft.tae.utils.RSSParser;
import com.ralberel.mult.skins.for_.minecraft.tae.utils.RssAsyncTask;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RssFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, IAsyncTask {

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private static final String TAG_TAB_ID = "tabId";
    /**
     * When set, its value is the feed address and its background settings style the root view;
     * only its id is saved, and it is looked up again on restore.
     */
    private TabItem tab;
    private List<RSSEntry> result;
    /**
     * Used as the feed address only when tab is null. It is not saved to the bundle, so in that
     * case the instance is retained to keep it across rotation.
     */
    private String url;
    private static RSSParser parser;
    private RssListAdapter arrayAdapter;
    private TextView message;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tab != null)
            outState.putString(TAG_TAB_ID, tab.getIdTabItem());

    }

    public RssFragment() {
        result = new ArrayList<>();
    }

    @SuppressLint("ValidFragment")
    public RssFragment(TabItem tab) {
        this.tab = tab;
        result = new ArrayList<>();
    }

    @SuppressLint("ValidFragment")
    public RssFragment(String url) {
        this.url = url;
        result = new ArrayList<>();
    }

    public static RssFragment newInstance(TabItem tab) {
        RssFragment rssFragment = new RssFragment(tab);
        try {
            parser = new RSSParser();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rssFragment;
    }

    public static RssFragment newInstance(String url) {
        RssFragment rssFragment = new RssFragment(url);
        try {
            parser = new RSSParser();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rssFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before onCreateView restores tab, so a fragment rebuilt through the empty
        // constructor is retained as well.
        if (tab == null)
            setRetainInstance(true); //Save Instance when rotation
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A retained fragment keeps its tab, so only a rebuilt one reads the saved id back.
        if (savedInstanceState != null && tab == null) {
            String tabID = savedInstanceState.getString(TAG_TAB_ID);
            try {
                tab = HelperFactory.getHelper().getTabItemDao().getTab(tabID);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        View view = inflater.inflate(R.layout.rss_refresh_layout, null);
        message = (TextView) view.findViewById(R.id.Message);
        // The message doubles as a retry button. It reacts only when a network is available, and
        // it switches to the loading state before starting the task.
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOnline(getActivity())) {
                    message.setVisibility(View.GONE);
                    progress.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    try {
                        parseFeed();
                    } catch (final Exception e) {
                        Log.e("RSSimple", "Exception: " + e.getMessage());
                    }
                }
            }
        });
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorScheme(R.color.blue, R.color.green, R.color.yellow, R.color.red);
        progress = (ProgressBar) view.findViewById(R.id.progressBar);
        listView = (ListView) view.findViewById(android.R.id.list);
        listView.setTextFilterEnabled(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item_url = ((RSSEntry) parent.getItemAtPosition(position)).getLink();
                // An entry without a link, or with one that no app opens, does nothing.
                if (TextUtils.isEmpty(item_url))
                    return;
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(item_url));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        // The adapter starts empty and is filled in place by onLoadFinished, so it must exist
        // before any load starts.
        arrayAdapter = new RssListAdapter(new ArrayList<RSSEntry>(), getActivity());
        listView.setAdapter(arrayAdapter);
        // When offline at creation, only the message is shown; with the refresh layout hidden,
        // tapping the message is the only way to retry.
        if (!isOnline(getActivity())) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            message.setVisibility(View.VISIBLE);
            view.findViewById(R.id.progressBar).setVisibility(View.GONE);
        } else {
            try {
                parseFeed();
            } catch (final Exception e) {
                Log.e("RSSimple", "Exception: " + e.getMessage());
            }
        }
        // Background styling follows the same "image" or "color" rule as the list header, but it
        // applies to the whole root view and only for tab-backed feeds.
        if (tab != null && !TextUtils.isEmpty(tab.getTypeBg())) {
            // Set background image
            if (tab.getTypeBg().equals("image")) {
                if (!TextUtils.isEmpty(tab.getValueBg())) {
                    view.setBackgroundResource(getBackgroundID(
                            tab.getValueBg()));
                }
            }
            // Set background color
            else if (tab.getTypeBg().equals("color")) {
                if (!TextUtils.isEmpty(tab.getValueBg())) {
                    view.setBackgroundColor(Color.parseColor(
                            tab.getValueBg()));
                }
            }
        }
        return view;
    }

    private int getBackgroundID(String name) {
        return getActivity().getResources().getIdentifier(name, "mipmap", getActivity().getPackageName());
    }

    /**
     * The tab's value is read on every call, so a tab-backed feed uses it over url; each call
     * builds a new task with this fragment as its callback.
     */
    private void parseFeed() throws Exception {
        if (tab != null)
            url = tab.getValue();
        RssAsyncTask rssAsyncTask = new RssAsyncTask(url, this, getActivity());
        try {
            rssAsyncTask.execute();
        } catch (Exception e) {
            System.out.println();
        }
    }

    private ListView listView;
    private ProgressBar progress;

    @Override
    public void onRefresh() {
        // The list stays hidden with the spinner showing until onLoadFinished makes it visible
        // again, or onConnectionInternet shows the message.
        mSwipeRefreshLayout.setRefreshing(true);
        if (isOnline(getActivity())) {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            message.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
            try {
                parseFeed();
            } catch (final Exception e) {
                Log.e("RSSimple", "Exception: " + e.getMessage());
            }
        } else {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            message.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
        }
        // Clears the pull indicator before returning; from here on the progress bar alone shows
        // loading.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onConnectionInternet() {
        message.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFinished(List<RSSEntry> rssEntryList) {
        arrayAdapter.setRessList(rssEntryList);
        arrayAdapter.notifyDataSetChanged();
        progress.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A network that is still connecting counts as online; with no active network the info is null
     * and the result is false.
     */
    private boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
