/*
 * Turns an RSS feed into RSSEntry objects. parse hands the stream to the one SAX parser built in
 * the constructor. An anonymous handler gathers the trimmed text of title, link, description and
 * pubDate inside each item and adds an entry when the item closes. Elements outside an item, such
 * as the channel's own title and link, are ignored.
 */
package com.ralberel.mult.skins.for_.minecraft.tae.utils;

import com.ralberel.mult.skins.for_.minecraft.tae.models.rss.RSSEntry;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * Reads the item entries of an RSS 2.0 feed with the platform's SAX parser.
 */
public class RSSParser {

    private SAXParser saxParser;

    public RSSParser() throws ParserConfigurationException, SAXException {
        saxParser = SAXParserFactory.newInstance().newSAXParser();
    }

    /**
     * Returns the feed's items in order; a malformed feed throws.
     */
    public List<RSSEntry> parse(InputSource source) throws SAXException, IOException {
        final List<RSSEntry> entries = new ArrayList<>();
        saxParser.parse(source, new DefaultHandler() {
            // Cleared at every opening tag, so at a closing leaf tag it holds just that element's
            // text: a title element containing News ends with News here.
            private StringBuilder text = new StringBuilder();
            private String title, link, description, pubDate;
            private boolean inItem;

            @Override
            public void startElement(String uri, String localName, String qName, Attributes attributes) {
                text.setLength(0);
                if (qName.equals("item")) {
                    inItem = true;
                    // Reset so that a field missing from this item stays null instead of carrying
                    // the previous item's value.
                    title = link = description = pubDate = null;
                }
            }

            @Override
            public void characters(char[] ch, int start, int length) {
                // The parser may split one element's text over several calls, so the pieces are
                // appended rather than replaced.
                text.append(ch, start, length);
            }

            @Override
            public void endElement(String uri, String localName, String qName) {
                if (!inItem)
                    return;
                String value = text.toString().trim();
                if (qName.equals("item")) {
                    inItem = false;
                    entries.add(new RSSEntry(title, link, description, pubDate));
                } else if (qName.equals("title")) {
                    title = value;
                } else if (qName.equals("link")) {
                    link = value;
                } else if (qName.equals("description")) {
                    description = value;
                } else if (qName.equals("pubDate")) {
                    pubDate = value;
                }
            }
        });
        // Empty when the feed has no item elements.
        return entries;
    }
}
