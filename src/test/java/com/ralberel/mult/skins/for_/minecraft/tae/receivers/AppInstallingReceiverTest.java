/*
 * Checks the install receiver's tracking: a package recorded in shared preferences yields one
 * logged event when its install broadcast arrives, and an unrecorded package yields none.
 * installed() delivers the broadcast the way the manifest resolves it. It returns all lines logged
 * under the tracker's tag so far, so within a test each count includes earlier deliveries.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.receivers;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.ralberel.mult.skins.for_.minecraft.tae.AppHarness;
import com.ralberel.mult.skins.for_.minecraft.tae.sharedpreferences.SharedPrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AppInstallingReceiverTest extends AppHarness {

    /**
     * The same application is given to the preferences and the receivers, so a record written here
     * is what the receiver reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Delivers the broadcast to the receivers the manifest's filters resolve, as the system does
     * (Robolectric's sendBroadcast drops the manifest filters' data schemes, so it reaches none).
     */
    private List<ShadowLog.LogItem> installed(String pkg) throws Exception {
        // The package name goes in the data URI under the package scheme, which the manifest
        // filters match.
        Intent intent = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg));
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(intent, 0))
            ((BroadcastReceiver) Class.forName(info.activityInfo.name).newInstance()).onReceive(app, intent);
        return ShadowLog.getLogsForTag("ModernTracker");
    }

    @Test
    public void recordedInstallSendsOneEvent() throws Exception {
        new SharedPrefs(app).setPackages4Install("com.a", true);
        List<ShadowLog.LogItem> logs = installed("com.a");
        assertEquals(1, logs.size());
        String msg = logs.get(0).msg;
        assertTrue(msg, msg.startsWith("INSTALL {"));
        // Each key=value pair must appear somewhere in the message; their order is not checked.
        for (String p : ("request_type=appwall aff=aff-placeholder pub=pub-placeholder "
                + "app=app-placeholder market=google created_date=2016-01-01").split(" "))
            assertTrue(msg, msg.contains(p));
        // A second delivery for the same package leaves the log at one line, so its event is sent
        // only once.
        assertEquals(1, installed("com.a").size());
    }

    @Test
    public void promoListOnlyTracksRecordedPackages() throws Exception {
        new SharedPrefs(app).setPackages4InstallPromo("com.p", true);
        // An unrecorded package logs nothing, and a recorded promo package logs under its own
        // event name.
        assertEquals(0, installed("com.other").size());
        assertTrue(installed("com.p").get(0).msg.startsWith("PROMO_INSTALL {"));
    }
}
