package com.ralberel.mult.skins.for_.minecraft.tae;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralberel.mult.skins.for_.minecraft.tae.activities.MainActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: starts the app on its launcher activity (Robolectric creates App, which loads
 * the bundled data, before each test) and finds views on its screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    /** The image loader is a singleton: the next test's App sets it up again with its context. */
    @After
    public void releaseImageLoader() {
        ImageLoader.getInstance().destroy();
    }

    /**
     * Static, so rotateApp only works after startApp in the same test.
     */
    private static ActivityController<MainActivity> app;

    protected static MainActivity startApp() {
        app = Robolectric.buildActivity(MainActivity.class).setup();
        // setup() runs the activity through resume; idle then runs what those steps posted.
        idle();
        return app.get();
    }

    /** Recreates the started app's activity, as a rotation does, and returns the new one. */
    protected static MainActivity rotateApp() {
        app.recreate();
        idle();
        return app.get();
    }

    /** Runs what is posted to the main thread. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main thread until the condition holds, for work done on other threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 500 tries of 10 ms, about five seconds. Each sleep is followed by an idle, so
        // results posted to the main thread get delivered.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            idle();
        }
        // Checked once more, so a condition met on the last idle still passes.
        assertTrue("condition not met in time", condition.call());
    }

    /** The first shown view under root whose text is text, or null. */
    protected static TextView findText(View root, String text) {
        // Hidden subtrees are skipped, so text on a GONE or INVISIBLE view, or below one, is not
        // found.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters with any CharSequence, so styled text matches too.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the shown view with this text and runs what the click posts. */
    protected static void clickText(View root, String text) {
        TextView view = findText(root, text);
        assertTrue("no view shows " + text, view != null);
        View clickable = view;
        // Climbs to the nearest clickable ancestor, as a tap on a row's label reaches the row. It
        // stops at the root if nothing is clickable.
        while (!clickable.isClickable() && clickable.getParent() instanceof View) {
            clickable = (View) clickable.getParent();
        }
        clickable.performClick();
        idle();
    }
}
