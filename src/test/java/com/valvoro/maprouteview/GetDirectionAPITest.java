/*
 * Runs GetDirectionAPI against the server that StubWebServer.start brings up. It checks that a
 * waypoint route's totals are the sums of its steps, and that the plain result gives its duration
 * as text while the waypoint result gives it in seconds. Start and end addresses come back as
 * coordinates with six decimals, and an origin that cannot be resolved yields an empty result
 * list.
 */
package com.valvoro.maprouteview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubWebServer;

/** GetDirectionAPI against the stand-in directions service: totals over legs, the two duration forms. */
@RunWith(RobolectricTestRunner.class)
public class GetDirectionAPITest {

	@Before
	public void setUp() {
		StubWebServer.start();
	}

	@Test
	public void routesAddUpTheirLegsAndGiveTheDurationAsTextOrSeconds() throws Exception {
		// The waypoint string asks for an optimized route through one stop between origin and
		// destination, so the route is expected to come back as two steps.
		GetDirectionAPI api = new GetDirectionAPI("10 -30", "10.1 -30", "driving", false, "optimize:true|10.05 -30.1|", "en");
		Route text = api.getResult().get(0).getRoute();
		MyPath path = api.getWayPointResult().get(0);
		long metres = 0, seconds = 0;
		for (Step step : path.steps) {
			metres += Long.parseLong(step.distance);
			seconds += Long.parseLong(step.duration);
		}
		assertEquals(2, path.steps.size());
		assertEquals(String.valueOf(metres), path.getRoute().distance);
		assertEquals(String.valueOf(seconds), path.getRoute().duration);
		assertTrue(text.duration.contains(" min"));
		assertEquals("10.000000, -30.000000", path.getRoute().start_address);
		assertEquals("10.100000, -30.000000", path.getRoute().end_address);
		assertEquals(0, new GetDirectionAPI("nowhere", "10 -30", "driving", false, "en").getResult().size());
	}
}
