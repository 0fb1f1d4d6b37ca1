package com.valvoro.maprouteview;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Asks the Google Directions JSON service for the routes between two points, optionally through
 * waypoints, and reads each route into a MyPath.
 */
public class GetDirectionAPI {

    private static final String URL_DIRECTIONS = "http://maps.googleapis.com/maps/api/directions/json";

    private String url;

    /**
     * origin and destination are "lat lng".
     */
    public GetDirectionAPI(String origin, String destination, String travelMode, boolean alternatives, String language_code) throws UnsupportedEncodingException {
        this(origin, destination, travelMode, alternatives, null, language_code);
    }

    /**
     * waypoints is an optional "optimize:true|" followed by "lat lng|" for each point; null leaves
     * the parameter out.
     */
    public GetDirectionAPI(String origin, String destination, String travelMode, boolean alternatives, String waypoints, String language_code) throws UnsupportedEncodingException {
        url = URL_DIRECTIONS + "?origin=" + URLEncoder.encode(origin, "UTF-8")
                + "&destination=" + URLEncoder.encode(destination, "UTF-8")
                + "&mode=" + URLEncoder.encode(travelMode, "UTF-8")
                + "&alternatives=" + alternatives
                + (waypoints == null ? "" : "&waypoints=" + URLEncoder.encode(waypoints, "UTF-8"))
                + "&language=" + URLEncoder.encode(language_code, "UTF-8")
                + "&sensor=false";
    }

    /**
     * One MyPath per route, in the service's order, with Route.duration the duration text.
     */
    public ArrayList<MyPath> getResult() {
        return readRoutes(false);
    }

    /**
     * As getResult, but Route.duration is the total seconds over all legs.
     */
    public ArrayList<MyPath> getWayPointResult() {
        return readRoutes(true);
    }

    /**
     * Returns null when the request or the parsing fails, and an empty list when the status is not
     * OK. Route.distance is the metres over all legs; the start address is the first leg's and the
     * end address the last leg's.
     */
    private ArrayList<MyPath> readRoutes(boolean durationInSeconds) {
        String json = new Request(url).sendRequest();
        if (json == null) {
            return null;
        }
        ArrayList<MyPath> paths = new ArrayList<MyPath>();
        try {
            JSONObject jObject = new JSONObject(json);
            if (!jObject.getString("status").equals("OK")) {
                return paths;
            }
            JSONArray routes = jObject.getJSONArray("routes");
            for (int i = 0; i < routes.length(); i++) {
                JSONObject route = routes.getJSONObject(i);
                JSONArray legs = route.getJSONArray("legs");
                MyPath path = new MyPath();
                long metres = 0, seconds = 0;
                String distanceText = "", durationText = "";
                for (int j = 0; j < legs.length(); j++) {
                    JSONObject leg = legs.getJSONObject(j);
                    metres += leg.getJSONObject("distance").getLong("value");
                    seconds += leg.getJSONObject("duration").getLong("value");
                    // Several legs give e.g. "3.2 km + 1.1 km".
                    distanceText += (j == 0 ? "" : " + ") + leg.getJSONObject("distance").getString("text");
                    durationText += (j == 0 ? "" : " + ") + leg.getJSONObject("duration").getString("text");
                    JSONArray steps = leg.getJSONArray("steps");
                    for (int k = 0; k < steps.length(); k++) {
                        path.addStep(readStep(steps.getJSONObject(k)));
                    }
                }
                path.editRoute(new Route(route.getString("summary"), String.valueOf(metres), distanceText,
                        durationInSeconds ? String.valueOf(seconds) : durationText,
                        legs.getJSONObject(0).getString("start_address"),
                        legs.getJSONObject(legs.length() - 1).getString("end_address")));
                paths.add(path);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return paths;
    }

    private Step readStep(JSONObject jStep) throws JSONException {
        Step step = new Step();
        step.distance = String.valueOf(jStep.getJSONObject("distance").getLong("value"));
        step.duration = String.valueOf(jStep.getJSONObject("duration").getLong("value"));
        step.html_instructions = jStep.getString("html_instructions");
        JSONObject start = jStep.getJSONObject("start_location");
        step.startLocation = new LatLng(start.getDouble("lat"), start.getDouble("lng"));
        JSONObject end = jStep.getJSONObject("end_location");
        step.endLocation = new LatLng(end.getDouble("lat"), end.getDouble("lng"));
        step.pDetails = PolylineDecoder.decodePoints(jStep.getJSONObject("polyline").getString("points"));
        return step;
    }
}
