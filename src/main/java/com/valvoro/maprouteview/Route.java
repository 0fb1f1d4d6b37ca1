/*
 * A plain holder for one route's summary, two distance strings, duration, and start and end
 * addresses.
 */
package com.valvoro.maprouteview;

public class Route {

    public String end_address;
    public String start_address;
    public String strdist;
    public String duration;
    public String distance;
    public String summary;

    /**
     * The second argument goes to distance and the third to strdist. The copy constructor passes
     * them in that same order, so every field copies across unchanged.
     */
    public Route(String summary, String str_dist, String str_distanceInMile_kilo, String duration, String start_address, String end_address) {
        this.summary = summary;
        this.distance = str_dist;
        this.strdist = str_distanceInMile_kilo;
        this.duration = duration;
        this.start_address = start_address;
        this.end_address = end_address;
    }

    public Route(Route t) {
        this(t.summary, t.distance, t.strdist, t.duration, t.start_address, t.end_address);
    }

    /**
     * Fields start as empty strings, not null.
     */
    public Route() {
        this.end_address = "";
        this.start_address = "";
        this.strdist = "";
        this.duration = "";
        this.distance = "";
        this.summary = "";
    }

}
