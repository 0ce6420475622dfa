/*
 * Serves a feed from a local HTTP server on a free loopback port and points both the feed tab and
 * the feed list item at it before each test, so every way into the feed screen loads the same
 * address. The handler reads status and bodies on each request and counts hits, so a test can
 * change the response or give a different body on each load. open() starts the app on first use,
 * clicks through, and waits for the second entry, since loading is asynchronous. The server is
 * stopped after each test.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.fragmets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralberel.mult.skins.for_.minecraft.tae.AppHarness;
import com.ralberel.mult.skins.for_.minecraft.tae.R;
import com.ralberel.mult.skins.for_.minecraft.tae.db.dao.TabItemDAO;
import com.ralberel.mult.skins.for_.minecraft.tae.db.factory.HelperFactory;
import com.ralberel.mult.skins.for_.minecraft.tae.db.tables.elements.TabItem;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The RSS screen, from a tab and from a list item, on a feed served from loopback. */
public class RssFragmentTest extends AppHarness {
    /**
     * Two entries, each with title, link and publication date; tests derive failing or changed
     * feeds from it by string replacement.
     */
    private static final String FEED = "<rss><channel><title>T</title>"
            + "<item><title>First</title><link>http://a.test/1</link><pubDate>Mon, 01 Jan 2024</pubDate></item>"
            + "<item><title>Second</title><link>http://a.test/2</link><pubDate>Tue, 02 Jan 2024</pubDate></item>"
            + "</channel></rss>";
    private HttpServer server;
    /**
     * volatile because the handler runs on the server's threads while the test thread changes the
     * response.
     */
    private volatile int status = 200;
    /**
     * Request n gets bodies[n], and any request past the end gets the last body, so a one-element
     * array serves the same feed every time.
     */
    private volatile String[] bodies = {FEED};
    private final AtomicInteger hits = new AtomicInteger();
    private Activity activity;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/feed", exchange -> {
            // With two bodies, hit 0 gets the first, hit 1 the second, and hit 2 or later the
            // second again.
            byte[] body = bodies[Math.min(hits.getAndIncrement(), bodies.length - 1)]
                    .getBytes(StandardCharsets.UTF_8);
            // The length is sent first, so the client reads a fixed-length body.
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                + server.getAddress().getPort() + "/feed";
        TabItemDAO dao = HelperFactory.getHelper().getTabItemDao();
        // Both rows are saved with the server's address, so the tab route and the list route load
        // the same feed.
        for (String id : new String[]{"tab-rss", "rss-item"}) {
            TabItem tab = dao.getTab(id);
            tab.setValue(url);
            dao.update(tab);
        }
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    /**
     * The activity is kept across calls, so a second route in one test runs in the same app as the
     * first.
     */
    private ListView open(String screen, String item) throws Exception {
        if (activity == null)
            activity = startApp();
        clickText(root(), screen);
        clickText(root(), item);
        waitFor(() -> findText(root(), "Second") != null);
        return (ListView) activity.findViewById(android.R.id.list);
    }

    /**
     * true means the message is visible and the refresh layout hidden; false means the reverse.
     */
    private void assertMessage(boolean shown) {
        assertEquals(shown, activity.findViewById(R.id.Message).getVisibility() == View.VISIBLE);
        assertEquals(!shown, activity.findViewById(R.id.refresh).getVisibility() == View.VISIBLE);
    }

    @Test
    public void listsEntriesFromTabAndUrlAndOpensLink() throws Exception {
        // Each route runs the same checks, the second in the already started activity.
        for (String[] way : new String[][]{{"Tabs", "Feed"}, {"List", "News feed"}}) {
            ListView list = open(way[0], way[1]);
            assertEquals(2, list.getCount());
            View row = list.getChildAt(1);
            assertEquals("Second", ((TextView) row.findViewById(R.id.rssTitle)).getText().toString());
            assertEquals("Tue, 02 Jan 2024", ((TextView) row.findViewById(R.id.rssDate)).getText().toString());
            assertNotNull(findText(list.getChildAt(0), "First"));
            // Clicking the second row opens its link in a viewer.
            list.performItemClick(row, 1, 1);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("http://a.test/2", intent.getDataString());
        }
    }

    @Test
    public void entryWithoutLinkOrAppOpensNothing() throws Exception {
        // Only the first entry loses its link.
        bodies = new String[]{FEED.replace("<link>http://a.test/1</link>", "")};
        ListView list = open("List", "News feed");
        // With activity checking on, starting an intent nothing resolves fails, so the second
        // entry's link, which no app handles, starts nothing either.
        shadowOf(activity.getApplication()).checkActivities(true);
        for (int i = 0; i < 2; i++)
            list.performItemClick(list.getChildAt(i), i, i);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedLoadOrOfflineShowsMessage() throws Exception {
        activity = startApp();
        // The null case sends status 500 with a plain body; the other sends status 200 with a
        // broken feed, and both must end on the message.
        for (String bad : new String[]{null, "<rss><item><title>x</rss>"}) {
            status = bad == null ? 500 : 200;
            bodies = new String[]{bad == null ? "error" : bad};
            clickText(root(), "List");
            clickText(root(), "News feed");
            // The message appears only after the failed load, so the test waits for it.
            waitFor(() -> activity.findViewById(R.id.Message).getVisibility() == View.VISIBLE);
            assertMessage(true);
        }
        status = 200;
        bodies = new String[]{FEED};
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, opening the feed shows the message at once, without a wait.
        shadowOf(cm).setActiveNetworkInfo(null);
        clickText(root(), "List");
        clickText(root(), "News feed");
        assertMessage(true);
        clickText(root(), "No connection. Tap to retry");
        // Retrying while still offline keeps the message.
        assertMessage(true);
        // Once the saved network is restored, the retry loads the feed and the list replaces the
        // message.
        shadowOf(cm).setActiveNetworkInfo(network);
        clickText(root(), "No connection. Tap to retry");
        waitFor(() -> findText(root(), "Second") != null);
        assertMessage(false);
    }

    @Test
    public void pullDownReloads() throws Exception {
        // The first load gets the original feed, every later one the feed with First renamed.
        bodies = new String[]{FEED, FEED.replace("First", "Third")};
        open("List", "News feed");
        View refresh = activity.findViewById(R.id.refresh);
        // Down near the top, a move 390 pixels lower and up at that point form a pull-down, timed
        // 0, 50 and 100 ms.
        int[] ys = {10, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, i * 50, actions[i], 50, ys[i], 0));
        }
        waitFor(() -> findText(root(), "Third") != null);
        assertNull(findText(root(), "First"));
        // Exactly two requests: the first open and the one reload.
        assertEquals(2, hits.get());
    }
}
