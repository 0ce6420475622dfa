package com.ralberel.mult.skins.for_.minecraft.tae.fragmets;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.ralberel.mult.skins.for_.minecraft.tae.R;
import com.ralberel.mult.skins.for_.minecraft.tae.adapters.GalleryAdapter;
import com.ralberel.mult.skins.for_.minecraft.tae.db.factory.HelperFactory;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.elements.TabItem;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.items.Image;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.screens.Screen;
import com.ralberel.mult.skins.for_.minecraft.tae.widgets.TouchImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.sql.SQLException;
import java.util.List;

/**
 * Shows an image gallery for either a tab or a screen, with a preview image above the strip.
 */
public class GalleryFragment extends Fragment {

    private static final String TAG_TAB_ID = "tabId";
    private static final String TAG_IS_TAB = "isTab";

    /**
     * Set by the constructor and kept in the saved state, so a restored fragment keeps its mode.
     */
    private boolean isTab = false;
    private TabItem tab = null;
    private Screen screen = null;

    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .showImageForEmptyUri(R.drawable.youtube)
            .build();

    public GalleryFragment() {
    }

    @SuppressLint("ValidFragment")
    public GalleryFragment(TabItem tab) {


        this.tab = tab;
        isTab = true;
    }

    @SuppressLint("ValidFragment")
    public GalleryFragment(Screen screen) {
        this.screen = screen;
        isTab = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(TAG_IS_TAB, isTab);
        // Any failure, such as a null tab or screen, is swallowed and nothing is saved under the
        // key.
        try {
            if (isTab) {
                outState.putString(TAG_TAB_ID, tab.getIdTabItem());
            } else {
                outState.putString(TAG_TAB_ID, screen.getScreenId());
            }
        }catch (Exception e){

        }
    }



    public static GalleryFragment newInstance(TabItem tab) {
        return new GalleryFragment(tab);
    }

    public static GalleryFragment newInstance(Screen screen) {
        return new GalleryFragment(screen);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            isTab = savedInstanceState.getBoolean(TAG_IS_TAB);
        // Screen galleries keep their instance across configuration changes, so the screen field
        // survives rotation.
        if(!isTab) {
            setRetainInstance(true);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // One key holds either a tab id or a screen id, and isTab chooses which DAO it is resolved
        // against.
        if(savedInstanceState != null){
            String ID = savedInstanceState.getString(TAG_TAB_ID);
            if(isTab && tab == null){
                try {
                    tab = HelperFactory.getHelper().getTabItemDao().getTab(ID);
                }catch (SQLException e){
                    e.printStackTrace();
                }
            }else if(!isTab && screen == null){

                try {

                    screen = HelperFactory.getHelper().getScreenDao().getScreen(ID);

                }catch (SQLException e){
                    e.printStackTrace();
                }
            }
        }


        View view = inflater.inflate(R.layout.gallery_layout_fragment, null);

        // When neither tab nor screen could be restored, an empty view with no background is
        // returned.
        if(tab != null){
            try {
                List<Image> images = HelperFactory.getHelper().getImageDao().getImagesFromTab(tab.getId());

                // Empty or null lists skip initGallery, which would otherwise fail reading index
                // 0.
                if(images != null && images.size() > 0){
                    initGallery(view, images);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(tab.getTypeBg())){
                if( tab.getTypeBg().equals("image")){
                    if(!TextUtils.isEmpty(tab.getValueBg())) {
                        view.setBackgroundResource(getBackgroundID(tab.getValueBg()));
                    }

                }else if( tab.getTypeBg().equals("color")){
                    if(!TextUtils.isEmpty(tab.getValueBg())) {
                        view.setBackgroundColor(Color.parseColor(tab.getValueBg()));
                    }
                }
            }
        }else if(screen != null){
            try {
                List<Image> images = HelperFactory.getHelper().getImageDao().getImagesFromScreen(screen.getId());

                if(images != null && images.size() > 0){
                    initGallery(view, images);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(screen.getTypeBg())){
                if( screen.getTypeBg().equals("image")){
                    if(!TextUtils.isEmpty(screen.getValueBg())) {
                        view.setBackgroundResource(getBackgroundID(screen.getValueBg()));
                    }

                }else if( screen.getTypeBg().equals("color")){
                    if(!TextUtils.isEmpty(screen.getValueBg())) {
                        view.setBackgroundColor(Color.parseColor(screen.getValueBg()));
                    }
                }
            }
        }


        return view;
    }

    private int getBackgroundID(String name){
        return getActivity().getResources().getIdentifier(name, "mipmap", getActivity().getPackageName());
    }

    /**
     * Expects a non-empty list; the first image goes into the preview and a click swaps in the
     * chosen item.
     */
    private  void initGallery(View view, final List<Image> images){

        final TouchImageView image = (TouchImageView)view.findViewById(R.id.galleryPreview);
        // Names that are valid URLs load directly; anything else is treated as a drawable resource
        // name.
        if (URLUtil.isValidUrl(images.get(0).getName())){
            ImageLoader.getInstance().displayImage(images.get(0).getName(), image, imageOptions);
        }else{
            ImageLoader.getInstance().displayImage("drawable://"+ getImageID(images.get(0).getName()), image, imageOptions);
        }

        Gallery gallery = (Gallery)view.findViewById(R.id.gallery);

        gallery.setAdapter(new GalleryAdapter(getActivity(), images));
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (URLUtil.isValidUrl(images.get(position).getName())){
                    ImageLoader.getInstance().displayImage(images.get(position).getName(), image, imageOptions);
                }else{
                    ImageLoader.getInstance().displayImage("drawable://"+ getImageID(images.get(position).getName()), image, imageOptions);
                }
                // Resets the zoom so each newly chosen image starts unscaled.
                image.setZoom(1f);
            }
        });
    }

    private int getImageID(String name){
        return getResources().getIdentifier(name, "drawable", getActivity().getPackageName());
    }


}
