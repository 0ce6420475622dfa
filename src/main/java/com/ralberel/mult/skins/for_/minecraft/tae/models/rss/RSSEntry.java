package com.ralberel.mult.skins.for_.minecraft.tae.models.rss;

/**
 * One item of an RSS feed: title, link, description and publication date as the feed gives them.
 */
public class RSSEntry {

    private String title;
    private String link;
    private String description;
    /**
     * Kept as the feed's text, unparsed. Any field is null when its item lacked that element.
     */
    private String pubDate;

    public RSSEntry(String title, String link, String description, String pubDate) {
        this.title = title;
        this.link = link;
        this.description = description;
        this.pubDate = pubDate;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getPubDate() {
        return pubDate;
    }
}
