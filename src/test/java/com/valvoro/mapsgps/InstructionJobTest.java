/*
 * Checks the instructions screen opened from the map's menu, both with a found route and without
 * one, and the text RouteInfoAdapter builds for each step. The route test taps the map twice and
 * asks for a route from the dialog. It then compares each header line and step row with the first
 * entry of the map's placeal list. Without a route, only the help container shows and its close
 * button is hidden. The last test feeds the adapter hand-made steps to pin its unit and time
 * formats.
 */
package com.valvoro.mapsgps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvoro.maprouteview.Route;
import com.valvoro.maprouteview.Step;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The instructions screen, and RouteInfoAdapter's distance and duration forms. */
@RunWith(RobolectricTestRunner.class)
public class InstructionJobTest {

	private StandardRouteFinderActivity map;

	@Before
	public void setUp() throws Exception {
		MapTestSupport.freshApp();
		map = MapTestSupport.launchMap();
	}

	private InstructionActivity openInstructions() {
		shadowOf(map).clickMenuItem(R.id.action_instruction);
		Intent next = shadowOf(map).getNextStartedActivity();
		assertEquals(InstructionActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(InstructionActivity.class, next).setup().get();
	}

	/**
	 * Collapses each run of whitespace to one space, so line breaks in the texts do not affect the
	 * comparisons.
	 */
	private static String text(View view) {
		return ((TextView) view).getText().toString().replaceAll("\\s+", " ");
	}

	@Test
	public void routeShowsEveryStepAndTheHelpPage() throws Exception {
		// After two taps the latest dialog carries the find-route button, and settling lets the
		// route result reach map.placeal.
		MapTestSupport.tap(map, new Point(100, 150));
		MapTestSupport.tap(map, new Point(200, 300));
		ShadowDialog.getLatestDialog().findViewById(R.id.button_FindRoute).performClick();
		MapTestSupport.settle();
		Route route = map.placeal.get(0).getRoute();
		ArrayList<Step> steps = map.placeal.get(0).steps;
		InstructionActivity screen = openInstructions();
		assertEquals("From: " + route.start_address, text(screen.findViewById(R.id.tvFrom)));
		assertEquals("To : " + route.end_address, text(screen.findViewById(R.id.tvTo)));
		assertEquals("Via: " + route.summary, text(screen.findViewById(R.id.tvVia)));
		assertTrue(text(screen.findViewById(R.id.tvDistance)).matches("Distance: [\\d.]+ Mi \\( [\\d.]+ Km \\)"));
		assertEquals("Duration: " + route.duration, text(screen.findViewById(R.id.tvDuration)));
		assertEquals("Travel mode: driving", text(screen.findViewById(R.id.tvTravelMode)));
		LinearLayout list = screen.findViewById(R.id.ll_routeinfo);
		// Step rows alternate with one other view each, so n steps give 2n - 1 children. Step i
		// sits at index 2i and is numbered i + 1.
		assertEquals(2 * steps.size() - 1, list.getChildCount());
		for (int i = 0; i < steps.size(); i++)
			assertTrue(text(list.getChildAt(2 * i)).startsWith((i + 1) + ". "));
		screen.findViewById(R.id.button_Help).performClick();
		assertEquals(View.VISIBLE, screen.commonInsContainer.getVisibility());
		screen.findViewById(R.id.imageview_HelpClose).performClick();
		assertEquals(View.VISIBLE, screen.routeInsContainer.getVisibility());
		assertEquals(View.GONE, screen.commonInsContainer.getVisibility());
	}

	@Test
	public void withoutARouteOnlyTheHelpPageShows() {
		InstructionActivity screen = openInstructions();
		assertEquals(View.GONE, screen.routeInsContainer.getVisibility());
		assertEquals(View.VISIBLE, screen.commonInsContainer.getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.imageview_HelpClose).getVisibility());
		assertEquals("Version 1.0", text(screen.findViewById(R.id.tv_help_version)));
		// An empty placeal counts as no route, so the close button stays hidden.
		map.placeal = new ArrayList<>();
		assertEquals(View.GONE, openInstructions().findViewById(R.id.imageview_HelpClose).getVisibility());
	}

	@Test
	public void routeRowsShowMetresOrMilesAndSecondsMinutesOrHours() {
		ArrayList<Step> steps = new ArrayList<Step>();
		// Distances are metres and durations seconds. 300 stays in metres, 1609.34 m reads 1 Mi
		// and 1.61 Km, and 5000 m reads 3.11 Mi because 5000 / 1609.34 ≈ 3.107. For times, 75 s is
		// 1 min 15 sec and 3725 s is 1 hr 2 min 5 sec, since 3725 = 3600 + 120 + 5.
		String[][] values = { { "300", "45" }, { "1609.34", "75" }, { "5000", "3725" } };
		for (String[] value : values) {
			Step step = new Step();
			step.distance = value[0];
			step.duration = value[1];
			step.html_instructions = "Go";
			steps.add(step);
		}
		RouteInfoAdapter adapter = new RouteInfoAdapter(map, steps);
		String[] rows = new String[3];
		for (int i = 0; i < 3; i++)
			rows[i] = text(adapter.getView(i, null, map.listview_RouteInfo).findViewById(R.id.textview_insAdaptor));
		assertEquals("1. Go Distance: 300 meters Duration : 45 sec", rows[0].trim());
		assertEquals("2. Go Distance: 1 Mi ( 1.61 Km ) Duration : 1 min 15 sec", rows[1].trim());
		assertEquals("3. Go Distance: 3.11 Mi ( 5 Km ) Duration : 1 hr 2 min 5 sec", rows[2].trim());
	}
}
