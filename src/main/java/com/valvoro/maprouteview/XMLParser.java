package com.valvoro.maprouteview;

/**
 * Fetches the plain body of a url (the ad ratio and ad-removal interval are bare numbers).
 */
public class XMLParser {

    public XMLParser() {

    }

    /**
     * Returns the body, or null when the request fails.
     */
    public String getXmlFromUrl(String url) {
        return new Request(url).sendRequest();
    }
}
