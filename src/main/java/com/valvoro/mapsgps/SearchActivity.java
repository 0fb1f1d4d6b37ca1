/*
 * Searches for a place typed by the user and hands its coordinates, name and address to the map
 * screen through StandardRouteFinderActivity.mapObject.drawSearchPlaceMarker, then finishes. Text
 * changes of three or more non-blank characters run SearchPlacesAsyncTask, which waits on Places
 * autocomplete off the UI thread and fills the result list. Tapping a result resolves its place id
 * through mUpdatePlaceDetailsCallback. Submitting the query runs SearchAddGeoCodeAsyncTask with
 * the platform Geocoder; if that call throws an IOException, SearchAddAsyncTask fetches JSON from
 * a web geocoding URL instead. Recent searches from DatabaseHandler show while the query is empty,
 * and the category buttons store an autocomplete filter on mapObject, so mapObject must be set
 * before this screen opens.
 */
package com.valvoro.mapsgps;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.SearchView.OnCloseListener;
import android.widget.SearchView.OnQueryTextListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.Builder;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.nativemob.client.NativeAPI;
import com.valvoro.mapsgps.DrivingRouteFinderGoogleAnalytics.TrackerName;
import com.valvoro.maprouteview.MyPath;
import com.valvoro.maprouteview.Request;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click, SearchView close and query-text listener and as GoogleApiClient
 * callbacks. The connection callbacks have empty bodies, so getAutocomplete checks isConnected
 * itself before each query.
 */
public class SearchActivity extends Activity implements
		OnClickListener, OnCloseListener, OnQueryTextListener,
		ConnectionCallbacks, OnConnectionFailedListener {
	static final String TAG = "Driving Route Finder Activity";
	public SearchView mSearchview;
	/**
	 * Points at the most recently created instance and is set in onCreate before any task can
	 * start. The async tasks and the place callback reach the progress bar and result list through
	 * this field rather than through their enclosing instance.
	 */
	public static SearchActivity searchObject;
	Button button_SearchAll, button_SearchLocality,
			button_SearchBusinessPlace;
	int Route_No = 0;
	/**
	 * Starting value only; onCreate replaces it with the device's real density.
	 */
	float dScreenDisplayMetrics = 1.5f;
	int dScreenSizeWidth, dScreenSizeHeight;
	/**
	 * Sizes for small screens; onCreate overwrites all three from the screen-size bucket, and
	 * keeps these values when the bucket matches no case.
	 */
	int tHeadSize = 20, tLabelSize = 16, tDataSize = 12;
	ListView RecentsearchPlacesListView, listview_SearchResult;
	RelativeLayout rl_recentsearchPlaces;
	ArrayList<MyPath> placeal;
	LinearLayout llMain_PlacesSearch,ll_SearchCategory;
	DatabaseHandler db;
	ProgressBar pb_PlacesSearch;
	/**
	 * Latest autocomplete results. Row clicks index into it by position, so it must be the same
	 * list the adapter was given; it stays null until the first successful search.
	 */
	ArrayList<PlaceAutocomplete> searchAutocomplete_PlacesResult_arraylist;
	String Place_Name;
	/**
	 * Static, so other classes can read the address that SearchAddAsyncTask parsed from the JSON
	 * formatted_address field.
	 */
	public static String search_formatted_address;
	public Typeface tf;
	AlertDialogManager alert = new AlertDialogManager();
	/**
	 * Last text seen by onQueryTextChange; callSearchTask reads only this, and it stays null until
	 * the first text change.
	 */
	String searchString = null;
	protected GoogleApiClient SearchGoogleApiClient;
	String fontPath = "fonts/gillsons.ttf";
	Geocoder geoCoder;
	Tracker mTracker;
	/**
	 * Marks exactly one category button as selected: 1 is All, 2 is Locality, 3 is Business. Any
	 * other value falls back to All, the same as 1.
	 */
	public void setSelectedState(int isSelected) {
		switch (isSelected) {
		case 1:
			button_SearchAll.setSelected(true);
			button_SearchLocality.setSelected(false);
			button_SearchBusinessPlace.setSelected(false);
			break;
		case 2:
			button_SearchAll.setSelected(false);
			button_SearchLocality.setSelected(true);
			button_SearchBusinessPlace.setSelected(false);
			break;
		case 3:
			button_SearchAll.setSelected(false);
			button_SearchLocality.setSelected(false);
			button_SearchBusinessPlace.setSelected(true);
			break;
		default:
			button_SearchAll.setSelected(true);
			button_SearchLocality.setSelected(false);
			button_SearchBusinessPlace.setSelected(false);
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_layout);
		
		NativeAPI.showInterstitialAdOnLaunch(this);
		
		// Assigned before the first task can run, because the tasks and callback dereference
		// searchObject.
		searchObject = this;
		db = new DatabaseHandler(this);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		// Get tracker.
		mTracker = ((DrivingRouteFinderGoogleAnalytics) getApplication())
				.getTracker(TrackerName.APP_TRACKER);

		// Set screen name.
		mTracker.setScreenName("DRF_P_Driving Route Search Activity");

		// Send a screen view.
		mTracker.send(new HitBuilders.AppViewBuilder().build());
		// Lets the tracker report uncaught exceptions from this screen, alongside the
		// ExceptionReporter installed at the end of onCreate.
		mTracker.enableExceptionReporting(true);
		ActionBar actionBar = getActionBar();
		actionBar.setHomeButtonEnabled(true);
		// Typeface specify
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		DisplayMetrics dDisplayMetrics = this.getResources()
				.getDisplayMetrics();
		// Keeps nine tenths of each dimension using integer division; for example, a width of 1080
		// px gives 1080 - 108 = 972.
		dScreenDisplayMetrics = dDisplayMetrics.density;
		dScreenSizeWidth = dDisplayMetrics.widthPixels
				- (dDisplayMetrics.widthPixels / 10);
		dScreenSizeHeight = dDisplayMetrics.heightPixels
				- (dDisplayMetrics.heightPixels / 10);
		int screenSize = getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;

		// Picks heading, label and data text sizes by screen-size bucket; undefined buckets keep
		// the field defaults of 20, 16 and 12.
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
		

		}

		// The client carries only the Places GEO_DATA_API. It connects here and again in onStart,
		// and onStop disconnects it, so queries work only between start and stop.
		SearchGoogleApiClient = new Builder(this).addApi(Places.GEO_DATA_API)
				.build();
		SearchGoogleApiClient.connect();
		llMain_PlacesSearch = (LinearLayout) findViewById(R.id.llMain_PlacesSearch);
		listview_SearchResult = (ListView) findViewById(R.id.listview_SearchResult);
		pb_PlacesSearch = (ProgressBar) findViewById(R.id.pb_PlacesSearch);
		ll_SearchCategory=(LinearLayout) findViewById(R.id.ll_SearchCategory);
		button_SearchAll = (Button) findViewById(R.id.button_SearchAll);
		button_SearchLocality = (Button) findViewById(R.id.button_SearchLocality);
		button_SearchBusinessPlace = (Button) findViewById(R.id.button_SearchBusinessPlace);
		rl_recentsearchPlaces = (RelativeLayout) findViewById(R.id.rl_HistoryPlacesSearch);
		RecentsearchPlacesListView = (ListView) findViewById(R.id.listview_HistorySearchLocations);
		
		// Opens in the recent-places mode: categories and the result list are hidden, and the
		// result adapter is cleared.
		enable_disable_RecentPlaces(true);
		button_SearchAll.setOnClickListener(this);
		button_SearchLocality.setOnClickListener(this);
		button_SearchBusinessPlace.setOnClickListener(this);
		// All is highlighted at launch; the click handler for All is what sets
		// mapObject.mPlaceFilter to null.
		setSelectedState(1);
		// get recent search locations from the database when the screen opens
		final ArrayList<Recent_Locations> RecentsearchLocation = db
				.getallRecentSearch();
		RecentsearchPlacesAdapter recentSearchLocationAdapter = new RecentsearchPlacesAdapter(
				SearchActivity.this, RecentsearchLocation);
		RecentsearchPlacesListView.setAdapter(recentSearchLocationAdapter);
		RecentsearchPlacesListView
				.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Stored coordinates are strings parsed with Double.parseDouble; a
						// non-numeric stored value throws NumberFormatException out of this click
						// handler.
						LatLng tempLatLng=new LatLng(Double.parseDouble(RecentsearchLocation
								.get(position).getLocationLatitude()), Double
								.parseDouble(RecentsearchLocation
										.get(position)
										.getLocationLongitude()));
						StandardRouteFinderActivity.mapObject.drawSearchPlaceMarker(tempLatLng,
								RecentsearchLocation.get(position).getLocationName(),
								RecentsearchLocation.get(position)
								.getLocationAddress());
							
							
							SearchActivity.this.finish();
					
					}
				});
		// Resolves a tapped autocomplete row into full place details. The place id and description
		// come from searchAutocomplete_PlacesResult_arraylist at the clicked position. Any
		// exception before the request is only logged, and the progress bar then stays hidden
		// because it is shown only just before the request.
		listview_SearchResult
				.setOnItemClickListener(new OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {
						try {

							final String placeId = String
									.valueOf(searchAutocomplete_PlacesResult_arraylist
											.get(position).placeId);
							Log.i("Search Activity", "item clicked: "
									+ searchAutocomplete_PlacesResult_arraylist
											.get(position).description);
							Place_Name = searchAutocomplete_PlacesResult_arraylist
									.get(position).description.toString();
							pb_PlacesSearch.setVisibility(View.VISIBLE);
							// Asynchronous lookup; mUpdatePlaceDetailsCallback hides the progress
							// bar, draws the marker and finishes the activity.
							PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi
									.getPlaceById(SearchGoogleApiClient,
											placeId);
							placeResult
									.setResultCallback(mUpdatePlaceDetailsCallback);

						} catch (Exception e) {
							Log.e("Search Activity", "" + e);
						}

					}
				});

		// Add a custom exception handler to the existing default exception
		// handler.
		Thread.UncaughtExceptionHandler myHandler = new ExceptionReporter(
				mTracker, // Currently used Tracker.
				Thread.getDefaultUncaughtExceptionHandler(), // Current default
																// uncaught
																// exception
																// handler.
				this); // Context of the application.

		// Make myHandler the new default uncaught exception handler, unless a reporter is installed already.
		if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionReporter))
			Thread.setDefaultUncaughtExceptionHandler(myHandler);

	}

	/**
	 * Each category button rebuilds the filter from a fresh one-element list and reruns the search
	 * with the current text. A null filter means autocomplete is not restricted by type.
	 */
	@Override
	public void onClick(View v) {
		List<Integer> filters = new ArrayList<Integer>();
		// The SearchView's own search button also reports here through setOnSearchClickListener;
		// its id matches no case, so that click does nothing.
		switch (v.getId()) {
		case R.id.button_SearchAll:
			setSelectedState(1);
			StandardRouteFinderActivity.mapObject.mPlaceFilter =null;
			callSearchTask();
			break;
		case R.id.button_SearchLocality:
			setSelectedState(2);
			filters.add(Place.TYPE_GEOCODE);
			StandardRouteFinderActivity.mapObject.mPlaceFilter = AutocompleteFilter
					.create(filters);
			callSearchTask();
			break;
		case R.id.button_SearchBusinessPlace:
			setSelectedState(3);
			filters.add(Place.TYPE_ESTABLISHMENT);
			StandardRouteFinderActivity.mapObject.mPlaceFilter = AutocompleteFilter
					.create(filters);
			callSearchTask();
			break;
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_menu_search, menu);
		// mSearchview is assigned only here, so onNewIntent and closeSearchView depend on the
		// options menu having been created first.
		SearchManager searchManager = (android.app.SearchManager) getSystemService(Context.SEARCH_SERVICE);

		mSearchview = (SearchView) menu.findItem(R.id.action_menu_search)
				.getActionView();
		mSearchview.setSearchableInfo(searchManager
				.getSearchableInfo(getComponentName()));
		mSearchview.setOnSearchClickListener(this);
		mSearchview.setOnQueryTextListener(this);
		mSearchview.setOnCloseListener(this);
		mSearchview.setIconified(false); // expand the SearchView
		return super.onCreateOptionsMenu(menu);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Shows the incoming query without submitting it and stores it on mapObject.
		// callSearchTask reads searchString, not this query, so the search runs only if
		// searchString already holds three or more non-blank characters.
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			String query = intent.getStringExtra(SearchManager.QUERY);
			mSearchview.setQuery(query, false);
			StandardRouteFinderActivity.mapObject.mPlaceSearchText = query;
			callSearchTask();
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Reconnects the client that onStop disconnected; connecting a connected client does
		// nothing.
		SearchGoogleApiClient.connect();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Disconnects only a connected client; onStart connects it again when the screen returns.
		if (SearchGoogleApiClient.isConnected()) {
			SearchGoogleApiClient.disconnect();
		}

		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	@Override
	protected void onResume() {
		super.onResume();

	}
	@Override
	public boolean onClose() {
		enable_disable_RecentPlaces(true);
		finish();
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Null or whitespace-only input shows a toast instead of geocoding. Returning true tells
		// the SearchView the submit was handled, so it does not send its default search intent.
		if(query!=null && query.trim().length()!=0){
			
			new SearchAddGeoCodeAsyncTask().execute(query);
		}else{
			Toast.makeText(getBaseContext(), "Place name wrong!!", Toast.LENGTH_SHORT).show();
		}
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Each qualifying keystroke starts a new SearchPlacesAsyncTask and earlier ones are not
		// cancelled, so whichever finishes last sets the list. For example, typing "a" switches to
		// the category mode without searching, "abc" starts a search, and deleting back to ""
		// restores recents and clears the adapter.
		searchString = newText;

		callSearchTask();

		if (rl_recentsearchPlaces.getVisibility() == View.VISIBLE) {
			enable_disable_RecentPlaces(false);

		}
		if (newText.length() == 0) {
			enable_disable_RecentPlaces(true);
		}
		// False leaves the SearchView's default handling of the text change in place.
		return false;
	}
	public void closeSearchView() {
		// Acts only while the view is on screen; setQuery with false clears the text without
		// submitting it.
		if (mSearchview.isShown()) {
			mSearchview.onActionViewCollapsed();
			mSearchview.setQuery("", false);

		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {

	}

	@Override
	public void onConnectionSuspended(int cause) {

	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {

	}
	public void callSearchTask() {
		// Counts characters after trimming; for example, "  ab " trims to 2 characters, so no
		// search starts, while "abc" starts one.
		if (searchString != null && searchString.trim().length() >= 3) {

			new SearchPlacesAsyncTask().execute(searchString);

		}
	}
	/**
	 * Switches between two modes: recent places with the result list hidden and its adapter
	 * cleared, or categories with the result list shown. Clearing the adapter removes stale
	 * results from a previous query.
	 */
	public void enable_disable_RecentPlaces(Boolean enable) {
		if (enable) {
			ll_SearchCategory.setVisibility(View.GONE);
			rl_recentsearchPlaces.setVisibility(View.VISIBLE);
			listview_SearchResult.setVisibility(View.GONE);
			listview_SearchResult.setAdapter(null);

		} else {
			ll_SearchCategory.setVisibility(View.VISIBLE);
			rl_recentsearchPlaces.setVisibility(View.GONE);
			listview_SearchResult.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Fallback geocoder. It expects two arguments, url[0] being the request URL and url[1] the
	 * place name. It fetches JSON with Request, shows a modal progress dialog meanwhile, and on
	 * success draws the first result and finishes the activity.
	 */
	public class SearchAddAsyncTask extends AsyncTask<String, Void, Void> {
		ProgressDialog mProgressDialog;
		String jString;
		String place_name;

		@Override
		protected void onPostExecute(Void result) {

			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			JSONObject jObject;
			// A null response means Request failed or threw inside doInBackground, which is
			// reported as a network error.
			if (jString == null) {

				Toast.makeText(
						SearchActivity.this,
						getResources().getString(
								R.string.text_Search_NetworkError),
						Toast.LENGTH_LONG).show();

			} else {
				try {
					jObject = new JSONObject(jString);
					// NOT_FOUND and ZERO_RESULTS show the wrong-place alert. Any other status is
					// read as success; if results is then empty or lacks a key, the JSONException
					// path reports it and shows the network-error toast.
					if (jObject.getString("status").equals("NOT_FOUND")
							|| jObject.getString("status").equals(
									"ZERO_RESULTS")) {

						alert.showAlertDialog(
								SearchActivity.this,
								getResources().getString(R.string.text_Title_Info),
								getResources().getString(
										R.string.text_Search_WrongPlace),
								false);

					} else {
						// Coordinates and address all come from results[0].geometry.location and
						// results[0].formatted_address; only the first match is used.
						double longitute = ((JSONArray) jObject.get("results"))
								.getJSONObject(0).getJSONObject("geometry")
								.getJSONObject("location").getDouble("lng");
						double latitude = ((JSONArray) jObject.get("results"))
								.getJSONObject(0).getJSONObject("geometry")
								.getJSONObject("location").getDouble("lat");

						LatLng result_SearchValues = new LatLng(latitude,
								longitute);
						search_formatted_address = ""
								+ ((JSONArray) jObject.get("results"))
										.getJSONObject(0).getString(
												"formatted_address");
						StandardRouteFinderActivity.mapObject.drawSearchPlaceMarker(result_SearchValues,
								place_name, search_formatted_address);
							SearchActivity.this.finish();
					}
				} catch (JSONException e) {

					mTracker.send(new HitBuilders.ExceptionBuilder()
							.setDescription(new StandardExceptionParser(
									SearchActivity.this, null) // Context
									.getDescription(Thread.currentThread()
											.getName(), e)) // The name of the
															// thread on which
															// the exception
															// occurred.
							.setFatal(false) // False indicates a non-fatal
												// exception.
							.build());
					Toast.makeText(
							SearchActivity.this,
							getResources().getString(
									R.string.text_Search_NetworkError),
							Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
		}

		@Override
		protected void onPreExecute() {
			// Not cancelable, so the dialog stays up until onPostExecute dismisses it.
			mProgressDialog = new ProgressDialog(SearchActivity.this);
			mProgressDialog
					.setMessage(getResources()
							.getString(R.string.text_ProgressBar_Searching));
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(String... url) {
			try {
				// The place name is read before the request so onPostExecute can label the marker;
				// calling with fewer than two arguments throws here and leaves jString null.
				place_name = url[1];
				Request request = new Request(url[0]);
				jString = request.sendRequest();
			} catch (Exception e) {
				jString = null;
				// The failure is sent to Analytics as non-fatal; jString stays null so
				// onPostExecute shows the network error.
				mTracker.send(new HitBuilders.ExceptionBuilder()
						.setDescription(new StandardExceptionParser(
								SearchActivity.this, null) // Context
								.getDescription(Thread.currentThread()
										.getName(), e)) // The name of the
														// thread on which
														// the exception
														// occurred.
						.setFatal(false) // False indicates a non-fatal
											// exception.
						.build());

			}
			return null;
		}

	}

	/**
	 * Runs getAutocomplete off the UI thread and shows the progress bar while it waits.
	 */
	public class SearchPlacesAsyncTask extends
			AsyncTask<String, Void, ArrayList<PlaceAutocomplete>> {

		@Override
		protected void onPostExecute(ArrayList<PlaceAutocomplete> result) {
			searchObject.pb_PlacesSearch.setVisibility(View.GONE);
			// A null result, meaning the client was not connected or the query failed or timed
			// out, leaves the previous list and adapter in place; the progress bar is hidden
			// either way.
			if (result != null) {
				searchAutocomplete_PlacesResult_arraylist = result;
				SearchPlacesResultAdapter searchAdapter = new SearchPlacesResultAdapter(
						SearchActivity.this, result);
				searchObject.listview_SearchResult
						.setAdapter(searchAdapter);

			}

		}

		@Override
		protected void onPreExecute() {
			searchObject.pb_PlacesSearch.setVisibility(View.VISIBLE);
		}

		@Override
		protected ArrayList<PlaceAutocomplete> doInBackground(String... url) {
			// getAutocomplete blocks for up to 60 s, which is why it runs in the background. The
			// list that row clicks index into is replaced with the adapter's, in onPostExecute.
			return getAutocomplete(url[0]);
		}

	}

	/**
	 * Handles a submitted query. It asks the map screen's Geocoder for at most one address; an
	 * empty list gives the wrong-place alert, and an IOException hands off to SearchAddAsyncTask.
	 */
	public class SearchAddGeoCodeAsyncTask extends
			AsyncTask<String, Void, Void> {
		ProgressDialog mProgressDialog;
		public List<Address> address_search_Location;
		String place_name;

		@Override
		protected void onPostExecute(Void result) {

			if (mProgressDialog != null) {
				if (mProgressDialog.isShowing())
					mProgressDialog.dismiss();
			}

			// Geocoder lookup failed, fall back to the web geocoding service
			if (address_search_Location == null) {
				// The one-argument URLEncoder.encode form uses the platform default charset; for
				// example, "New York" becomes "New+York". The language parameter is the default
				// locale's language code.
				String enPlace_name = URLEncoder.encode(place_name);
				String AddURL = "http://maps.googleapis.com/maps/api/geocode/json?sensor=false&language="
						+ Locale.getDefault().getLanguage()
						+ "&address=" + enPlace_name;
				// The second argument carries the raw place name that SearchAddAsyncTask reads as
				// url[1].
				new SearchAddAsyncTask().execute(AddURL,
						place_name);
			} else {
				try {
					if (address_search_Location.size() > 0) {

						LatLng result_SearchValues = new LatLng(
								address_search_Location.get(0).getLatitude(),
								address_search_Location.get(0).getLongitude());
						// Joins the first two address lines; for example, "1 Main St" and
						// "Springfield" give "1 Main St, Springfield". A missing second line adds
						// nothing.
						String Location_address =  ""
								+ (address_search_Location.get(0)
										.getAddressLine(0)) + (address_search_Location.get(0).getAddressLine(1) == null ? "" : ", " + address_search_Location.get(0).getAddressLine(1));
						
						StandardRouteFinderActivity.mapObject.drawSearchPlaceMarker(result_SearchValues,
								place_name, Location_address);
								SearchActivity.this.finish();
					} else {
						alert.showAlertDialog(
								SearchActivity.this,
								getResources().getString(R.string.text_Title_Info),
								getResources().getString(
										R.string.text_Search_WrongPlace), false);
					}
				} catch (Exception e) {
					Toast.makeText(
							SearchActivity.this,
							getResources().getString(
									R.string.text_Search_NetworkError),
							Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}

		}

		@Override
		protected void onPreExecute() {
			mProgressDialog = new ProgressDialog(SearchActivity.this);
			mProgressDialog
					.setMessage(getResources()
							.getString(R.string.text_ProgressBar_Searching));
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(String... url) {
			try {
				place_name = url[0];
				// The Geocoder belongs to mapObject; any exception other than IOException is not
				// caught here.
				address_search_Location = StandardRouteFinderActivity.mapObject.geoCoder
						.getFromLocationName(place_name, 1);

			} catch (IOException e) {
				e.printStackTrace();
				address_search_Location = null;
			}
			return null;
		}

	}

	/**
	 * Shows each autocomplete prediction's description in a row styled with the activity's
	 * typeface. It keeps its own reference to the list passed in, the same list row clicks index
	 * into.
	 */
	public class SearchPlacesResultAdapter extends
			ArrayAdapter<PlaceAutocomplete> {
		private Context context;
		private LayoutInflater inflator;
		ArrayList<PlaceAutocomplete> searchPlacesResult_arraylist;
		int dScreenSizeWidth, dScreenSizeHeight;

		public SearchPlacesResultAdapter(Activity context,
				ArrayList<PlaceAutocomplete> searchPlacesResult_arraylist) {
			super(context, R.layout.list_item1, searchPlacesResult_arraylist);
			this.context = context;
			inflator = context.getLayoutInflater();
			this.searchPlacesResult_arraylist = searchPlacesResult_arraylist;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View rowView = convertView;
			ViewHolder holder;
			// Inflates and tags a new row only when there is no recycled view; recycled rows reuse
			// the holder stored as their untagged tag.
			if (convertView == null) {
				// if convertview is null then create list view row
				rowView = inflator.inflate(R.layout.list_item1, null);
				// set the view holder
				holder = new ViewHolder();
				holder.SerachPlaceResult_TextView = (TextView) rowView
						.findViewById(R.id.name1);

				rowView.setTag(holder);
				rowView.setTag(R.id.name1, holder.SerachPlaceResult_TextView);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Large and xlarge screens get the medium text style; the style can bring its own
			// typeface, so tf is applied again after it.
			boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
			boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);

			holder.SerachPlaceResult_TextView.setTypeface(tf);
			if (xlarge || large) {
				holder.SerachPlaceResult_TextView
						.setTextAppearance(context, R.style.style_tMedium);
				holder.SerachPlaceResult_TextView
						.setTypeface(tf);

			}

			// The row's position is stored as the text view's tag and overwritten each time the
			// row is rebound.
			holder.SerachPlaceResult_TextView.setTag(position); // set index of
																// each row
			holder.SerachPlaceResult_TextView
					.setText(searchPlacesResult_arraylist.get(position).description);
			holder.SerachPlaceResult_TextView.setTextColor(Color.BLACK);
			return rowView;
		}

	}

    /**
     * Callback for results from a Places Geo Data API query that draws the first place result
     * on the map.
     */
    public ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback
            = new ResultCallback<PlaceBuffer>() {
        @Override
        public void onResult(PlaceBuffer places) {
            // On failure, on no place and on a place that cannot be drawn, the progress bar is
            // hidden and the buffer is released; a failure also shows its status.
            if (!places.getStatus().isSuccess()) {
                // Request did not complete successfully
            	searchObject.pb_PlacesSearch.setVisibility(View.GONE);
                Toast.makeText(SearchActivity.this, getResources().getString(
						R.string.text_Places_UnknownError)+" "+places.getStatus().toString(), Toast.LENGTH_LONG).show();
                Log.e(TAG, "Place query did not complete. Error: " +
                        places.getStatus().toString());
                places.release();
                return;
            }
            // Get the Place object from the buffer.
            if(places.getCount()>0){
				try {
					// Only the first place is used. Any exception while reading or drawing it is
					// caught, shows an unknown-error toast, releases the buffer and leaves the
					// activity open.
					final Place place = places.get(0);
					searchObject.pb_PlacesSearch.setVisibility(View.GONE);
					StandardRouteFinderActivity.mapObject.drawSearchPlaceMarker(place.getLatLng(), place.getName().toString(), place.getAddress().toString());
					
					Log.i(TAG, "Place details received: " + place.getName());
					// All values are read from the Place before the buffer is released, because
					// the Place belongs to the buffer.
					places.release();
					SearchActivity.this.finish();
				} catch (Exception e) {
					e.printStackTrace();
					searchObject.pb_PlacesSearch.setVisibility(View.GONE);
					Toast.makeText(SearchActivity.this, getResources().getString(
							R.string.text_Places_UnknownError), Toast.LENGTH_LONG).show();
					places.release();
				}
            } else {
            	searchObject.pb_PlacesSearch.setVisibility(View.GONE);
            	places.release();
            }
        }
    };

	/**
	 * Holds a copy of a prediction's id and description so the prediction buffer can be released;
	 * toString returns the description.
	 */
	class PlaceAutocomplete {

		public CharSequence placeId;
		public CharSequence description;

		PlaceAutocomplete(CharSequence placeId, CharSequence description) {
			this.placeId = placeId;
			this.description = description;
		}

		@Override
		public String toString() {
			return description.toString();
		}
	}
	/**
	 * Returns null when the client is not connected or the query does not succeed; otherwise it
	 * returns a list that may be empty. Bounds and type filter come from mapObject, so the
	 * category buttons and the map's current bounds shape the predictions. A timed-out await
	 * yields a non-success status and so returns null.
	 */
	public ArrayList<PlaceAutocomplete> getAutocomplete(CharSequence constraint) {
		ArrayList<PlaceAutocomplete> resultList = null;
		if (SearchGoogleApiClient.isConnected()) {
			Log.i(TAG, "Starting autocomplete query for: " + constraint);
			Log.e("LATLNGBOUNDS_ERROR", "" +StandardRouteFinderActivity.mapObject.mLatLngBounds );
			// Submit the query to the autocomplete API and retrieve a
			// PendingResult that will
			// contain the results when the query completes.
			PendingResult<AutocompletePredictionBuffer> results = Places.GeoDataApi
					.getAutocompletePredictions(SearchGoogleApiClient,
							constraint.toString(),StandardRouteFinderActivity.mapObject.mLatLngBounds,
							StandardRouteFinderActivity.mapObject.mPlaceFilter);

			// This method should have been called off the main UI thread. Block
			// and wait for at most 60s for a result from the API.
			AutocompletePredictionBuffer autocompletePredictions = results
					.await(60, TimeUnit.SECONDS);

			// Confirm that the query completed successfully, otherwise return
			// null
			final Status status = autocompletePredictions.getStatus();
			if (!status.isSuccess()) {
				Log.e(TAG, "Error getting autocomplete prediction API call: "
						+ status.toString());
				autocompletePredictions.release();
				return null;
			}

			Log.i(TAG,
					"Query completed. Received "
							+ autocompletePredictions.getCount()
							+ " predictions.");

			// Copy the results into our own data structure, because we can't
			// hold onto the buffer.
			// AutocompletePrediction objects encapsulate the API response (place
			// ID and description).

			Iterator<AutocompletePrediction> iterator = autocompletePredictions
					.iterator();
			// The capacity is preset to the prediction count, so filling the list needs no
			// resizing.
			resultList = new ArrayList<PlaceAutocomplete>(
					autocompletePredictions.getCount());
			while (iterator.hasNext()) {
				AutocompletePrediction prediction = iterator.next();
				// Get the details of this prediction and copy it into a new
				// PlaceAutocomplete object.
				resultList
						.add(new PlaceAutocomplete(
								prediction.getPlaceId(),
								prediction.getDescription()));
				
				Log.e("place id", ""+prediction.getPlaceId().toString()+" "+prediction.getDescription().toString());
			}
			// Release the buffer now that all data has been copied.
			autocompletePredictions.release();
		} else {
			Log.e(TAG,
					"Google API client is not connected for autocomplete query.");
		}
		return resultList;

	}
	/**
	 * Public wrapper around finish for code that holds this instance, such as through
	 * searchObject.
	 */
	public void finishActivity() {
		finish();
	}
	/**
	 * Caches a row's text view so getView avoids findViewById on recycled rows; it is stored as
	 * the row's tag.
	 */
	static class ViewHolder {
		protected TextView SerachPlaceResult_TextView;
	}
}
