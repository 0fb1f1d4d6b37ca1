package com.valvoro.mapsgps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Point;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RouteJobTest {

	@Before
	public void setUp() throws Exception {
		MapTestSupport.freshApp();
	}

	@Test
	public void tappingStartAndDestinationDrawsTheRoute() {
		StandardRouteFinderActivity map = MapTestSupport.launchMap();
		MapTestSupport.tap(map, new Point(100, 150));
		assertNotNull(map.activeSourceLatLng);
		MapTestSupport.tap(map, new Point(200, 300));
		Dialog travelMode = ShadowDialog.getLatestDialog();
		travelMode.findViewById(R.id.button_FindRoute).performClick();
		MapTestSupport.idle(2000);
		assertEquals(1, map.placeal.size());
		assertTrue(map.textviewDistance.getText().toString().contains("Km"));
		assertEquals(map.placeal.get(0).steps.size(), map.listview_RouteInfo.getAdapter().getCount());
	}
}
