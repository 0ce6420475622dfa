package com.ralberel.mult.skins.for_.minecraft.tae.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralberel.mult.skins.for_.minecraft.tae.R;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.items.Image;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Thumbnails for a Gallery strip; an image's name is a URL or the name of a drawable.
 */
public class GalleryAdapter extends BaseAdapter {

    private final Context context;
    private final List<Image> images;

    public GalleryAdapter(Context context, List<Image> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so these rows have no stable ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // gallery_item's root must be an ImageView for this cast to hold, because recycled views
        // come from the same layout.
        ImageView view = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.gallery_item, parent, false));
        String name = images.get(position).getName();
        if (URLUtil.isValidUrl(name)) {
            ImageLoader.getInstance().displayImage(name, view);
        } else {
            ImageLoader.getInstance().displayImage("drawable://"
                    + context.getResources().getIdentifier(name, "drawable", context.getPackageName()), view);
        }
        return view;
    }
}
