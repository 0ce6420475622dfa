/*
 * Runs three Robolectric tests against an HTTP server on a free loopback port, which is started
 * before each test and stopped after it. The server answers the fixed feed URL with the body [1].
 * It redirects /a to its own /b and sends every other path to a market link. The tests check the
 * ad SDK's logged load and show order, RequestTask fetching the feed through the server as a
 * proxy, and RedirectURL following the redirects.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.utils;

import android.app.Activity;

import com.ralberel.mult.skins.for_.minecraft.tae.AppHarness;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Properties;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AdUtilsTest extends AppHarness {

    private static final String FEED = "http://games.feedhost.example/cb2/minecraft.json";
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
        server.createContext("/", ex -> {
            String uri = ex.getRequestURI().toString();
            // A request sent through a proxy carries the absolute URL, so the feed is matched by
            // its full address rather than by its path.
            if (FEED.equals(uri)) {
                ex.sendResponseHeaders(200, 3);
                ex.getResponseBody().write("[1]".getBytes());
            } else {
                // /a leads to /b, and /b leads on to the market link, so the chain has two steps.
                ex.getResponseHeaders().add("Location", uri.equals("/a") ? base + "/b" : "market://details?id=x");
                // A length of -1 sends the redirect with no body.
                ex.sendResponseHeaders(302, -1);
            }
            ex.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void fullscreenAdIsPreloadedAndShown() {
        Activity main = startApp();
        assertTrue(SDKUtils.isReady());
        clickText(main.getWindow().getDecorView(), "List");
        // The expected order is a preload at startup, a show after the click, then another preload
        // for the next show.
        assertEquals(Arrays.asList("a fullscreen ad would load now", "a fullscreen ad would show now",
                "a fullscreen ad would load now"), ShadowLog.getLogsForTag("SDKManager").stream()
                .map(i -> i.msg).collect(Collectors.toList()));
    }

    @Test
    public void requestTaskLoadsTheFeed() throws Exception {
        // System properties are global, so this copy is restored in the finally block and the
        // proxy settings do not leak into other tests.
        Properties saved = (Properties) System.getProperties().clone();
        System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        System.setProperty("http.nonProxyHosts", "");
        try {
            // The static result is cleared first so that a value left by an earlier run cannot
            // satisfy the wait.
            RequestTask.result = null;
            new RequestTask(RuntimeEnvironment.getApplication()).execute();
            waitFor(() -> "[1]".equals(RequestTask.result));
        } finally {
            System.setProperties(saved);
        }
    }

    @Test
    public void redirectStopsAtMarketLink() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RedirectURL redirect = new RedirectURL();
        redirect.exec(activity, base + "/a");
        waitFor(() -> "market://details?id=x".equals(redirect.getResultUrl()));
    }
}
