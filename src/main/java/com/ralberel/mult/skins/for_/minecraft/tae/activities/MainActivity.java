/*
 * Builds the navigation bar from the stored navigation items and swaps screen fragments into the
 * fragment container. Bar taps and the fragments' callbacks, which arrive through FragmentListener
 * and NavigationListener, all end in openScreen or changeFragment. Those two pick a fragment by
 * screen type or title and hand it to showFragment. The database helper must already be set, as
 * App.onCreate does, before onCreate runs. Screens opened from the bar replace the current
 * fragment with no back stack entry, while callers that pass backStack true get one, so Back
 * returns to the fragment that was replaced.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.activities;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ralberel.mult.skins.for_.minecraft.tae.R;
import com.ralberel.mult.skins.for_.minecraft.tae.db.factory.HelperFactory;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.elements.NavigationItem;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.options.TextOptions;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.screens.Screen;
import com.ralberel.mult.skins.for_.minecraft.tae.fragmets.GalleryFragment;
import com.ralberel.mult.skins.for_.minecraft.tae.fragmets.ListFragment;
import com.ralberel.mult.skins.for_.minecraft.tae.fragmets.PagerFragment;
import com.ralberel.mult.skins.for_.minecraft.tae.fragmets.RssFragment;
import com.ralberel.mult.skins.for_.minecraft.tae.interfaces.FragmentListener;
import com.ralberel.mult.skins.for_.minecraft.tae.interfaces.NavigationListener;
import com.ralberel.mult.skins.for_.minecraft.tae.utils.SDKUtils;
import com.ralberel.mult.skins.for_.minecraft.tae.utils.SecurityDialog;

import java.sql.SQLException;
import java.util.List;

/**
 * Launcher: a navigation bar with one button per navigation item above which the chosen screen's
 * fragment is shown. Opens the first item's screen at start.
 */
public class MainActivity extends FragmentActivity implements FragmentListener, NavigationListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        LinearLayout bar = (LinearLayout) findViewById(R.id.navigationBar);
        try {
            List<NavigationItem> items = HelperFactory.getHelper().getNavigationItemDao()
                    .getAllNavigationItems();
            for (NavigationItem item : items) {
                // Width 0 with weight 1 gives every button an equal share of the bar's width,
                // whatever the item count.
                bar.addView(createButton(item), new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            // A restored activity keeps the fragment it showed.
            if (savedInstanceState == null)
                openScreen(items.get(0).getScreen(), false);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Runs even when reading the navigation items fails, after whatever part of the bar was
        // built.
        SDKUtils.preloadFullscreenAd(this);
    }

    /**
     * A button with the item's title, its drawable above the title and its background colour.
     */
    private Button createButton(final NavigationItem item) throws SQLException {
        Button button = new Button(this);
        TextOptions title = item.getTitle();
        // The title's getText is itself a text row, so the caption is that row's getText.
        button.setText(title.getText().getText());
        // The colour is a string for Color.parseColor, such as "#FF0000"; an empty or null colour
        // keeps the default.
        if (!TextUtils.isEmpty(title.getColor()))
            button.setTextColor(Color.parseColor(title.getColor()));
        // getIdentifier returns 0 for an unknown drawable name, and 0 in the top slot means no
        // image above the text.
        button.setCompoundDrawablesWithIntrinsicBounds(0,
                getResources().getIdentifier(item.getImage(), "drawable", getPackageName()), 0, 0);
        if (!TextUtils.isEmpty(item.getColor()))
            button.setBackgroundColor(Color.parseColor(item.getColor()));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No back stack entry is added, so Back does not step through earlier bar choices.
                openScreen(item.getScreen(), false);
                SDKUtils.showFullscreenAd();
            }
        });
        return button;
    }

    /**
     * Shows the screen with the id link by its type; an unknown link changes nothing.
     */
    @Override
    public void openScreen(String link, boolean backStack) {
        try {
            // Looks the screen up by its id; null means there is no such screen.
            Screen screen = HelperFactory.getHelper().getScreenDao().getScreen(link);
            if (screen == null)
                return;
            // Any other type, such as "rss", shows nothing; ListFragment and PagerFragment get
            // this activity as their listener so their taps come back here.
            if (screen.getType().equals("list"))
                showFragment(ListFragment.newInstance(screen, this), backStack);
            else if (screen.getType().equals("tabs"))
                showFragment(PagerFragment.newInstance(screen.getId(), this), backStack);
            else if (screen.getType().equals("gallery"))
                showFragment(GalleryFragment.newInstance(screen), backStack);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Title "rss" shows the feed whose URL is viewStyle; anything else opens the screen link.
     */
    @Override
    public void changeFragment(String link, boolean backStack, String title, String viewStyle) {
        // equals is called on title, so title must not be null.
        if (title.equals("rss"))
            showFragment(RssFragment.newInstance(viewStyle), backStack);
        else
            openScreen(link, backStack);
    }

    private void showFragment(Fragment fragment, boolean backStack) {
        // replace removes the fragment already in the container, so only one screen shows at a
        // time.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, fragment);
        // With a null name, popping the back stack brings back the fragment this one replaced.
        if (backStack)
            transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu holds a single item, so onOptionsItemSelected needs no id check.
        menu.add(R.string.settings_privacy_policy_name);
        return true;
    }

    /**
     * The only item is the privacy policy one: shows the dialog linking to the policy.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        new AlertDialog.Builder(this).setView(SecurityDialog.getView(this)).show();
        return true;
    }
}
