package com.valvoro.maprouteview;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * One instruction of a route. distance is in metres and duration in seconds, both as Strings;
 * pDetails is the step's decoded polyline.
 */
public class Step {

    public String distance;
    public String duration;
    public String html_instructions;
    public LatLng startLocation;
    public LatLng endLocation;
    public ArrayList<LatLng> pDetails;

}
