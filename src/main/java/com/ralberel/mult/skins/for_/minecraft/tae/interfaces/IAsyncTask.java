/*
 * Declares two loader callbacks: one about internet connection, one delivering the loaded RSS
 * entries.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.interfaces;

import com.ralberel.mult.skins.for_.minecraft.tae.models.rss.RSSEntry;

import java.util.List;

public interface IAsyncTask {
    void onConnectionInternet();
    void onLoadFinished(List<RSSEntry> entries);
}
