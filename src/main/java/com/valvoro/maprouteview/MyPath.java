/*
 * Holds an ordered list of route steps together with the Route they describe. The Route starts
 * with all fields empty until editRoute replaces it.
 */
package com.valvoro.maprouteview;

import java.util.ArrayList;

public class MyPath {

    public ArrayList<Step> steps = new ArrayList<Step>();
    private Route route = new Route();

    public MyPath() {

    }

    public void addStep(Step step) {
        steps.add(step);
    }

    public void editRoute(Route r) {
        route = r;
    }

    public Route getRoute() {
        return route;
    }

    public ArrayList<Step> getStep() {
        return steps;
    }
}
