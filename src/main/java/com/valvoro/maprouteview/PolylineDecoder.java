/*
 * Decodes an encoded polyline string into map coordinates by reading alternating latitude and
 * longitude deltas and adding each to a running total.
 */
package com.valvoro.maprouteview;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class PolylineDecoder {
    public static ArrayList<LatLng> decodePoints(String encoded_points) {
        int index = 0;
        int len = encoded_points.length();
        LatLng position;
        ArrayList<LatLng> poly = new ArrayList<LatLng>();
        int lat = 0, lng = 0;

        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                // Each character minus 63 carries five data bits, and a set 0x20 bit means another
                // chunk follows, so chunks are OR-ed in lowest first.
                b = encoded_points.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // An odd result is negative. For example, result 3 gives ~1 = -2, and result 4 gives
            // 2.
            int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lat += dlat;

            shift = 0;
            result = 0;
            do {
                b = encoded_points.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng += dlng;

            // Totals are in units of 1e-5 degrees, so 3850000 becomes 38.5.
            position = new LatLng((double) lat / 100000, (double) lng / 100000);

            poly.add(position);
        }
        return poly;
    }
}
