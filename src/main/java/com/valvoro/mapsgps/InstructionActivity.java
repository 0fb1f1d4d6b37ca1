/*
 * Shows either the step-by-step details of the route chosen in StandardRouteFinderActivity or a
 * help page built as HTML, depending on whether any route is present. onCreate picks text sizes
 * from the screen size class, records screen dimensions, sets up analytics and an
 * uncaught-exception reporter, then calls redrawInstruction. redrawInstruction reads the route
 * list and selected index from StandardRouteFinderActivity's static state and shows one of two
 * containers, filling it with routeInsPage or helpPage. The Help button and the close icon switch
 * between those two pages, and each switch re-runs the page builder.
 */
package com.valvoro.mapsgps;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nativemob.client.NativeAPI;
import com.valvoro.maprouteview.MyPath;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class InstructionActivity extends Activity {
	/**
	 * This holds the most recently created instance so other classes can reach it, until it is
	 * destroyed.
	 */
	public static InstructionActivity instructionObject;
	/**
	 * Exactly one of these is visible at a time; every switch between pages sets both visibilities
	 * together.
	 */
	LinearLayout routeInsContainer, commonInsContainer;
	
	/**
	 * Refreshed from StandardRouteFinderActivity on each redrawInstruction call; helpPage also
	 * reads it to decide whether the close icon appears.
	 */
	ArrayList<MyPath> placeal;
	/**
	 * Index into placeal for the route being shown; it is not range-checked here, so routeInsPage
	 * relies on it being below placeal.size().
	 */
	int Route_No=0;
	/**
	 * Replaced by the real density in onCreate; helpPage divides pixel widths by it to get CSS
	 * pixel widths for the help images.
	 */
	float dScreenDisplayMetrics = 1.5f;
	/**
	 * Each holds 90% of the display dimension in pixels, computed in onCreate.
	 */
	int dScreenSizeWidth, dScreenSizeHeight;
	/**
	 * Text sizes passed to TextView.setTextSize(float), which treats them as sp. The initial
	 * values match the small-screen case and stay in effect when the size class is not one of the
	 * four handled.
	 */
	int tHeadSize = 20, tLabelSize = 16, tDataSize = 12;
	Tracker mTracker;
	AlertDialogManager alert = new AlertDialogManager();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showroute);
		// Called after setContentView so the layout exists before this Activity is stored and
		// configured.
		NativeAPI.showAdaptiveInterstitial(this);
		instructionObject = this;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Obtain the shared Tracker instance.
		DrivingRouteFinderGoogleAnalytics application = (DrivingRouteFinderGoogleAnalytics) getApplication();
	    // The tracker must be obtained before redrawInstruction runs, because both page builders
	    // send events through mTracker.
	    mTracker = application.getTracker(DrivingRouteFinderGoogleAnalytics.TrackerName.APP_TRACKER);
	    mTracker.setScreenName("DRF_P_Driving Route Instruction Activity");
	    mTracker.send(new HitBuilders.AppViewBuilder().build());
	 // Enable exception reporting
	    mTracker.enableExceptionReporting(true);

		// Integer division trims a tenth: a 1080 px wide display gives 1080 - 108 = 972.
		DisplayMetrics dDisplayMetrics = getResources().getDisplayMetrics();
		dScreenDisplayMetrics = dDisplayMetrics.density;
		dScreenSizeWidth = dDisplayMetrics.widthPixels
				- dDisplayMetrics.widthPixels / 10;
		dScreenSizeHeight = dDisplayMetrics.heightPixels
				- dDisplayMetrics.heightPixels / 10;

		// The mask keeps only the size-class bits of screenLayout, so the switch below can compare
		// against the SIZE_ constants.
		int screenSize = getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;

		// The default branch covers SCREENLAYOUT_SIZE_UNDEFINED or any other value and keeps the
		// field initial values (20/16/12).
		switch (screenSize) {
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			tHeadSize = 20;
			tLabelSize = 16;
			tDataSize = 12;
			break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			tHeadSize = 23;
			tLabelSize = 19;
			tDataSize = 15;
			break;
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			tHeadSize = 30;
			tLabelSize = 25;
			tDataSize = 20;
			break;
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			tHeadSize = 35;
			tLabelSize = 30;
			tDataSize = 25;
			break;
		default:
			break;
		}
		
		// Both containers must be looked up before redrawInstruction, which toggles their
		// visibility.
		routeInsContainer = (LinearLayout) findViewById(R.id.routeInsContainer);
		commonInsContainer = (LinearLayout) findViewById(R.id.commonInsContainer);
		// Creates Uncaught exception Handler
		Thread.UncaughtExceptionHandler myHandler = new ExceptionReporter(
			    mTracker, // Currently used Tracker.
			    Thread.getDefaultUncaughtExceptionHandler(), // Current default uncaught exception handler.
			    this); // Context.

		// Make myHandler the new default uncaught exception handler, unless a reporter is installed already.
		if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionReporter))
			Thread.setDefaultUncaughtExceptionHandler(myHandler);
		// Runs last, after text sizes, screen metrics, containers and the tracker are all set,
		// since the page builders use each of them.
		redrawInstruction();
	}

	/**
	 * Can be called again after the route or selected index changes elsewhere. It re-reads both
	 * values, so the page reflects the current selection rather than what was present at onCreate.
	 */
	@SuppressWarnings("deprecation")
	public void redrawInstruction(){
		placeal = StandardRouteFinderActivity.mapObject.placeal;
		Route_No =  StandardRouteFinderActivity.Route_No;
		// A null or empty list leads to the help page; only a non-empty list reaches routeInsPage,
		// which indexes it directly.
		if(placeal != null && placeal.size() > 0)
		{
			routeInsContainer.setVisibility(View.VISIBLE);
			commonInsContainer.setVisibility(View.GONE);
			routeInsPage();
		}else{
			routeInsContainer.setVisibility(View.GONE);
			commonInsContainer.setVisibility(View.VISIBLE);
			helpPage();
		}
	}
	
	/**
	 * Fills the summary fields (from, to, via, distance, duration, travel mode) for
	 * placeal.get(Route_No), then rebuilds the step list. Each call sends an analytics event,
	 * including returns from the help page through the close icon.
	 */
	@SuppressWarnings("deprecation")
	public void routeInsPage() {
		mTracker.send(new HitBuilders.EventBuilder()
		    .setCategory("InstructionScreenButton")
		    .setAction("Click")
		    .setLabel("Full Route Instruction")
		    .build());
		TextView tvtitle = (TextView) findViewById(R.id.tvtitle);
		tvtitle.setTextSize(tLabelSize);

		Resources res = getResources();
		// ---------------------- From -----------------------------------------//
		TextView tvFrom = (TextView) findViewById(R.id.tvFrom);
		tvFrom.setTextSize(tDataSize);
		tvFrom.setText(Html.fromHtml("<b>"
				+ res.getText(R.string.text_Instruction_from) + ": </b><i>"
				+ placeal.get(Route_No).getRoute().start_address + "</i>"));

		// ---------------------- To -----------------------------------------//
		TextView tvTo = (TextView) findViewById(R.id.tvTo);
		tvTo.setTextSize(tDataSize);
		tvTo.setText(Html.fromHtml("<b>"
				+ res.getText(R.string.text_Instruction_to) + " : </b><i>"
				+ placeal.get(Route_No).getRoute().end_address + "</i>"));

		// ---------------------- Via -----------------------------------------//
		TextView tvVia = (TextView) findViewById(R.id.tvVia);
		tvVia.setTextSize(tDataSize);
		tvVia.setText(Html.fromHtml("<b>"
				+ res.getText(R.string.text_Instruction_via) + ": </b><i>"
				+ placeal.get(Route_No).getRoute().summary + "</i>"));

		// ------------------ Distance in Miles, Km and Meters ------------- //
		Float km, miles;
		// The route distance string is parsed as meters; "12345" gives 12.345 km and about 7.671
		// miles. A non-numeric string makes Float.valueOf throw NumberFormatException.
		km = (float) (Float.valueOf(placeal.get(Route_No).getRoute().distance) * 0.001);
		miles = (float) (Float.valueOf(placeal.get(Route_No).getRoute().distance) * 0.000621371);

		// -----------------------Distance---------------------------------//
		TextView tvDistance = (TextView) findViewById(R.id.tvDistance);
		tvDistance.setTextSize(tDataSize);
		// "##.###" has no minimum integer digits and up to three decimals, so 0.5 km prints as
		// ".5" and 12.3456 prints as "12.346".
		tvDistance.setText(Html.fromHtml("<b>"
				+ res.getText(R.string.text_Instruction_distance) + ": </b>"
				+ new DecimalFormat("##.###").format(miles) +" Mi " + "( "
				+ new DecimalFormat("##.###").format(km) + " Km )"));

		// ----------------------- Duration ---------------------------------//
		int h, m, s;
		String txt_duration = "";
		// Waypoint route: duration is given in seconds
		if (StandardRouteFinderActivity.mapObject.isWayPoint == true) {

			// In waypoint mode duration is numeric seconds. 3725 splits into h = 3725/3600 = 1, m
			// = (3725 % 3600)/60 = 2 and s = 3725 % 60 = 5, which selects the hours branch below.
			Float duration = Float.valueOf(placeal.get(Route_No).getRoute().duration);
			h = (int) (duration / 3600);
			m = (int) (((duration) % 3600) / 60);
			s = (int) ((duration) % 60);

			// Under a minute only seconds are shown; under an hour minutes and seconds; otherwise
			// hours, minutes and seconds.
			if (duration < 60) {
				txt_duration = "<b>"
						+ String.valueOf(s)
						+ "</b> "
						+ String.valueOf(res
								.getText(R.string.text_RouteIns_Seconds));
			} else if (duration < 3600) {
				txt_duration = "<b>"
						+ String.valueOf(m)
						+ "</b> "
						+ String.valueOf(res
								.getText(R.string.text_RouteIns_Minutes))
						+ " <b> " + String.valueOf(s) + " </b>"
						+ String.valueOf(res
								.getText(R.string.text_RouteIns_Seconds));
			} else {
				txt_duration = "<b>"
						+ String.valueOf(h)
						+ "</b>"
						+ String.valueOf(res.getText(R.string.text_RouteIns_Hour))
						+ " <b> " + String.valueOf(m) + " </b> "
						+ String.valueOf(res.getText(R.string.text_RouteIns_Minutes))
						+ " <b> " + String.valueOf(s) + " </b>"
						+ String.valueOf(res.getText(R.string.text_RouteIns_Seconds));
			}
		} else {
			// Outside waypoint mode the duration string is not parsed; it is placed into the HTML
			// exactly as stored.
			txt_duration = placeal.get(Route_No).getRoute().duration;
		}

		TextView tvDuration = (TextView) findViewById(R.id.tvDuration);
		tvDuration.setTextSize(tDataSize);
		tvDuration.setText(Html.fromHtml("<b>"
				+ res.getText(R.string.text_Instruction_duration) + ": </b>"
				+ txt_duration));

		// ----------------------------- Travel  mode -----------------------------------//
		TextView tvTravelMode = (TextView) findViewById(R.id.tvTravelMode);
		tvTravelMode.setTextSize(tDataSize);
		tvTravelMode.setText(Html.fromHtml("<b>"
				+ res.getText(R.string.text_Instruction_travelmode) + ": </b>"
				+ StandardRouteFinderActivity.mapObject.travelMode));

		LinearLayout ll_route = (LinearLayout) findViewById(R.id.ll_routeinfo);
		// Clearing first keeps repeated calls (Help then close, or a redraw) from appending a
		// second copy of the steps.
		ll_route.removeAllViews();
		
		// Uses StandardRouteFinderActivity's dScreenSizeHeight rather than this Activity's. For
		// 1800 it gives 36: 18 px left and right padding, 36 px top and bottom on each step.
		int padding = StandardRouteFinderActivity.mapObject.dScreenSizeHeight / 50;
		
		// Sized to the step count, so each loop index has exactly one TextView slot.
		TextView[] route_ins = new TextView[placeal.get(Route_No).steps.size()];
		
		for (int i = 0; i < placeal.get(Route_No).steps.size(); i++) {

			// --------------------Separator line between steps---------------------------------------------//
			if(i != 0){
				// Added before every step except the first, so n steps get n - 1 separator lines,
				// each 2 px high and full width.
				TextView tvLine = new TextView(this);
				LinearLayout.LayoutParams lineParams = 
						new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 2);  
				tvLine.setBackgroundColor(Color.parseColor("#98AFC7")); 
				
				ll_route.addView(tvLine, lineParams);  
			}
		
			route_ins[i] = new TextView(this);
			// --------------------------*-Distance*-------------------------------------------//
			Float meter = Float.valueOf(placeal.get(Route_No).steps.get(i).distance);
			Float sec = Float.valueOf(placeal.get(Route_No).steps.get(i).duration);
			km = (float) (Float.valueOf(placeal.get(Route_No).steps.get(i).distance) * 0.001);
			miles = (float) (Float.valueOf(placeal.get(Route_No).steps.get(i).distance) * 0.000621371);

			// Below 500 m the step shows meters; otherwise miles and km with up to two decimals.
			// 320 shows "320 Meters"; 1609 gives 0.99978 miles, printed "1", and 1.609 km, printed
			// "1.61".
			String dis = "";
			if (meter < 500)
				dis = "<br> <b>"
						+ res.getText(R.string.text_Instruction_distance)
						+ ": " + new DecimalFormat("##.##").format(meter) + "</b> "
						+ res.getText(R.string.text_RouteIns_Meters)
						+ "</br> ";
			else
				dis = "<br> <b>"
						+ res.getText(R.string.text_Instruction_distance)
						+ ": " + new DecimalFormat("##.##").format(miles) + "</b> Mi ( <b>"
						+ new DecimalFormat("##.##").format(km) + "</b> Km ) </br>";

			// --------------------------*-Duration*---------------------------------------------//
			String time = "";
			// The same hour/minute/second split and three-way choice as the waypoint total
			// duration is applied to each step.
			h = (int) (sec / 3600);
			m = (int) (((sec) % 3600) / 60);
			s = (int) ((sec) % 60);

			if (sec < 60) {
				time = "<br><b>"
						+ res.getText(R.string.text_Instruction_duration)
						+ ": " + String.valueOf(s) + "</b> "
						+ String.valueOf(res
								.getText(R.string.text_RouteIns_Seconds))
						+ " </br>";

			} else if (sec < 3600) {
				time = "<br><b>"
						+ res.getText(R.string.text_Instruction_duration)
						+ ": " + String.valueOf(m)
						+ "</b> "
						+ String.valueOf(res
								.getText(R.string.text_RouteIns_Minutes))
						+ " <b> " + String.valueOf(s) + " </b> "
						+ String.valueOf(res
								.getText(R.string.text_RouteIns_Seconds))
						+ "</br>";
			} else {
				time = "<br><b>"
						+ res.getText(R.string.text_Instruction_duration)
						+ ": " + String.valueOf(h)
						+ " </b> "
						+ String.valueOf(res
								.getText(R.string.text_RouteIns_Hour))
						+ " <b> " + String.valueOf(m) + " </b> "
						+ String.valueOf(res.getText(R.string.text_RouteIns_Minutes))
						+ " <b> " + String.valueOf(s) + " </b>"
						+ String.valueOf(res.getText(R.string.text_RouteIns_Seconds))
						+ "</br>";
			}

			// ------------------------------------- Spanning text------------------------------------------------------//
			Spanned spd = Html.fromHtml("<div><b>" + (i + 1) + ".</b> "
					+ placeal.get(Route_No).steps.get(i).html_instructions + "</div>" + dis + time);
			// The step text is numbered from 1 (i + 1) and followed by its distance and duration
			// lines.
			route_ins[i].setText(spd);
			
			route_ins[i].setGravity(Gravity.CENTER_VERTICAL);
		
			route_ins[i].setTextColor(Color.parseColor("#000000"));
			route_ins[i].setTextSize(tDataSize);
			route_ins[i].setPadding(padding/2, padding, padding/2, padding);
			ll_route.addView(route_ins[i]);
		}
		
		// setOnClickListener replaces any listener from an earlier call, so repeated calls leave a
		// single handler on the button.
		Button button_Help = (Button) findViewById(R.id.button_Help);
		button_Help.setTextSize(tDataSize);
		button_Help.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				routeInsContainer.setVisibility(View.GONE);
				commonInsContainer.setVisibility(View.VISIBLE);
				helpPage();
			}
		});
	}

	/**
	 * Builds the help page: app name and version labels, a close icon, and an HTML document loaded
	 * into the WebView. Each call sends a help analytics event.
	 */
	public void helpPage() {
		mTracker.send(new HitBuilders.EventBuilder()
		    .setCategory("InstructionScreenButton")
		    .setAction("Click")
		    .setLabel("Help Instruction")
		    .build());
		// Instruction Help Text
		TextView tv_help_appname = (TextView) findViewById(R.id.tv_help_appname);
		TextView tv_help_version = (TextView) findViewById(R.id.tv_help_version);
		// The version text joins two string resources with a single space between them.
		tv_help_version.setText(getResources().getString(R.string.appVersion)
				+ " " + getResources().getString(R.string.appVersionName));

		ImageView imageview_HelpClose = (ImageView) findViewById(R.id.imageview_HelpClose);
		// Returning to the route page calls routeInsPage, which reads placeal.get(Route_No); the
		// visibility check below keeps this icon hidden when no route list is available.
		imageview_HelpClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				routeInsContainer.setVisibility(View.VISIBLE);
				commonInsContainer.setVisibility(View.GONE);
				routeInsPage();
			}
		});
		// The close icon is hidden when there is no route, a missing or empty list. It leads back
		// to the route page.
		if (placeal == null || placeal.size() == 0) {
	
			imageview_HelpClose.setVisibility(View.GONE);
		} else {
		
			imageview_HelpClose.setVisibility(View.VISIBLE);
		}

		// Help header sizes are applied on every call, so they follow the size class chosen in
		// onCreate.
		tv_help_appname.setTextSize(tHeadSize);
		tv_help_version.setTextSize(tDataSize);
		tv_help_appname.setTypeface(Typeface.SERIF, Typeface.BOLD);
		tv_help_version.setTypeface(Typeface.SERIF);
		Resources res = getResources();

		// Each image width is (dScreenSizeWidth / 6 or / 8) with integer division, then divided by
		// the float density. For 972 px at density 3.0 that is 162 / 3.0 = 54.0, written as
		// width="54.0". The format-detection meta tag keeps the WebView from turning digit runs in
		// the help text into phone links.
		final String webdata = "<html>"
				+ "<head>"
				+ "<meta name=\"format-detection\" content=\"telephone=no\"/>"
				+ "</head>"
				+ "<body>"
				+ "<h4 align=\"center\"><font color=\"#D6E646\">"
				+ res.getText(R.string.text_Developer_DesignDevelop)
				+ "</font></h4>"
				+ "<p align=\"center\"><img src=\"file:///android_res/drawable/vmlogo.png\"/></p>"
				+ "<h2 align=\"center\"><font color=\"#D6E646\">"
				+ res.getText(R.string.text_HelpHeading_Howtouse)
				+ "</font></h2><p align=\"justify\"><font color=\"#FFFFFF\">"
				+ res.getText(R.string.text_HelpHowtouse)
				+ "</font></p>"

				+ "<h2 align=\"center\"><font color=\"#D6E646\">"
				+ res.getText(R.string.text_HelpHeading_Travelmode)
				+ "</font></h2>"
				+ "<p align=\"center\"><img border=\"0\" src=\"file:///android_res/drawable/drivingmode.png\" alt=\"Faild to load image\" width=\""
				+ (dScreenSizeWidth / 6) / dScreenDisplayMetrics
				+ "\"  />   <img border=\"0\" src=\"file:///android_res/drawable/walkmode.png\" alt=\"Faild to load image\" width=\""
				+ (dScreenSizeWidth / 6) / dScreenDisplayMetrics
				+ "\"  />  <img border=\"0\" src=\"file:///android_res/drawable/bicycling.png\" alt=\"Faild to load image\" width=\""
				+ (dScreenSizeWidth / 6) / dScreenDisplayMetrics
				+ "\"  /></p>"
				+ "<p align=\"justify\"><font color=\"#FFFFFF\">"
				+ res.getText(R.string.text_HelpTravelmode) + "</font></p>"

				+ "<h2 align=\"center\"><font color=\"#D6E646\">"
				+ res.getText(R.string.text_HelpHeading_DrivingRoute)
				+ "</font></h2><p align=\"justify\"><font color=\"#FFFFFF\">"
				+ res.getText(R.string.text_HelpDrivingRoute) + "</font></p>"

				+ "<h2 align=\"center\"><font color=\"#D6E646\">"
				+ res.getText(R.string.text_HelpHeading_CurrentLocation)
				+ "</font></h2>"
				+ "<p align=\"center\"><img border=\"0\" src=\"file:///android_res/drawable/mylocation_normal.png\" alt=\"Faild to load image\" width=\""
				+ (dScreenSizeWidth / 8) / dScreenDisplayMetrics + "\"  />"
				+ "</p><p align=\"justify\"><font color=\"#FFFFFF\">"
				+ res.getText(R.string.text_HelpCurrentLocation) + "</font></p>"

				+ "<h2 align=\"center\"><font color=\"#D6E646\">"
				+ res.getText(R.string.text_HelpHeading_LocationInterchange)
				+ "</font></h2>"
				+ "<p align=\"center\"><img border=\"0\" src=\"file:///android_res/drawable/gpsatob.png\" alt=\"Faild to load image\" width=\""
				+ (dScreenSizeWidth / 6) / dScreenDisplayMetrics + "\"  />"
				+ "</p><p align=\"justify\"><font color=\"#FFFFFF\">"
				+ res.getText(R.string.text_HelpLocationInterchange)
				+ "</font></p>"

				+ "<h2 align=\"center\"><font color=\"#D6E646\">"
				+ res.getText(R.string.text_HelpHeading_Waypoint)
				+ "</font></h2>"
				+ "<p align=\"center\"><img border=\"0\" src=\"file:///android_res/drawable/icon_path.png\" alt=\"Faild to load image\" width=\""
				+ (dScreenSizeWidth / 8) / dScreenDisplayMetrics + "\"  />"
				+ "</p><p align=\"justify\"><font color=\"#FFFFFF\">"
				+ res.getText(R.string.text_Helpwaypoint) + "</font></p>"

				+ "<h2 align=\"center\"><font color=\"#D6E646\">"
				+ res.getText(R.string.text_HelpHeading_WaypointOptimize)
				+ "</font></h2>"
				+ "<p align=\"center\"><img border=\"0\" src=\"file:///android_res/drawable/tspoff.png\" alt=\"Faild to load image\" width=\""
				+ (dScreenSizeWidth / 8) / dScreenDisplayMetrics + "\"  />"
				+ "</p><p align=\"justify\"><font color=\"#FFFFFF\">"
				+ res.getText(R.string.text_HelpwaypointOptimize)
				+ "</font></p>"

				+ "<h2 align=\"center\"><font color=\"#D6E646\">"
				+ res.getText(R.string.text_HelpHeading_RoutePreview)
				+ "</font></h2>"
				+ "<p align=\"center\"><img border=\"0\" src=\"file:///android_res/drawable/routepreview.png\" alt=\"Faild to load image\" width=\""
				+ (dScreenSizeWidth / 6) / dScreenDisplayMetrics + "\"  />"
				+ "</p><p align=\"justify\"><font color=\"#FFFFFF\">"
				+ res.getText(R.string.text_HelpRoutePreview) + "</font></p>"

				+ "<h2 align=\"center\"><font color=\"#D6E646\">"
				+ res.getText(R.string.text_HelpHeading_RoutePreviewTimer)
				+ "</font></h2>"
				+ "<p align=\"center\"><img border=\"0\" src=\"file:///android_res/drawable/routepreviewtimer.png\" alt=\"Faild to load image\" width=\""
				+ (dScreenSizeWidth / 8) / dScreenDisplayMetrics + "\"  />"
				+ "</p><p align=\"justify\"><font color=\"#FFFFFF\">"
				+ res.getText(R.string.text_HelpRoutePreviewTimer)
				+ "</font></p>"

				+ "</body></html>";
		WebView helpWebView = (WebView) findViewById(R.id.helpWebView);
		WebSettings webSettings = helpWebView.getSettings();
		// The WebView default font size takes the same numeric value as the data text size chosen
		// in onCreate.
		webSettings.setDefaultFontSize(tDataSize);
		
		helpWebView.loadDataWithBaseURL("file:///android_asset/", webdata, "text/html", "UTF-8", null);
		helpWebView.setBackgroundColor(Color.parseColor("#664900"));
		helpWebView.invalidate();
	}
	@Override
	  protected void onStart() {
	    super.onStart();
	   
	    // Paired with reportActivityStop in onStop so analytics sees when this screen is visible.
	    GoogleAnalytics.getInstance(this).reportActivityStart(this);
	  
	  }

	  @Override
	  protected void onStop() {
	    super.onStop();
	   
	    GoogleAnalytics.getInstance(this).reportActivityStop(this);
	    
	  }
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared only if the field still points at this instance, so destroying an older instance
		// does not clear the reference to a newer one.
		if (instructionObject == this)
			instructionObject = null;
	}
}
