/*
 * Downloads one feed, picked by the sub_app integer resource, on a private single-thread executor
 * and stores the body as text in the static result field. execute submits the same runnable each
 * time, and load marks the task as running while it works. When the download ends, load clears
 * that mark and cancels its own future.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.utils;

import android.content.Context;
import android.net.Uri;

import com.ralberel.mult.skins.for_.minecraft.tae.R;
import com.inappertising.ads.utils.Close;
import com.inappertising.ads.utils.StreamUtils;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class RequestTask {

    /**
     * Static, so all instances write the same field; it stays null until a load succeeds and keeps
     * its old value when a download fails.
     */
    public static String result;

	private final Context context;
    private final ExecutorService threadPoolExecutor;
    private final Runnable longRunningTask;
    /**
     * Null until execute is first called, so cancel must not be called before execute.
     */
    private Future longRunningTaskFuture;

    private boolean isStarted = false;
	
	public RequestTask(Context context) {
		this.context = context;

        threadPoolExecutor = Executors.newSingleThreadExecutor();

        longRunningTask = new Runnable() {
            @Override
            public void run() {
                load();
            }
        };
	}

    public void cancel() {
        longRunningTaskFuture.cancel(true);

        isStarted = false;
    }

	public void execute() {
        // The executor has a single thread, so a new load starts only after the cancelled one
        // returns.
        if (isStarted) {
            cancel();
        }

        longRunningTaskFuture = threadPoolExecutor.submit(longRunningTask);
	}

	protected void load() {
        isStarted = true;

		Uri.Builder builder = null;

        InputStream is = null;

        // Values 1 and 2 each select a fixed JSON file; any other value, e.g. 0, selects the
        // app-wall endpoint with type=app and incent=false added as query parameters.
        switch (context.getResources().getInteger(R.integer.sub_app)) {
            case 1: // minecraft
                builder = Uri.parse("http://games.feedhost.example/cb2/minecraft.json").buildUpon();
                break;
            case 2: // gta
                builder = Uri.parse("http://games.feedhost.example/cb2/gta.json").buildUpon();
                break;
            default:
                builder = Uri.parse("http://wall.feedhost.example:1628/appwall").buildUpon();
                builder.appendQueryParameter("type", "app");
                builder.appendQueryParameter("incent", "false");
                break;
        }

		try {

            URL url = new URL(builder.build().toString());

            is = url.openStream();

            result = StreamUtils.streamToString(is);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
            Close.safeClose(is);
		}

        isStarted = false;
        // The body has already finished here, so cancelling its own future only marks it cancelled
        // and interrupts the worker thread.
        cancel();
	}

}
