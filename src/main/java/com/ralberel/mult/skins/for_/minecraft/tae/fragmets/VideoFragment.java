/*
 * Shows one tab's video as a YouTube thumbnail with its title and description, and opens a player
 * activity when the thumbnail or the play button is tapped. onCreateView reads the Video row keyed
 * by the tab's value and fills the inflated video layout through initVideo and initText. It then
 * applies the tab's background image or color. The tab comes from the constructor; when the system
 * re-creates the fragment with the empty constructor, it is fetched from the database by the ID
 * that onSaveInstanceState stored. Thumbnails load through the shared image loader, and the play
 * button appears only once a thumbnail has loaded.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.fragmets;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralberel.mult.skins.for_.minecraft.tae.R;
import com.ralberel.mult.skins.for_.minecraft.tae.activities.YoutubePlayerActivity;
import com.ralberel.mult.skins.for_.minecraft.tae.db.factory.HelperFactory;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.elements.TabItem;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.items.Video;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.options.TextOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.sql.SQLException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoFragment extends Fragment {

    private TabItem tab = null;
    private String url;
    /**
     * Thumbnails are cached in memory and on disk and decoded as RGB_565 (two bytes per pixel, no
     * alpha); the YouTube drawable is shown when the URL is empty.
     */
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .showImageForEmptyUri(R.drawable.youtube)
            .build();

    private static final String TAG_TAB_ID = "tabId";

    /**
     * The system uses this constructor when it re-creates the fragment; tab is then null until
     * onCreateView reloads it.
     */
    public VideoFragment() {
    }

    @SuppressLint("ValidFragment")
    public VideoFragment(TabItem tab) {
        this.tab = tab;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the tab's ID is saved; onCreateView uses it to fetch the full TabItem again.
        outState.putString(TAG_TAB_ID, tab.getIdTabItem());
    }

    public static VideoFragment newInstance(TabItem tab) {
        return new VideoFragment(tab);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Restores the tab only when the fragment was re-created without one, so a tab passed to
        // the constructor is kept. An SQLException is printed and leaves tab null.
        if (savedInstanceState != null && tab == null) {
            String tabID = savedInstanceState.getString(TAG_TAB_ID);

            try {
                tab = HelperFactory.getHelper().getTabItemDao().getTab(tabID);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.video_layout_fragment, null);
        try {
            View videoView = inflater.inflate(R.layout.video_layout, null);
            // The tab's value is the key of its Video row. Any exception here, including a failed
            // lookup, is printed, and the rest of the layout is still built.
            Video video = HelperFactory.getHelper().getVideoDao().getVideo(tab.getValue());
            // If the video is missing or has an empty value, initVideo is skipped, but the video
            // layout is still added with its default content.
            if (video!=null && !TextUtils.isEmpty(video.getValue())){
                initVideo(videoView, video);
            }
            view.addView(videoView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // typeBg picks the background. "image" looks up a mipmap by the name in valueBg, and
        // "color" parses valueBg with Color.parseColor (for example "#336699"). Any other value
        // keeps the default background.
        if (!TextUtils.isEmpty(tab.getTypeBg())) {
            if (tab.getTypeBg().equals("image")) {
                if (!TextUtils.isEmpty(tab.getValueBg()))
                    view.setBackgroundResource(getBackgroundID(tab.getValueBg()));
            } else if (tab.getTypeBg().equals("color")) {
                if (!TextUtils.isEmpty(tab.getValueBg()))
                    view.setBackgroundColor(Color.parseColor(tab.getValueBg()));
            }
        }
        return view;
    }

    private int getBackgroundID(String name) {
        // Returns 0 when the app's package has no mipmap with that name.
        return getActivity().getResources().getIdentifier(name, "mipmap", getActivity().getPackageName());
    }

    private String getYoutubeID(String ytUrl) {
        String vId = null;
        Pattern pattern = Pattern
                .compile(".*(?:youtu.be\\/|v\\/|u\\/\\w\\/|embed\\/|watch\\?v=)([^#\\&\\?]*).*");
        Matcher matcher = pattern.matcher(ytUrl);
        if (matcher.matches()) {
            vId = matcher.group(1);
        }
        return vId;
    }

    private String getYouTubeImage(String ytUrl) {
        // Builds the high-quality thumbnail address for the extracted ID.
        return "http://img.youtube.com/vi/" + getYoutubeID(ytUrl) + "/hqdefault.jpg";
    }

    private void initVideo(View view, Video video) throws SQLException {
        final ImageView play = (ImageView) view.findViewById(R.id.youtubePlay);
        ImageView icon = (ImageView) view.findViewById(R.id.youtubeIcon);
        ImageLoader.getInstance().displayImage(getYouTubeImage(video.getValue()), icon, imageOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // The play overlay stays hidden if loading fails or is cancelled, because those
                // callbacks do nothing.
                play.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });

        initText((TextView) view.findViewById(R.id.videoTitle), video.getTitle());
        initText((TextView) view.findViewById(R.id.videoDescription), video.getDescription());
        url = video.getValue();
        // Both views pass the stored video value as it is, not the ID extracted above.
        play.setOnClickListener(new YouTubeClick(video.getValue()));
        icon.setOnClickListener(new YouTubeClick(video.getValue()));
    }

    private class YouTubeClick implements View.OnClickListener{

        private final String id;

        public YouTubeClick(String id) {
            this.id = id;
        }

        @Override
        public void onClick(View v) {
            // Each tap starts a new YoutubePlayerActivity from the hosting activity and puts the
            // value in the "youtubeID" extra.
            Intent intent = new Intent(getActivity(), YoutubePlayerActivity.class);
            intent.putExtra("youtubeID", id);
            startActivity(intent);
        }
    }

    private void initText(TextView text, TextOptions options) throws SQLException{
        // A missing TextOptions hides the view instead of showing empty text.
        if (options == null) {
            text.setVisibility(View.GONE);
        } else {
            text.setText(options.getText().getText());
            if (!TextUtils.isEmpty(options.getColor())) {
                text.setTextColor(Color.parseColor(options.getColor()));
            }
            if (!TextUtils.isEmpty(options.getFont())) {
                // The font value is an asset path, and the typeface is loaded from assets again on
                // every call.
                Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), options.getFont());
                text.setTypeface(myTypeface);
            }
        }
    }

}
