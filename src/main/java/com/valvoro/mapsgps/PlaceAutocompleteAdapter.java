package com.valvoro.mapsgps;

/**
 * Named only by a field of StandardRouteFinderActivity that nothing sets or reads.
 */
public class PlaceAutocompleteAdapter {
}
