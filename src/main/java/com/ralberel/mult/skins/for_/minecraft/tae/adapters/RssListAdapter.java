/*
 * Backs a list of parsed RSS entries, filling each rss_row with the entry's title and publication
 * date and reusing rows through convertView.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralberel.mult.skins.for_.minecraft.tae.R;
import com.ralberel.mult.skins.for_.minecraft.tae.models.rss.RSSEntry;

import java.util.List;

/**
 * Lists RSS entries, one row each with the entry's title and date.
 */
public class RssListAdapter extends BaseAdapter {

    private List<RSSEntry> ressList;
    private Context context;

    public RssListAdapter(List<RSSEntry> ressList, Context context) {
        this.ressList = ressList;
        this.context = context;
    }

    /**
     * Replaces the list without any notification; notifyDataSetChanged must follow for the list to
     * redraw.
     */
    public void setRessList(List<RSSEntry> ressList) {
        this.ressList = ressList;
    }

    @Override
    public int getCount() {
        return ressList.size();
    }

    @Override
    public RSSEntry getItem(int position) {
        return ressList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is given; a recycled row has both texts overwritten
        // below.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.rss_row, parent, false);
        RSSEntry entry = getItem(position);
        ((TextView) convertView.findViewById(R.id.rssTitle)).setText(entry.getTitle());
        ((TextView) convertView.findViewById(R.id.rssDate)).setText(entry.getPubDate());
        return convertView;
    }
}
