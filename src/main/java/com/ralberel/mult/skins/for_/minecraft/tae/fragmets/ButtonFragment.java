package com.ralberel.mult.skins.for_.minecraft.tae.fragmets;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralberel.mult.skins.for_.minecraft.tae.R;
import com.ralberel.mult.skins.for_.minecraft.tae.activities.MediaPlayerActivity;
import com.ralberel.mult.skins.for_.minecraft.tae.activities.VideoPlayerActivity;
import com.ralberel.mult.skins.for_.minecraft.tae.activities.WebActivity;
import com.ralberel.mult.skins.for_.minecraft.tae.db.factory.HelperFactory;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.elements.TabItem;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.items.Sound;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.items.Video;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.options.ButtonStyle;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.sql.SQLException;

/**
 * Shows a single button for a tab, chosen by the tab's type, with optional style and background
 * taken from the database.
 */
public class ButtonFragment extends Fragment {

    private static final String TAG_TAB_ID = "tabId";

    private static String SONG_ID = "SONG_ID";
    private TabItem tab = null;

    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .showImageForEmptyUri(R.drawable.youtube)
            .build();

    public ButtonFragment() {

    }
    /**
     * Non-default constructor; after the system recreates the fragment this field stays null and
     * onCreateView reloads the tab from the saved id.
     */
    @SuppressLint("ValidFragment")
    public ButtonFragment(TabItem tab){
        this.tab = tab;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the tab id is saved; a null tab here throws, so the fragment must have been built
        // with a tab.
        outState.putString(TAG_TAB_ID, tab.getIdTabItem());
    }

    public static ButtonFragment newInstance(TabItem tab) {
        return new ButtonFragment(tab);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // A tab still held by the instance takes priority; the saved id is only used once the tab
        // has been lost.
        if(savedInstanceState != null && tab == null){
            String tabID = savedInstanceState.getString(TAG_TAB_ID);
              try {
                  tab = HelperFactory.getHelper().getTabItemDao().getTab(tabID);
              }catch (SQLException e){
                  e.printStackTrace();
              }
        }

        View view = inflater.inflate(R.layout.button_layout_fragment, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.buttonLayout);

        try {
            initTab(layout, tab);
        }catch (SQLException e){
            e.printStackTrace();
        }

        // The tab is dereferenced without a null check, so a failed reload in the block above ends
        // in a NullPointerException here.
        if (!TextUtils.isEmpty(tab.getTypeBg())){
            if( tab.getTypeBg().equals("image")){
                if(!TextUtils.isEmpty(tab.getValueBg())) {
                    view.setBackgroundResource(getBackgroundID(tab.getValueBg()));
                }

            }else if( tab.getTypeBg().equals("color")){
                if(!TextUtils.isEmpty(tab.getValueBg())) {
                    // Color.parseColor accepts forms such as "#RRGGBB" and throws
                    // IllegalArgumentException for anything else.
                    view.setBackgroundColor(Color.parseColor(tab.getValueBg()));
                }
            }
        }
        return view;
    }

    /**
     * Looks the name up as a mipmap resource; getIdentifier returns 0 when no such resource
     * exists.
     */
    private int getBackgroundID(String name){
        return getActivity().getResources().getIdentifier(name, "mipmap", getActivity().getPackageName());
    }



    /**
     * Types other than audio, html, url and video leave the layout empty; a null type throws.
     */
    private void initTab(LinearLayout layout, final TabItem tab) throws SQLException{

        if(tab.getType().equals("audio")){
            layout.addView(addMusicButton(tab));
        }else if(tab.getType().equals("html")){
            layout.addView(addWebButton(tab));
        }else if(tab.getType().equals("url")){
            layout.addView(addUrlButton(tab));
        }else if(tab.getType().equals("video")){
            layout.addView(addVideoButton(tab));
        }
    }

    private View addUrlButton(final TabItem tab) throws SQLException{
        View button = View.inflate(getActivity(), R.layout.empty_button, null);
        final TextView text = (TextView)button.findViewById(R.id.textButton);
        text.setText("Open " + tab.getValue());
        // The stored value is used directly as the URI; when no app can open it, nothing happens.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(tab.getValue()));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Margins are raw pixels, not dp, so their on-screen size depends on screen density.
        layoutParams.setMargins(48, 16, 48, 16);
        button.setLayoutParams(layoutParams);

        final ImageView iconRight = (ImageView)button.findViewById(R.id.iconButtonRight);
        final ImageView iconLeft = (ImageView)button.findViewById(R.id.iconButtonLeft);
        iconLeft.setImageResource(R.drawable.http_icon);
        iconRight.setImageResource(R.drawable.http_icon);

        // A style id is handled by setStyle; without one, only the left icon is shown.
        if(!TextUtils.isEmpty(tab.getStyle())){
            setStyle(button, tab);
        }else{
            button.findViewById(R.id.iconButtonLeft).setVisibility(View.VISIBLE);
        }
        return  button;
    }

    private View addWebButton(final TabItem tab) throws SQLException{
        View button = View.inflate(getActivity(), R.layout.empty_button, null);
        final TextView text = (TextView)button.findViewById(R.id.textButton);
        text.setText("Open "+tab.getValue());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                // Passes the tab value under the "html" key; WebActivity decides how to read it.
                intent.putExtra("html", tab.getValue());
                getActivity().startActivity(intent);
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.setMargins(48, 16, 48, 16);
        button.setLayoutParams(layoutParams);

        final ImageView iconRight = (ImageView)button.findViewById(R.id.iconButtonRight);
        final ImageView iconLeft = (ImageView)button.findViewById(R.id.iconButtonLeft);
        iconLeft.setImageResource(R.drawable.html_icon);
        iconRight.setImageResource(R.drawable.html_icon);

        if(!TextUtils.isEmpty(tab.getStyle())){
            setStyle(button, tab);
        }else{
            button.findViewById(R.id.iconButtonLeft).setVisibility(View.VISIBLE);
        }
        return  button;
    }

    private View addVideoButton(final TabItem tab) throws SQLException{
        View button = View.inflate(getActivity(), R.layout.empty_button, null);
        final TextView text = (TextView)button.findViewById(R.id.textButton);
        // The tab value holds a video id; a missing row gives an inert button with a notice.
        final Video video = HelperFactory.getHelper().getVideoDao().getVideo(tab.getValue());
        if(video == null){
            text.setText("I can't play this video");
        }else {
            // Falls back to the raw video value when no title text is set.
            if(video.getTitle() != null && !TextUtils.isEmpty(video.getTitle().getText().getText())){
                text.setText("Play " + video.getTitle().getText().getText());
            }else{
                text.setText("Play " + video.getValue());
            }

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                    intent.putExtra("videoLink", video.getValue());
                    startActivity(intent);
                }
            });
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.setMargins(48, 16, 48, 16);
        button.setLayoutParams(layoutParams);

        final ImageView iconRight = (ImageView)button.findViewById(R.id.iconButtonRight);
        final ImageView iconLeft = (ImageView)button.findViewById(R.id.iconButtonLeft);
        iconLeft.setImageResource(R.drawable.video_icon);
        iconRight.setImageResource(R.drawable.video_icon);

        if(!TextUtils.isEmpty(tab.getStyle())){
            setStyle(button, tab);
        }else{
            button.findViewById(R.id.iconButtonLeft).setVisibility(View.VISIBLE);
        }

        return  button;
    }

    private View addMusicButton(final TabItem tab) throws SQLException{
        View button = View.inflate(getActivity(), R.layout.empty_button, null);
        // The tab value holds a sound id; a missing row gives an inert button with a notice
        // instead of throwing.
        final Sound sound = HelperFactory.getHelper().getSoundDao().getSound(tab.getValue());
        if(sound == null){
            ((TextView)button.findViewById(R.id.textButton)).setText("I can't play this song");
        }else {
            ((TextView)button.findViewById(R.id.textButton)).setText("Play "+sound.getTitle());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MediaPlayerActivity.class);
                    // The tab value is passed, not the loaded sound, so the player looks the song
                    // up again by that id.
                    intent.putExtra(SONG_ID, tab.getValue());
                    getActivity().startActivity(intent);
                }
            });
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.setMargins(48, 16, 48, 16);
        button.setLayoutParams(layoutParams);
        final ImageView iconRight = (ImageView)button.findViewById(R.id.iconButtonRight);
        final ImageView iconLeft = (ImageView)button.findViewById(R.id.iconButtonLeft);
        iconLeft.setImageResource(R.drawable.music_icon);
        iconRight.setImageResource(R.drawable.music_icon);

        if(!TextUtils.isEmpty(tab.getStyle())){
            setStyle(button, tab);
        }else{
            button.findViewById(R.id.iconButtonLeft).setVisibility(View.VISIBLE);
        }
        return  button;
    }


    /**
     * Applies a ButtonStyle row to a button; every attribute is optional and an unknown style id
     * changes nothing.
     */
    private void setStyle(View button, TabItem tab)throws SQLException{
        final TextView text = (TextView)button.findViewById(R.id.textButton);

        final ButtonStyle style = HelperFactory.getHelper().getButtonStyleDao().getButtonStyle(tab.getStyle());
        if(style != null){

            if(!TextUtils.isEmpty(style.getFont())) {
                Typeface myTypeface = Typeface.createFromAsset( getActivity().getAssets(), style.getFont());
                text.setTypeface(myTypeface);
            }

            if(style.getText() != null && !TextUtils.isEmpty(style.getText().getText())){
                text.setText(style.getText().getText());
            }

            if(!TextUtils.isEmpty(style.getText_color())){
                text.setTextColor(Color.parseColor(style.getText_color()));
            }
            ImageView icon = null;
            if("right".equals(style.getPosition())){
                icon = (ImageView)button.findViewById(R.id.iconButtonRight);
                icon.setVisibility(View.VISIBLE);
            }else if(TextUtils.isEmpty(style.getPosition()) || style.getPosition().equals("left")){
                icon = (ImageView)button.findViewById(R.id.iconButtonLeft);
                icon.setVisibility(View.VISIBLE);
            }

            if(!TextUtils.isEmpty(style.getText_color())){
                text.setTextColor(Color.parseColor(style.getText_color()));
            }

            // The icon image is applied only when a position made one of the icons visible.
            if(icon != null && !TextUtils.isEmpty(style.getIcon())){

                ImageLoader.getInstance().displayImage("drawable://"+getImageID(style.getIcon()), icon, imageOptions);
            }

            // -1 marks an unset size or radius.
            if(style.getSize()!=-1){
                text.setTextSize(style.getSize());
            }

            if(!TextUtils.isEmpty(style.getBackground())){
                final GradientDrawable drawable = new GradientDrawable();

                if(style.getRadius()!=-1){
                    drawable.setCornerRadius(style.getRadius());
                }

                drawable.setColor(Color.parseColor(style.getBackground()));
                button.setBackgroundDrawable(drawable);
            }else if(style.getRadius()!=-1){
                final GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(style.getRadius());
                drawable.setColor(Color.parseColor("#ffffff"));
                button.setBackgroundDrawable(drawable);
            }
        }
    }

    private int getImageID(String name){
        return getResources().getIdentifier(name, "drawable", getActivity().getPackageName());
    }

}
