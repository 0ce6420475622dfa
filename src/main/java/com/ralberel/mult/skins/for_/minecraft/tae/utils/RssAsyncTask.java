/*
 * Loads an RSS feed in the background and reports the outcome to a listener. doInBackground opens
 * the stored URL, parses the stream into entries and catches any failure into a field.
 * onPostExecute, on the UI thread, then hands over the entries or calls the connection-failure
 * callback.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.ralberel.mult.skins.for_.minecraft.tae.interfaces.IAsyncTask;
import com.ralberel.mult.skins.for_.minecraft.tae.models.rss.RSSEntry;

import java.net.URL;
import java.util.List;

import org.xml.sax.InputSource;

public class RssAsyncTask extends AsyncTask<Void, Void, List<RSSEntry>> {

	private IAsyncTask asyncTask;
	private Context context;

	private Exception exception = null;

	private RSSParser parser;
	private URL rssURL = null;

	private String urlStr = null;

	/**
	 * Leaves the URL and listener null, so executing such a task fails in the background and then
	 * throws when onPostExecute calls the null listener.
	 */
	public RssAsyncTask() {
	}

	/**
	 * RssAsyncTask Constructor
	 * 
	 * @param aRSSURL
	 *            - URL for RSS Feed
	 * @param asyncTask
	 *            - Listener notified of the loading result
	 */
	public RssAsyncTask(String aRSSURL, IAsyncTask asyncTask, Context context) {
		this.urlStr = aRSSURL;

		this.asyncTask = asyncTask;
		this.context = context;
	}

	@Override
	protected List<RSSEntry> doInBackground(Void... unused) {
		List<RSSEntry> result = null;

		try {

			parser = new RSSParser();

			rssURL = new URL(this.urlStr);

			result =  parser.parse(new InputSource(rssURL.openStream()));

		} catch (Exception e) {
			// A failure leaves result null; onPostExecute decides from this field, not from the
			// null list.
			exception = e;
		}

		return result;
	}

	@Override
	protected void onPostExecute(List<RSSEntry> result) {
		if (exception == null) {
			asyncTask.onLoadFinished(result);
		} else {
			asyncTask.onConnectionInternet();
		}
	}
}
