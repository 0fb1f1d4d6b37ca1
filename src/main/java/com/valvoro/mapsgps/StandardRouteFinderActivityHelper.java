/*
 * Holds a reference to the route finder activity it was built for.
 */
package com.valvoro.mapsgps;

class StandardRouteFinderActivityHelper {
	
	final StandardRouteFinderActivity activity;

	StandardRouteFinderActivityHelper(StandardRouteFinderActivity activity){
		this.activity = activity;
	}
}
