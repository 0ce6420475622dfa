/*
 * Binds TabItem rows into a RecyclerView, using screen_list_item views cached in ViewHolder. Each
 * bind resolves the icon by drawable name and fills the title from the item's TextOptions, falling
 * back to its name. It shows or hides the description and attaches a click that passes the bound
 * item to the OnItemClickListener given at construction. The title and description getters declare
 * SQLException, so those reads sit in a catch that only logs.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralberel.mult.skins.for_.minecraft.tae.R;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.elements.TabItem;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.options.TextOptions;

import java.sql.SQLException;
import java.util.List;

/**
 * One row per item: icon, title and description; a tap hands the item to the listener.
 */
public class ScreenListAdaper extends RecyclerView.Adapter<ScreenListAdaper.ViewHolder> {

    private final Context context;
    private final List<TabItem> items;
    /**
     * Gets the tapped row's TabItem and is called without a null check.
     */
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(TabItem item);
    }

    public ScreenListAdaper(Context context, List<TabItem> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.screen_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TabItem item = items.get(position);
        // The icon is a drawable name; an unset or unknown name hides the icon.
        int icon = TextUtils.isEmpty(item.getIcon()) ? 0
                : context.getResources().getIdentifier(item.getIcon(), "drawable", context.getPackageName());
        // setImageResource(0) clears any image left from a recycled row before the view is hidden.
        holder.icon.setImageResource(icon);
        holder.icon.setVisibility(icon == 0 ? View.GONE : View.VISIBLE);
        try {
            TextOptions title = item.getTitle();
            // Without title options, the item's name text is shown.
            if (title != null) {
                setText(holder.title, title);
            } else {
                holder.title.setText(item.getName().getText());
            }
            TextOptions description = item.getDescription();
            // Visibility is set on every bind, so a recycled row that showed a description does
            // not keep it.
            holder.description.setVisibility(description == null ? View.GONE : View.VISIBLE);
            if (description != null) {
                setText(holder.description, description);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // A new listener is set on each bind, replacing the one left from the holder's earlier
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
    }

    /**
     * Shows the options' text, in its colour when it has one.
     */
    private void setText(TextView view, TextOptions options) {
        view.setText(options.getText().getText());
        // The colour goes to Color.parseColor; an empty colour leaves the view's current colour as
        // it is.
        if (!TextUtils.isEmpty(options.getColor())) {
            view.setTextColor(Color.parseColor(options.getColor()));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView description;

        ViewHolder(View itemView) {
            super(itemView);
            // The three views are looked up once per holder, not once per bind.
            icon = (ImageView) itemView.findViewById(R.id.itemIcon);
            title = (TextView) itemView.findViewById(R.id.itemTitle);
            description = (TextView) itemView.findViewById(R.id.itemDescription);
        }
    }
}
