/*
 * Shows a full-screen map on which the user sets a start, a destination and up to eight waypoints,
 * then fetches one or more routes and draws them with a step list, a speed readout and a compass.
 * Points arrive from map taps, long presses, marker drags or dragged pin overlays, and each path
 * funnels into createMapFields, which either asks for a travel mode or starts MyAsyncTask, whose
 * result in placeal drives the markers, polylines, distance text and bottom drawer. Start,
 * destination, waypoints, travel mode and preview speed are kept in one SharedPreferences file so
 * createSharedPreferences can restore them on the next launch. Many menu and button actions store
 * a pending ActivityToOpen, try to show an interstitial ad, and run the action through
 * LoadActivities either at once or when the ad closes. A Handler loop replays the selected route
 * step by step, and the loading screen stays up until a polling runnable hands over to the map.
 */
package com.valvoro.mapsgps;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.valvoro.maprouteview.GetDirectionAPI;
import com.valvoro.maprouteview.MyPath;
import com.valvoro.maprouteview.Preferences;
import com.valvoro.maprouteview.Request;
import com.valvoro.maprouteview.Step;
import com.valvoro.maprouteview.XMLParser;
import com.valvoro.mapsgps.widget.circledisplay.CircleDisplay;
import com.valvoro.mapsgps.widget.customUI.MultiDirectionSlidingDrawer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the action-bar list callback used for the map-type spinner, the click handler shared
 * by the route arrows, the language text and the search action, and the connection-failure
 * callback required by the auto-managed Places client.
 */
public class StandardRouteFinderActivity extends FragmentActivity implements ActionBar.OnNavigationListener, View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {
		 
	/**
	 * Static handle to the live instance, assigned in onCreate; displayView reaches the map
	 * through it when toggling traffic.
	 */
	public static StandardRouteFinderActivity mapObject;
	
	public static List<Address> address_searchLocation;
	public static String search_formatted_address;
	public static String language_code;
	/**
	 * Index into placeal of the route currently drawn in colour and listed in the drawer. It is
	 * static, so it is shared beyond one instance, and MyAsyncTask resets it to 0 after every
	 * successful fetch.
	 */
	public static int Route_No=0;
	
	/**
	 * Name of the SharedPreferences file holding startLocation, endLocation, travelMode, the
	 * waypoint JSON, firstload and the preview timing.
	 */
	static final String PREFRENCES_NAME="myprefrences_drf";   
	static final int RC_REQUEST = 10001;
	static final String SKU_PREMIUM = "adremovalsubscriptionperyear";
	static final String TAG = "Driving Route Finder Activity";
	private static final String LOG_TAG = "AdMob Interstitial Details";
	private static final String LOG_TAG_SMART_BANNER = " SMART_BANNER AdMob ads Details";
	private static final LatLngBounds BOUNDS_LATLNG = new LatLngBounds(
			new LatLng(-34.041458, 150.790100), new LatLng(-33.682247, 151.383362));
	
	public int gravity_dirction=Gravity.LEFT;
	ConnectionDetector cd;
	AlertDialogManager alert = new AlertDialogManager();
	public InputMethodManager in;
	public NavDrawerListAdapter nav_adapter;
	public DrawerLayout mDrawerLayout;
    public ListView mDrawerList;
    public LinearLayout ll_expandable_linear,ll_leftDrawer;
    public ExpandableListView expListView;
    private MapViewFormatNavigationAdapter mapViewFormatNavAdapter;
    private ArrayList<SpinnerMapViewFormatNavItem> mapViewFormatNavSpinner;
	boolean isInternetPresent = false;
	public ActionBar actionBar ;
	public Dialog dialog_Blockscreen;
	private DrawerArrowDrawable drawerArrowDrawable;
	private float offset;
	private boolean flipped;
	ImageButton route_Prevoius_ImageButton,route_Next_ImageButton,button_StartMarkerOK,button_DestinationMarkerOK,button_StartMarkerdontshow,button_DestinationMarkerdontshow,searchClearImageButton ;
	ImageButton imagebutton_StartMarker,imagebutton_DestinationMarker;
	ImageButton ib_showimage_kmp;
	ImageButton ib_showimage_mph;
	Typeface tf;
	TextView textviewDistance,languageTextview,show_speed;
	Button route_Not_TextView;
	ImageView imageView_myLocation,imageView_warning_map,iv_compass_img,imageView_DestinationMarkerArrow,imageView_StartMarkerArrow,imagebutton_ClearMap,imageview_Routepreview,imageview_WaypointOptimize,imageview_MarkerInterchange,imageview_Selecttravelmode,imageView_HandleTravelmode;	
	SharedPreferences spLocationData;
	GPSTracker gps;		//Current location provider.
	GoogleMap mapView;	//Display Googlemap object. 
	private UiSettings mUiSettings;	//Googlemap Settings like Shows the zooming control etc.
	RelativeLayout layout_show_distance,layout_show_speed;
	RelativeLayout rl_DestinationMarker,rl_DestinationMarkerInfo,rl_StartMarker,rl_StartMarkerInfo;
	public ImageView dragImage = null;
	float newCompassWidth=0,newCompassHeight=0;  //Store the Compass Sizes
	private float currentDegree = 0f;
	Bitmap myImg, rotated;
	/**
	 * Routes from the last successful fetch, entry 0 first and further entries as alternatives,
	 * each holding steps with polyline points. Null means no route; redrawMap, clearMapview and a
	 * failed fetch set it back to null.
	 */
	ArrayList<MyPath>  placeal;
	/**
	 * Start and destination of the route. Every change is mirrored into preferences as a "lat,lng"
	 * string so createSharedPreferences can split it on the comma on the next launch.
	 */
	LatLng activeSourceLatLng,activeTargetLatLng,waypoint,myLocationLatLng;
	public LatLng tempLatLng;
	Location currentUserLocation;
	BitmapDrawable newBitmap;
	boolean isStart = false,isEnd = false;
	boolean isPaused = false;
	boolean isRetry_Offline=false;
	boolean isNetworkorGPSChanged =false;
	Marker markerStart, markerEnd,markerMyLocation,markerWayPoint;
	public Marker markerSearch;
	Circle myLocationCircle ;		 
	/**
	 * count is the loading-screen poll counter used by runnableAdLoading; waypoint_count counts
	 * waypoints added by long press and picks the next marker icon.
	 */
	int count =0; 		int waypoint_count=0;
	int animatingTimeperStep; 
	
	/**
	 * One icon per waypoint slot; the i-th waypoint uses entry i, which is why the long-press
	 * handler stops adding at eight.
	 */
	int[] Waypointsmarkericons={
			R.drawable.waypoint_1,R.drawable.waypoint_2,R.drawable.waypoint_3,R.drawable.waypoint_4,
			R.drawable.waypoint_5,R.drawable.waypoint_6,R.drawable.waypoint_7,R.drawable.waypoint_8
		};
			//Store the icons to view the waypoins in direction.
	ViewFlipper mViewFlipper;
	private TypedArray navMenuIcons;
	private String[] navMenuTitles ;
	DatabaseHandler db;
	/**
	 * Parallel lists: entry i of latlng_Waypoitns is a "lat lng" string (space-separated, unlike
	 * the comma form used for start and end) and entry i of waypoint_names is its unique name.
	 * Marker drags find a waypoint by looking up its name, so the two lists must stay in step.
	 */
	ArrayList<String > waypoint_names,latlng_Waypoitns;     //Already selected waypoins names and latlng to avoid duplication of waypoints.
	/**
	 * One polyline per step of the selected route, in step order, so a step index from the list or
	 * from the preview loop also indexes this list.
	 */
	ArrayList<Polyline>  polyLine_Route;  
	public ArrayList<NavDrawerItem> navDrawerItems;
	LatLng waypointonpath;
	Display display;
	SensorManager mySensorManager;
	Timer routePrieviewTimer;
	Button satelliteButton,standardButton,trafficButton;
	private TextView mPlaceDetailsAttribution;
	private TextView mPlaceDetailsText;
	private PlaceAutocompleteAdapter mAutocompleteAdapter;
	
	final Context context = this;
	
	int dScreenSizeWidth=0,dScreenSizeHeight=0;
	boolean isFirstLoad = true;
	
	Geocoder geoCoder;
	/**
	 * isRFProgress is true while a route fetch is pending, so the delayed redraw in onResume does
	 * not start another; isMarkerChange makes the next createMapFields fetch directly instead of
	 * asking for a travel mode.
	 */
	boolean  isSensorRunning=false,isLastStep=false,isFirstGps=true,isRFProgress=false,isSearchMarker=false,isMarkerChange=false;
	/**
	 * True when the travel-mode dialog was opened from the side menu for an existing route;
	 * cancelling the dialog then keeps the destination.
	 */
	public Boolean travelmode_close=false;
	public boolean isAlternativeEnabled = false,isWayPoint = false,isWaypointOptimize=false ,isRoutePreview=false,isMarkerInterchange=false,isClearmap=false,isMapview=false,isRoutepreviewforAd=false ;
	int  selectedStep=0;
	String title_Mylocation,title_StartingPlace,title_DestinationPlace;
	boolean isAutoRoutefind = true; 
	public String isMapStatus="OK";
	
	AutoCompleteTextView searchEditText;
	
	int adCount=5;  int maptouchcount=1;
	/**
	 * Mode string passed to GetDirectionAPI: "driving", "walking" or "bicycling", chosen in
	 * dialog_SelectTravelMode and saved under travelMode.
	 */
	String travelMode= "driving";		//Travel mode.
	boolean  mScreenShotMode = false;
	String isScreenSize=null;
	public  int k=0;
	String fontPath = "fonts/DigitalRegular.ttf";
	
	private int xDragImageOffset = 0;
	private int yDragImageOffset = 0;
	private int xDragTouchOffset = 0;
	private int yDragTouchOffset = 0;
	/**
	 * Gray polylines of the routes not currently selected, drawn by drawPath_optional and taken
	 * off the map by removePolyLine_optionalRoute.
	 */
	ArrayList<Polyline> Route_Polyline_optional_Path=new ArrayList<Polyline>();
	
	public Boolean alternatives=false;
	private TypedArray routeOptionsIcons;
	private String[] routeOptionsName;
	int stepsIndex =0;
	public LinearLayout route_options_LinearLayout;
	/**
	 * Index of the step the preview loop frames next; zoomstep advances it and every restart of
	 * the preview sets it back to 0.
	 */
	int routepreviewStep=0;
	private Handler mHandler;
	Handler handlerAdLoading;
	Runnable runnableAdLoading;
    private int mInterval = 3000; // 3 Seconds 
	LatLngBounds mLatLngBounds;
	public LatLngBounds AutocompletLatLngBounds;
	
	AutocompleteFilter mPlaceFilter=null;
	
	String searchString=null;
	public int AdShownCount=0;
	/**
	 * Action waiting on the ad flow. show_ad_forclick either runs it at once or leaves it for
	 * onAdClosed; LoadActivities runs it and then resets it to NONE.
	 */
	ActivityToOpen eSelectedActivity = ActivityToOpen.NONE;
	protected GoogleApiClient mGoogleApiClient;
	public int _count=0;
	Gson gson;

	int typeofAd =1;  						//1: Interstitial Ad
    private AdView adView_SMART_BANNER;
    public InterstitialAd interstitialAd; 						//Variables for the Google AdMob Image loading Ad
	/**
	 * Clicks counted since the last interstitial; it starts at 10 so the first eligible action may
	 * show an ad, and show_ad_forclick sets it back to 0 after showing one.
	 */
	public int buttonClickCount =10;                  //Showing the ads after the 

	public String mPlaceSearchText=null;
	public float mphase_circledisplay=0;
	Tracker mTracker;       //Used for google analytics

	public boolean leftmenu_CheckUpdate=false;
	long mExipiryDate;
	public ExpandableListAdapter listAdapter;
	public List<String> listDataHeader;
	public HashMap<String, List<String>> listDataChild;
	public HashMap<String, List<NavDrawerItem>>  listNavDrawDataChild;
	public NavDrawerExpandableListAdapter expandNavdrawAdapter;
	public LinearLayout ll_slider_linear;
	boolean mIsPremium = false;
	MultiDirectionSlidingDrawer mDrawer;
    Animation clockTurn ;
	public ImageView imageview_HandleImage;
	ImageView imageview_clock;
	ListView listview_RouteInfo;
	RouteInfoAdapter adapter; 
	ImageView iv_Loading;
	AnimationDrawable frameAnimation_Marker;
	CircleDisplay mCircleDisplay,objectCiecleDisplay;
	
	/**
	 * Preview loop body. Each run frames the next step through zoomstep and reposts itself after
	 * animatingTimeperStep milliseconds, so it repeats until stopRepeatingTask removes it from
	 * mHandler; once the steps are used up, zoomstep just returns without moving the camera.
	 */
	Runnable mStatusChecker = new Runnable() {
	    @Override 
	    public void run() {
    		// The countdown circle is made visible only on the first step of a preview; zoomstep
    		// or stopRoutePreview hides it again.
    		if(routepreviewStep==0)
    			mCircleDisplay.setVisibility(View.VISIBLE);
    		zoomstep();
	      mHandler.postDelayed(mStatusChecker, animatingTimeperStep);
	    }
	  };
	  
	  private Handler customHandler = new Handler();

	 private Runnable updateTimerThread = new Runnable() {
		   @Override
		   public void run() {
		       try {
					customHandler.wait(50000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
		   }
		  };  
		  /**
		   * Thirty-second one-shot timer with one-second ticks that do nothing; when it finishes,
		   * the update check runs if the device is online. onCreate starts it and onDestroy
		   * cancels it.
		   */
		  CountDownTimer version_update = new CountDownTimer(30000, 1000) {
			  @Override
		      public void onTick(long millisUntilFinished) {
		      }
			  @Override
			  public void onFinish() {
			   isInternetPresent = cd.isConnectingToInternet();
				// check for Internet status
				if (isInternetPresent) {
					new Getupdate_AsyncTask().execute();
				}
			  }   
		     };
	
	/**
	 * Drag-and-drop for the start and destination pins in the overlay: tag "0" is the start
	 * button, tag "1" the destination button. A floating dragImage follows the finger, and on
	 * release the drop point is turned into a map position, saved and fed to createMapFields.
	 */
	View.OnTouchListener markerTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
			// Shifts the touch point by the parent's position so x and y are in the same frame as
			// dragImage's layout margins.
			int x = (int) event.getX() + ((View) v.getParent()).getLeft();
			int y = (int) event.getY() + ((View) v.getParent()).getTop();
			// Centres the floating pin horizontally on the finger and lifts it three image heights
			// above it, so the finger does not hide the pin while dragging.
			xDragImageOffset = dragImage.getDrawable().getIntrinsicWidth() / 2;
			yDragImageOffset = dragImage.getDrawable().getIntrinsicHeight() * 3;
			if (v.getTag().equals("0")) {
				if (frameAnimation_Marker != null)
					frameAnimation_Marker.stop();
				rl_StartMarkerInfo.setVisibility(View.GONE);
			} else if (v.getTag().equals("1") && frameAnimation_Marker != null) {
				frameAnimation_Marker.stop();
			}
			if (action == MotionEvent.ACTION_DOWN) {
				v.setVisibility(View.INVISIBLE);
				Log.v("action", "ACTION_DOWN");
				setDragImagePosition(x, y);
				dragImage.setVisibility(View.VISIBLE);
			} else if (action == MotionEvent.ACTION_MOVE) {
				Log.v("action", "ACTION_MOVE");
				setDragImagePosition(x, y);
			} else if (action == MotionEvent.ACTION_UP) {
				Log.v("action", "ACTION_UP");
				spLocationData.edit().putBoolean("firstload", false).commit();
				dragImage.setVisibility(View.GONE);
				((View) v.getParent()).setVisibility(View.INVISIBLE);
				// After release the whole overlay holding the pin buttons is hidden. The drop
				// point is the bottom of the floating pin, y minus three heights plus one height:
				// with a 40 px pin and the finger at y = 500, the map position is read at y = 420.
				Point point = new Point();
				point.x = x;
				point.y = y - yDragImageOffset + dragImage.getDrawable().getIntrinsicHeight();
				LatLng latlng_addPlace = mapView.getProjection().fromScreenLocation(point);
				String slatlng = latlng_addPlace.latitude + "," + latlng_addPlace.longitude;
				if (v.getTag().equals("0")) {
					spLocationData.edit().putString("startLocation", slatlng).commit();
					activeSourceLatLng = latlng_addPlace;
				} else if (v.getTag().equals("1")) {
					spLocationData.edit().putString("endLocation", slatlng).commit();
					activeTargetLatLng = latlng_addPlace;
				}
				createMapFields();
			}
			// Returning false leaves the event unconsumed, so the button's own touch handling
			// still runs.
			return false;
		}
	};
	
	/**
	 * Turns the orientation sensor's azimuth into a compass rotation; unreliable readings are only
	 * logged and leave the needle where it is.
	 */
	SensorEventListener myMapSensorEventListener = new SensorEventListener() {
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		public void onSensorChanged(SensorEvent event) {
			if (event.accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE) {
				Log.d("SENSOR", "LOCATIONS NOT SET");
			} else {
				float azimuth = event.values[0];
				// The needle turns opposite to the heading, wrapped into 0..360: an azimuth of 90
				// gives -90, which becomes 270.
				float baseAzimuth = 0;
				baseAzimuth -= azimuth;
				if (baseAzimuth < 0) {
					baseAzimuth += 360;
				}
				// Reads only the first character of the release string, so "4.4" parses to 4 and
				// takes the setRotation path. Any parse failure lands in the catch block and uses
				// the animation path instead.
				try {
					// setRotation is available from Android 3.0
					if (Float.parseFloat(Build.VERSION.RELEASE.substring(0, 1)) >= 3.0) {
						iv_compass_img.setRotation(baseAzimuth);
					} else {
						// The animation starts from the last angle stored in currentDegree and
						// ends at the new one, so successive readings chain on from each other.
						iv_compass_img.startAnimation(CalculateRotateAnimation(currentDegree, baseAzimuth));
						currentDegree = baseAzimuth;
					}
				} catch (Exception e) {
					iv_compass_img.startAnimation(CalculateRotateAnimation(currentDegree, baseAzimuth));
					currentDegree = baseAzimuth;
				}
			}
		}
	};
	
		/**
		 * Replaces only the destination; Double.parseDouble throws on text that is not a number,
		 * and the caller has to redraw for the change to appear.
		 */
		public void setActiveLocation(String latitude,String longitude){
			
			activeTargetLatLng = new LatLng(Double.parseDouble(latitude),Double.parseDouble(longitude));
		}
		
		/**
		 * Covers the screen with a translucent loading layout just before an interstitial is
		 * shown; onAdOpened dismisses it, and because it is cancelable back can dismiss it too.
		 */
		public void dialog_BlackScreen(Context mContext)
		{
		    dialog_Blockscreen = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		     
		     //setting custom layout to dialog
		    dialog_Blockscreen.requestWindowFeature( Window.FEATURE_NO_TITLE );
		    dialog_Blockscreen.setContentView(R.layout.dialog_adloading);
			dialog_Blockscreen.setCancelable(true);
			dialog_Blockscreen.show();
		}	
		
		/**
		 * Full reset run by the clear-map action in LoadActivities. Unlike clearMapview it also
		 * writes firstload true and null start, end and waypoint entries, so the next launch also
		 * starts empty.
		 */
		public void clearRoute() {
			
			if (expListView.isGroupExpanded(0))
	    	{
	    		expListView.collapseGroup(0);
	    	}
	    	// adCount is reloaded here only to be logged; clearMapview is the method that moves it
	    	// on.
	    	adCount =spLocationData.getInt("adCount", 5); 
			
			Log.v(" AD Count :", " Value : "+adCount);
			
			isStart = false;	isEnd = false;
			
            placeal = null;
           
			alternatives = false;
			isWayPoint = false;
			waypoint_count =0;
			
			selectedStep=0;
			polyLine_Route = null;
			if(adapter!=null){
			adapter.clear();
			adapter.notifyDataSetChanged();
			}
			listview_RouteInfo.invalidate();
			
			// clear() removes every marker, polyline and circle from the map, so the location
			// marker is drawn again straight after.
			mapView.clear();
			 drawMylocationMarker(true);
			activeSourceLatLng = null;
			activeTargetLatLng = null;
			waypoint=null;
			waypointonpath=null;
			if(markerStart!=null)
				markerStart.remove();
			if(markerEnd!=null)
				markerEnd.remove();
			if(markerWayPoint!=null)
				markerWayPoint.remove();
			imagebutton_ClearMap.setVisibility(View.GONE);
			route_options_LinearLayout.setVisibility(View.INVISIBLE);
			layout_show_distance.setVisibility(View.INVISIBLE);

			mCircleDisplay.setVisibility(View.GONE);
			
      	    if(mDrawer.isOpened()){
            	mDrawer.animateClose();
            }
      	    // Fresh empty lists replace the old ones so later add and contains calls on them need
      	    // no null checks.
      	    latlng_Waypoitns = null; waypoint_names = null;
            latlng_Waypoitns = new ArrayList<String>();	waypoint_names = new ArrayList<String>();
            
            spLocationData.edit()
            .putBoolean("firstload", true)
	        .putString("startLocation", null)
	        .putString("endLocation", null)
	        .putBoolean("checkwaypoint", isWayPoint)
	        .putString("waypointset", null)
	        .putString("waypointnameset", null)
	        .commit();
		}
		
		/**
		 * Does not read a location; it only updates the blinking warning icon and the speed panel.
		 * With no location available the warning blinks and the speed panel hides; with a provider
		 * but no fix yet only the speed panel hides; with a fix the warning follows internet
		 * connectivity.
		 */
		public void getGPSLocation() {
			if (gps.canGetLocation()){
				if(currentUserLocation==null){
					layout_show_speed.setVisibility(View.GONE);
					isFirstGps = false;
					
				}else{
					isFirstGps = false;
					isInternetPresent = cd.isConnectingToInternet();
					if(!isInternetPresent)
					{
						imageView_warning_map.setVisibility(View.VISIBLE);
						Animation myFadeInAnimation = AnimationUtils.loadAnimation(StandardRouteFinderActivity.this, R.drawable.shape_alpha);
						imageView_warning_map.startAnimation(myFadeInAnimation);
					}else{
						imageView_warning_map.clearAnimation();
						imageView_warning_map.setVisibility(View.GONE);
					}
					
				}
				
			} else {
				//cannot get location
				imageView_warning_map.setVisibility(View.VISIBLE);
				Animation myFadeInAnimation = AnimationUtils.loadAnimation(StandardRouteFinderActivity.this, R.drawable.shape_alpha);
				imageView_warning_map.startAnimation(myFadeInAnimation);
				layout_show_speed.setVisibility(View.GONE);
			}
		}

		/**
		 * Takes a new fix: stores it, narrows the Places autocomplete bounds around it, redraws
		 * the blue location marker and refreshes the speed readout. The scaled integer coordinates
		 * are used only in the log line.
		 */
		public void updeteLocationChanged(Location location) {
            int lat = (int) (location.getLatitude() * 1E6);
            int lng = (int) (location.getLongitude() * 1E6);
            double altitude =  location.getAltitude();
            
            
            Log.e("currentUserLocation:", new StringBuilder().append(lat).append(" ").append(lng).append(" ").append(altitude).toString()) ;
            Log.e("Loction changed ", " Speed " + location.getSpeed()) ;
	        currentUserLocation = location;
            // This single-point box is replaced on the next line by the 5 km box built in
            // setBounds.
            AutocompletLatLngBounds = new LatLngBounds( new LatLng(currentUserLocation.getLatitude(),currentUserLocation.getLongitude()), new LatLng(currentUserLocation.getLatitude(),currentUserLocation.getLongitude())  );
            
            setBounds(currentUserLocation, 5000);
            
            drawMylocationMarker(true);
            displaySpeed();
		}
		
		/**
		 * Builds a square box of plus and minus mDistanceInMeters around the location using
		 * kilometres per degree. For 5000 m at the equator both deltas are 5 / 110.57 ≈ 0.0452
		 * degrees; at latitude 60 the cosine halves the kilometres per longitude degree, so the
		 * longitude delta doubles to about 0.0904.
		 */
		public void setBounds(Location location,int mDistanceInMeters) {
		    double latRadian = Math.toRadians(location.getLatitude());
		 
		    double degLatKm = 110.574235;
		    double degLongKm = 110.572833 * Math.cos(latRadian);
		    double deltaLat = mDistanceInMeters / 1000.0 / degLatKm;
		    double deltaLong = mDistanceInMeters / 1000.0 / degLongKm;
		 
		    double minLat = location.getLatitude() - deltaLat;
		    double minLong = location.getLongitude() - deltaLong;
		    double maxLat = location.getLatitude() + deltaLat;
		    double maxLong = location.getLongitude() + deltaLong;
		 
		    AutocompletLatLngBounds =	new LatLngBounds(
					new LatLng(minLat,minLong), new LatLng(maxLat, maxLong));
		}
		
		/**
		 * Ends any running preview. A Runnable posted with postDelayed is queued as a message
		 * whose what is 0, so hasMessages(0) is true while the preview loop is pending; only then
		 * is the loop removed and the countdown circle reset and hidden.
		 */
		public void stopRoutePreview() {
			isRoutePreview=false;
			if(mHandler.hasMessages(0))
			{
				stopRepeatingTask();
				mCircleDisplay.showValue(0, 100, false);
				mCircleDisplay.setVisibility(View.GONE);
			}
		}
		
		/**
		 * Starts the step-by-step preview of the selected route. The countdown circle gets the
		 * full duration of steps times per-step time, e.g. 12 steps at 3000 ms animate over 36000
		 * ms, while mStatusChecker frames one step per interval. Without routes it only shows an
		 * info alert.
		 */
		public void routePreview()
        {
			if(placeal!=null &&placeal.size()!=0)
			{
        	
        	if(mHandler.hasMessages(0))
        	{
        		stopRepeatingTask();
        		mCircleDisplay.showValue(0, 100, false);
        	}
        	
        	try{
        		routepreviewStep=0;
            	// Without alternatives the preview covers the first route; with alternatives it
            	// previews whichever route the arrows selected and redraws the others in gray.
            	if(!alternatives){
            		Route_No=0;
            	}
            	route_Not_TextView.setText((Route_No+1)+"");
            	display_arrow();
		        	// A zero per-step time, meaning nothing has been saved yet, falls back to 3
		        	// seconds and is saved so later previews and the timer dialog start from it.
		        	if(animatingTimeperStep==0)
		        	{
		        		animatingTimeperStep=3000;
		        		spLocationData.edit().putString("animatedtime", animatingTimeperStep+"").commit();
		        	}
		        	int dur = placeal.get(Route_No).steps.size()*animatingTimeperStep;
		        	Log.e("Time",animatingTimeperStep+"");
		        	mCircleDisplay.setAnimDuration(dur);
	              
	              if(alternatives)
	              {
	            	  Log.e("RouteNo", "In alternatives\t\t\t:"+Route_No);
	            	  redraw_optionalRoute();
	            	  drawPath(placeal.get(Route_No).steps,0);
	              }
	              mCircleDisplay.showValue(100, 100, true);
            }catch(Exception e)
            {}
			// Failures while preparing the display above are swallowed, and the loop still starts
			// here.
			startRepeatingTask();
			}else{
				alert.showAlertDialogInfo(StandardRouteFinderActivity.this,
						getResources().getString(R.string.text_Title_Info),
						getResources().getString(R.string.text_RoutePreviewNotFound),true );
			}
        }
		
		public void startRepeatingTask() {
			mStatusChecker.run();
		}
		
		void stopRepeatingTask() {
		    mHandler.removeCallbacks(mStatusChecker);
		}
		
		/**
		 * Frames the current preview step with 200 px padding and highlights its polyline, then
		 * advances the step index. Past the last step it does nothing, so later ticks leave the
		 * camera where it is.
		 */
		public void zoomstep() {
			if(routepreviewStep < placeal.get(Route_No).steps.size())
			{
				selectLine(routepreviewStep);
				LatLngBounds.Builder builder = new LatLngBounds.Builder();
				builder.include(new LatLng(placeal.get(Route_No).steps.get(routepreviewStep).startLocation.latitude,placeal.get(Route_No).steps.get(routepreviewStep).startLocation.longitude));
				builder.include(new LatLng(placeal.get(Route_No).steps.get(routepreviewStep).endLocation.latitude,placeal.get(Route_No).steps.get(routepreviewStep).endLocation.longitude));
				try{
					LatLngBounds bounds = builder.build();
					int padding = 200; // offset from edges of the map in pixels
					CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
					mapView.animateCamera(cu);
					// On the last step of the last route with alternatives off, the preview is
					// marked finished: the circle hides and isRoutePreview turns false.
					if(!alternatives && routepreviewStep+1 == placeal.get(Route_No).steps.size() && Route_No+1 == placeal.size())
					{
						mCircleDisplay.setVisibility(View.GONE);
						isRoutePreview=false;
					}
					routepreviewStep++;
				}catch(Exception e)
				{e.printStackTrace();}
			}
		}
		
		/**
		 * Converts the fix's speed in metres per second: km/h is v times 3.6 and mph is v times
		 * 2.2369, so 10 m/s shows as 36 Kph or 22.37 Mph. The text colour is taken from the km/h
		 * value whichever unit is shown.
		 */
		public void displaySpeed() {
			if(currentUserLocation!=null && currentUserLocation.hasSpeed())
			{
				double speedkmph = currentUserLocation.getSpeed()*3600f/1000f;
				double speedmph = currentUserLocation.getSpeed()*2.2369;
				layout_show_speed.setVisibility(View.VISIBLE);
				// Screenshot mode replaces the speed with a random whole number from 50 to 79 in
				// both units.
				if(mScreenShotMode)
				{
					int val = new Random().nextInt(30)+50;
					speedkmph = val;
					speedmph = val;
				}
				// The unit follows the tags set by the kph and mph buttons; tag "1" on the kph
				// button selects kilometres.
				if(ib_showimage_kmp.getTag().equals("1"))
				{
					show_speed.setText(new DecimalFormat("##.##").format(speedkmph)+" Kph");
					show_speed.setTypeface(tf);
					colorset((int)speedkmph);
				}else{
					show_speed.setText(new DecimalFormat("##.##").format(speedmph)+" Mph");
					show_speed.setTypeface(tf);
					colorset((int)speedkmph);
				}
				Log.v("displaySpeed", speedkmph+"KMph  : "+speedkmph+" Mph");
			}else{
				layout_show_speed.setVisibility(View.GONE);
			}
		}
		
		/**
		 * Maps km/h to a colour ramp. Up to 63 red rises by 4 per unit with green near full, e.g.
		 * 30 gives (120, 254, 0); from 64 to 126 green falls by 4 per unit from 255, e.g. 100
		 * gives (255, 107, 0); above 126 the text is pure red.
		 */
		public void colorset(int speeddata) {
			// green to yellow up to 63, yellow to red up to 126
			if(speeddata<=63)
			{
				show_speed.setTextColor(Color.rgb(speeddata*4, 254, 0));
			}else if(speeddata>63 && speeddata<=126)
			{
				int tmp = 255-(speeddata-63)*4;
				show_speed.setTextColor(Color.rgb(255, tmp, 0));
			}else{
				show_speed.setTextColor(Color.rgb(255, 0, 0));
			}
		}
		
		/**
		 * Clears every route polyline, then draws routes 1 to 3 that exist and are not selected in
		 * gray, and route 0 in gray or, when it is selected, as the coloured main path. When
		 * another route is selected the callers draw it with drawPath afterwards. Only the first
		 * four routes are considered.
		 */
		public void redraw_optionalRoute() {
			removePolyLine_optionalRoute();removePolyLine();
			if(placeal.size()>1)
			{
			if (Route_No != 1) {drawPath_optional(placeal.get(1).steps);}
			if (placeal.size() > 2) {if (Route_No != 2) {drawPath_optional(placeal.get(2).steps);}}
			if (placeal.size() > 3) {if (Route_No != 3) {drawPath_optional(placeal.get(3).steps);}}
			}
			if (Route_No != 0) {	drawPath_optional(placeal.get(0).steps);}
			else if(Route_No==0){ drawPath(placeal.get(0).steps,0);}
		   }
		/**
		 * Asks for the travel mode and the alternatives option, saves the mode and starts
		 * MyAsyncTask. Closing it instead undoes the destination, unless it was opened from the
		 * side menu or by the offline retry, which keep the current target.
		 */
		public void dialog_SelectTravelMode(){
			final Dialog dialog = new Dialog(StandardRouteFinderActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    dialog.setContentView(R.layout.dialog_routefindoptions);
			dialog.setCancelable(false);
			final RadioGroup radiogroup_TravelMode  =(RadioGroup)dialog.findViewById(R.id.radiogroup_TravelMode);
			final CheckBox checkbox_EnableAlternative = (CheckBox) dialog.findViewById(R.id.checkbox_EnableAlternative);
			ImageView close_imageview =(ImageView)dialog.findViewById(R.id.dialouge_imageview_close);
			close_imageview.setVisibility(View.VISIBLE);
			if(isWayPoint)
			{
				checkbox_EnableAlternative.setVisibility(View.GONE);
			}
			
			close_imageview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// Closing counts as a click toward the interstitial threshold. Cancelling a
					// fresh placement drops the destination so the user can choose again, and the
					// flags are cleared so the next opening starts from the default case.
					buttonClickCount +=1;
					
					if(!travelmode_close && !isRetry_Offline)
					{
						activeTargetLatLng=null;
						spLocationData.edit()
						.putString("endLocation", null)
						.commit();
						spLocationData.edit()
						.putBoolean("firstload", false)
						.commit();
					}
					travelmode_close = false;
					isRetry_Offline=false;
					isRFProgress = false;
					dialog.dismiss();
				}
			});
			
			dialog.setOnKeyListener( new DialogInterface.OnKeyListener() {

		        @Override
		        public boolean onKey(DialogInterface arg0, int keyCode,
		                KeyEvent event) {
		            if (keyCode == KeyEvent.KEYCODE_BACK) {

		            	if(!travelmode_close && !isRetry_Offline)
		            	{
		            		activeTargetLatLng=null;
		            		spLocationData.edit()
		            		.putString("endLocation", null)
		            		.commit();
		            		spLocationData.edit()
		            		.putBoolean("firstload", false)
		            		.commit();
		            	}
		            	travelmode_close = false;
		            	isRetry_Offline=false;
		            	isRFProgress = false;
		            	dialog.dismiss();
		            }
		            // Returning true consumes every key while the dialog is up, so only back has
		            // an effect.
		            return true;
		        }
		    });
			
			 Button button_FindRoute = (Button) dialog.findViewById(R.id.button_FindRoute);
			 button_FindRoute.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					buttonClickCount +=1;
					// Any unrecognised radio selection falls through to driving.
					int selectedId = radiogroup_TravelMode.getCheckedRadioButtonId();	
			        switch (selectedId) {
			        case R.id.radiobutton_Driving:
			        	travelMode="driving";
			        	break;
			        case R.id.radiobutton_Walking:
			        	travelMode="walking";
			        	break;
			        case R.id.radiobutton_Bycycle:
			        	travelMode="bicycling";
			        	break;
			        default:
			        	travelMode= "driving";
			        	break;
			        }
			        // When opened from the side menu, the existing routes are dropped so the
			        // refetch replaces them.
			        if(travelmode_close){
		            	placeal=null;
		            }
			        if(checkbox_EnableAlternative.isChecked())
			        {
			        	alternatives = true;
			        	}else{
			        		alternatives = false;
			        	}
			        spLocationData.edit()
					.putString("travelMode", travelMode)
					.commit();
					try {
						new MyAsyncTask().execute();
					} catch (Exception e) {
					} 	
					
				dialog.dismiss();
				}
			});
			dialog.show();
		}
		
		/**
		 * Central dispatcher after any change of points. With both ends set it fetches: on first
		 * load with the saved travel mode, after a swap or waypoint optimisation directly, with no
		 * routes yet by asking for a travel mode first, and otherwise by dropping the old routes
		 * and refetching with the current mode. With an end missing it only draws the markers that
		 * exist.
		 */
		public void createMapFields()
		{
				getGPSLocation();
				selectedStep=0;
				route_options_LinearLayout.setVisibility(View.INVISIBLE);
				isAlternativeEnabled =false;
				Log.i("Location mapfielsd", activeSourceLatLng+" \n"+activeTargetLatLng);

				// The clear-map button shows as soon as point handling starts, even before a route
				// exists.
				imagebutton_ClearMap.setVisibility(View.VISIBLE);

				if(activeSourceLatLng != null && activeTargetLatLng != null)
				{
					Log.e("last latng...", activeSourceLatLng.toString());
					
					isStart = true;
					isEnd = true;
					
					// Marks a fetch in progress; MyAsyncTask clears it in onPostExecute, and the
					// dialog's close paths clear it when no fetch starts.
					isRFProgress=true;
	
					if(isFirstLoad)
					{
						travelMode=spLocationData.getString("travelMode", "driving");
						new MyAsyncTask().execute();
						isFirstLoad=false;
					}else if(isMarkerChange || isWaypointOptimize)
					{
						
						new MyAsyncTask().execute();
						isMarkerChange=false;
					}else 
					{
						if(placeal == null)
						{
							try {
								dialog_SelectTravelMode();
							} catch (Exception e) {
							}
						}else  
						{
							try {
								placeal= null;
								new MyAsyncTask().execute();
							} catch (Exception e) {
							}
						}
					}
				}
				else{
					isFirstLoad=false;	
					drawMarker(false);
				}
				Log.d("App", "Loaded.......................6");
		}
		
		/**
		 * Zooms to level 18 at myLocationLatLng, which drawMylocationMarker keeps in step with
		 * currentUserLocation.
		 */
		public void zoomMyLocation()
		{
			if(currentUserLocation!=null)
			{
				CameraUpdate cameraUpdate =CameraUpdateFactory.newLatLngZoom(
	            		myLocationLatLng , 18);
	            mapView.animateCamera(cameraUpdate);
			}
		}
		
		/**
		 * Leaves the loading screen: runs only while the flipper is not on child 1, and
		 * showPrevious then flips away from the loading view. It also stops the loading animation
		 * and the ad poll, sets up the map state and, for the allStore build without premium,
		 * checks whether to show the ad-removal offer.
		 */
		public void create_MapFields()
		{ 
			if(mViewFlipper.getDisplayedChild()!=1)
			{
				if(frameAnimation_Marker!=null)
					frameAnimation_Marker.stop();
				handlerAdLoading.removeCallbacks(runnableAdLoading);
				createMapFields();
				actionBar.show();

				if(getResources().getString(R.string.storeName_text).equals("allStore"))
				{
					if(!mIsPremium)
					{
						new GetAdRemovalAlert_AsyncTask().execute();
					}
				}
				checkfirst();
				mViewFlipper.showPrevious();
				zoomMyLocation();
			}
		}
		
		/**
		 * Sets the route arrows and distance for the selected route. Previous hides on the first
		 * route, next hides on the last, and both show in between; in right-to-left layouts the
		 * arrow images swap. Distance is in metres, so 5000 m prints "3.11 Mi" over "5 Km".
		 */
		public void display_arrow()
        {
  		  	// An index past the end stops the preview loop.
  		  	if(Route_No >= placeal.size()){stopRepeatingTask();}
  		  	if (Gravity.RIGHT == gravity_dirction) {
  		  		route_Next_ImageButton.setBackgroundResource(R.drawable.icon_left_arrow);
  		  		route_Prevoius_ImageButton.setBackgroundResource(R.drawable.icon_right_arrow);
			}else{
	  		  	route_Prevoius_ImageButton.setBackgroundResource(R.drawable.icon_left_arrow);
	  		  	route_Next_ImageButton.setBackgroundResource(R.drawable.icon_right_arrow);
			}
  		  	
			if(Route_No==0)
			{
				route_Prevoius_ImageButton.setVisibility(View.INVISIBLE);
				if(placeal.size()>1)
					route_Next_ImageButton.setVisibility(View.VISIBLE);
				else{
					route_Next_ImageButton.setVisibility(View.INVISIBLE);
				}
			}
			else if(Route_No==placeal.size()-1)
			{
				route_Prevoius_ImageButton.setVisibility(View.VISIBLE);
				route_Next_ImageButton.setVisibility(View.INVISIBLE);
			}
			else{
				route_Next_ImageButton.setVisibility(View.VISIBLE);
				route_Prevoius_ImageButton.setVisibility(View.VISIBLE);
			}
			float distanceKM = (float) (Float.valueOf(placeal.get(Route_No).getRoute().distance) * 0.001);
			float distanceMiles = (float) (Float.valueOf(placeal.get(Route_No).getRoute().distance) * 0.000621371);
			textviewDistance.setText((new StringBuilder().append(new DecimalFormat("##.##").format(distanceMiles)).append(" Mi\n").append(new DecimalFormat("##.##").format(distanceKM)).append(" Km").toString()));
		}

		/**
		 * On first launch it schedules the ad-removal purchase prompt 30 minutes later and sets up
		 * ads; on later launches it sets up ads unless the user is premium.
		 */
		public void Check_IAPAdremoval()
		{
			boolean checkFirstLoad = Preferences.getFirstLaunch(this);
			
			if (checkFirstLoad) {
			Date todayDate = new Date();
			android.util.Log.i
			("Date","day : "+todayDate.getDay()
			+", hours : "+todayDate.getHours()
			+", minutes : "+todayDate.getMinutes()
			+", month : "+todayDate.getMonth()
			+", time : "+todayDate.getTime()
			+", date : "+todayDate.getDate()
			+", year : "+todayDate.getYear());
			MakeDelay(30);
			createAdView();
			}else if(!mIsPremium)
			{
				createAdView();
			}
		}
		
		/**
		 * Creates the interstitial and its listener, then counts app launches. The first counted
		 * launch only stores 1; after that each launch increments the count and requests an ad,
		 * e.g. a stored 3 becomes 4 and a load starts. A failed load requests again at once, and a
		 * closed ad leaves the loading screen, runs the pending action and preloads the next ad.
		 */
		public void createAdView() {
			
			display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			String AdMobID_interntial = getResources().getString(R.string.adMob_id_interntial);
			
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(AdMobID_interntial);
			
			interstitialAd.setAdListener( new ToastAdListener(this) {
              // Called when an ad is loaded.
                @Override
                public void onAdLoaded() {
                	super.onAdLoaded(); 
               }
                
                 // Called when an ad opens an overlay that covers the screen.
                 @Override
                 public void onAdOpened() {
                	 // Ads shown from the loading screen open without the black screen, so only
                	 // the other paths dismiss it here.
                	 if(!eSelectedActivity.toString().equalsIgnoreCase(ActivityToOpen.APPLOADING.toString()))
					{
						if(dialog_Blockscreen!=null)
						{
							if(dialog_Blockscreen.isShowing())
                    		{ 
		                    	Log.e("BlockScreen", "Showing...............");
						dialog_Blockscreen.dismiss();
                    		}

						}
			        	}
					}
                 @Override
                 public void onAdFailedToLoad(int errorCode) {
                         // Request a new ad if one fails to load.
                         super.onAdFailedToLoad(errorCode);
                         Log.d(LOG_TAG, "onAdFailedToLoad : "+errorCode);
                         show_ads(typeofAd);
                 }
                 //Called when the user is about to return to the application after clicking on an ad.
                 @Override
                 public void onAdClosed() {

                	 // Ads can close while the loading screen is still up, so the map is set up
                	 // from here; create_MapFields returns at once when the flipper is already on
                	 // child 1.
                	 create_MapFields();
                	 AdShownCount++;
               		
               		 LoadActivities(true);
               		 show_ads(typeofAd);
                 }
     });
         
	          	int mAppLoadedCount = Preferences.getAppLoadedCount(this);
				if(mAppLoadedCount==0)
				 {
					 Preferences.saveAppLoadedCount(this, 1);
				 }else{
					 mAppLoadedCount++;
					 Preferences.saveAppLoadedCount(this, mAppLoadedCount);
					Log.e("app_opened",""+mAppLoadedCount);
					show_ads(1);
				 }	    
        }
		
		/**
		 * Loads the next interstitial. Type 1 adds gps.location when the tracker can get a
		 * location, plus the listed test devices; type 2 sends a bare request. Other values do
		 * nothing.
		 */
		public void show_ads(final int ad_val) {
			
			Log.i("Ad type", " "+ad_val); 
		AdRequest adRequest;
		switch(ad_val)
		{
		case 1:
			if (interstitialAd != null) {
				AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

				// Optionally populate the ad request builder.
				if(gps.canGetLocation())
				{
					adRequestBuilder.setLocation(gps.location);
				}
				adRequestBuilder.addTestDevice("9566CFFA847D790ECFCD50D6168AFD9D");
				adRequestBuilder.addTestDevice("D53214BA1A4623838156EC744453F56B");
				adRequestBuilder.addTestDevice("1627F87482F9D34A5B988A574AF53336");
				adRequestBuilder.addTestDevice("F627C1810B93570A4001D7AF3C333E57");
				adRequestBuilder.addTestDevice("9F8A7EF113F99BA3E4D6F97E3060C3CB");
				adRequestBuilder.addTestDevice("DD96FC6A768C8EF15F558B3970E336A2");

				interstitialAd.loadAd(adRequestBuilder.build());
			}

			break;
		case 2:
			adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
			break;
		default:
			break;
		}
				
	}
        
		/**
		 * Shows a ready interstitial only after at least 10 counted clicks and for non-premium
		 * users; the pending action then runs from onAdClosed. In every other case the pending
		 * action runs immediately with adShown false.
		 */
		public void show_ad_forclick() {
			
			if (interstitialAd != null && interstitialAd.isLoaded() && buttonClickCount >=10 && !mIsPremium) {
				dialog_BlackScreen(this);
				interstitialAd.show();
				handlerAdLoading.removeCallbacks(runnableAdLoading);
				buttonClickCount=0;
			}else{
				LoadActivities(false);
			}
	}
		
		/**
		 * Runs the pending action and, when an ad was shown, sends an analytics event naming where
		 * it came from with this session's ad count. The loading, search-return and exit entries
		 * only record the event; the pending action is cleared afterwards so a later ad close does
		 * not repeat it.
		 */
		public void LoadActivities(boolean adShown) {
		
		switch(eSelectedActivity)
		{
		case APPLOADING:
			if(adShown){Log.e("AdShown", "APPLOADING...............");
            mTracker.send(new HitBuilders.EventBuilder()
           	.setCategory("Ads Shown From")
           	.setAction("Loading Screen")
           	.setLabel("Session Ads Count "+AdShownCount)
           	.build());}
			break;
		case CLEARMAP:
			if(adShown){Log.e("AdShown", "CLEARMAP...............");
            mTracker.send(new HitBuilders.EventBuilder()
           	.setCategory("Ads Shown From")
           	.setAction("Clear Map")
           	.setLabel("Session Ads Count "+AdShownCount)
           	.build());}
			
			clearRoute();
			break;
		case INSTRUCTION:
			if(adShown){Log.e("AdShown", "ROUTEPREVIEW...............");
            mTracker.send(new HitBuilders.EventBuilder()
           	.setCategory("Ads Shown From")
           	.setAction("Instruction Activity")
           	.setLabel("Session Ads Count "+AdShownCount)
           	.build());}
			
			callInstructionActivity();
			 
			break;
		case ABOUTUS:
			if(adShown){Log.e("AdShown", "LOCATIONINTERCHANGE...............");
            mTracker.send(new HitBuilders.EventBuilder()
           	.setCategory("Ads Shown From")
           	.setAction("Info Activity")
           	.setLabel("Session Ads Count "+AdShownCount)
           	.build());}
			
			callAboutUsActivity();
			 
			break;
		case LANGUAGE:
			if(adShown){Log.e("AdShown", "MAP...............");
            mTracker.send(new HitBuilders.EventBuilder()
           	.setCategory("Ads Shown From")
           	.setAction("Language Selection")
           	.setLabel("Session Ads Count "+AdShownCount)
           	.build());}
			
			callLanguageSelectionActivity();
			 
			break;
		case SEARCH:
			if(adShown)
			{Log.e("AdShown", "MAP...............");
            mTracker.send(new HitBuilders.EventBuilder()
           	.setCategory("Ads Shown From")
           	.setAction("Search")
           	.setLabel("Session Ads Count "+AdShownCount)
           	.build());}
			
			callSearchActivity();
			 
			break;
		case SEARCHRETURN:
			
			if(adShown)
            mTracker.send(new HitBuilders.EventBuilder()
           	.setCategory("Ads Shown From")
           	.setAction("Search Return Back")
           	.setLabel("Session Ads Count "+AdShownCount)
           	.build());
			 
			break;
		case EXITAPP:
			if(adShown){Log.e("AdShown", "MAP...............");
            mTracker.send(new HitBuilders.EventBuilder()
           	.setCategory("Ads Shown From")
           	.setAction("Exit App")
           	.setLabel("Session Ads Count "+AdShownCount)
           	.build());}
			break;
		default: 
			break;
		
		}
		eSelectedActivity =ActivityToOpen.NONE;
		}
	
	/**
	 * Redraws the map from scratch: location marker, start, destination and waypoint markers, then
	 * fits the camera when both ends exist. With state true the ends come from the first and last
	 * step of route 0, which must exist; with false they come from the stored points, and a
	 * missing one is skipped.
	 */
	public void drawMarker(boolean state)
	{
		mapView.clear();
	    drawMylocationMarker(true);
		LatLng fromPosition = null,toPosition = null;
		if(state)
		{
			ArrayList<Step> steps = placeal.get(0).steps;
			Log.v("start route", " values : "+steps.get(0).startLocation);
			fromPosition = steps.get(0).startLocation;
			toPosition = steps.get(steps.size() - 1).endLocation;
			 markerStart=mapView.addMarker(new MarkerOptions().position(fromPosition )
			 .title(title_StartingPlace)
			  .draggable(true)
			.icon(BitmapDescriptorFactory.fromResource(R.drawable.pinorigin)));
			 markerEnd=mapView.addMarker(new MarkerOptions().position(toPosition)
			 .title(title_DestinationPlace)
			 .draggable(true)
			.icon(BitmapDescriptorFactory.fromResource(R.drawable.pindestination)));
			 
			 if(isWayPoint)
				{
					int waypointcount=latlng_Waypoitns.size();
					Log.v("waypoint count names", " values : "+waypoint_names.size());
					LatLng currentwaypoint;
					for(int i = 0;i<waypointcount;i++)
					{
						// Waypoints are stored as "lat lng", so splitting on the space gives
						// latitude then longitude; icon i belongs to waypoint i.
						String[] parts = latlng_Waypoitns.get(i).split(" ");
						 currentwaypoint = new LatLng(Double.parseDouble(parts[0]),Double.parseDouble(parts[1]));  
						Log.v("waypoint count", " values : "+waypointcount+"\tI values  :"+waypoint_names.size());
							markerWayPoint =mapView.addMarker(new MarkerOptions().
									position(currentwaypoint)
									.title(waypoint_names.get(i))
									.draggable(false)
									.anchor(0.5f, 0.5f)
									.icon(BitmapDescriptorFactory.fromResource(Waypointsmarkericons[i])));
					}
				}
			}else{
				if(activeSourceLatLng!=null){
				 markerStart=mapView.addMarker(new MarkerOptions()
				 .position(activeSourceLatLng ).title(title_StartingPlace).draggable(true)
		 		 .icon(BitmapDescriptorFactory.fromResource(R.drawable.pinorigin)));
				}
				if(activeTargetLatLng!=null){
				 markerEnd=mapView.addMarker(new MarkerOptions()
				 .position(activeTargetLatLng).title(title_DestinationPlace).draggable(true)
				 .icon(BitmapDescriptorFactory.fromResource(R.drawable.pindestination)));
				}
				if(isWayPoint){
					int waypointcount=latlng_Waypoitns.size();
					
					LatLng currentwaypoint;
					for(int i = 0;i<waypointcount;i++)
					{
						String[] parts = latlng_Waypoitns.get(i).split(" ");
						 currentwaypoint = new LatLng(Double.parseDouble(parts[0]),Double.parseDouble(parts[1]));
						 markerWayPoint =mapView.addMarker(new MarkerOptions().position(currentwaypoint).title(waypoint_names.get(i))
								 .draggable(false).anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(Waypointsmarkericons[i])));
					}
				}
			}
			if(activeSourceLatLng!=null && activeTargetLatLng!=null){calZoom();}
			
	}
	
	/**
	 * Does nothing until a location is known. Otherwise it replaces the location marker and its
	 * accuracy circle; isfound picks blue styling for a live fix and gray for a last-known one.
	 * The circle radius is the reported accuracy in metres, and getAccuracy gives 0 when the fix
	 * has none.
	 */
	public void drawMylocationMarker(boolean isfound) {
		int stroke_color,fillcolor,markercolor;
		if(currentUserLocation!=null)
		{ myLocationLatLng=new LatLng(currentUserLocation.getLatitude(), currentUserLocation.getLongitude());
			String sAccuracy="";
			if(currentUserLocation.hasAccuracy()){
				sAccuracy=getResources().getString(R.string.text_Markers_AccurateTo)+currentUserLocation.getAccuracy()+getResources().getString(R.string.text_Markers_AccurateTo_Meters);
			}
			if (isfound){
				 stroke_color=Color.argb(96, 20, 132, 207);
				 fillcolor=Color.argb(16, 25, 163, 255);
				 markercolor=R.drawable.mylocationdot;
			}else{
				 stroke_color=Color.parseColor("#9F9F9F"); 
				 fillcolor=Color.parseColor("#4D9F9F9F"); 
				 markercolor=R.drawable.mylocationdot_gray;
			}
		if(markerMyLocation!=null){markerMyLocation.remove(); }
		 myLocationLatLng=new LatLng(currentUserLocation.getLatitude(), currentUserLocation.getLongitude());
		 markerMyLocation =mapView.addMarker(new MarkerOptions().position(myLocationLatLng).anchor(0.5f, 0.5f)
		.title(title_Mylocation).snippet(sAccuracy).icon(BitmapDescriptorFactory.fromResource(markercolor)).draggable(false));
		 if(myLocationCircle!=null){myLocationCircle.remove();}
		myLocationCircle =mapView.addCircle(new CircleOptions()
		.center(myLocationLatLng).radius(currentUserLocation.getAccuracy()).strokeWidth(2.0f).strokeColor(stroke_color)       // In meters
        .fillColor(fillcolor));
		}
	}
	 
	 /**
	  * Applies the saved language and restarts through TransitionActivity: a waiting dialog is
	  * shown, the default locale and resource configuration are switched, the new activity is
	  * started and this one finishes.
	  */
	 public void changeSelectedLanguage() {
						Dialog dialog = new Dialog(StandardRouteFinderActivity.this,R.style.InstructionDialog);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						
						RelativeLayout relativeLayout_TransitionMain = new RelativeLayout(this);
						relativeLayout_TransitionMain.setBackgroundResource(R.drawable.shape_insdialog);
						RelativeLayout.LayoutParams mRLParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
						relativeLayout_TransitionMain.setLayoutParams(mRLParams);
						
						TextView TextView_Loading = new TextView(this);
				        TextView_Loading.setId(1);
				        TextView_Loading.setText(getResources().getString(R.string.text_TransitionMsg));
				        TextView_Loading.setTextAppearance(this,R.style.style_tLarge);
				        TextView_Loading.setTextColor(Color.BLACK);
				        TextView_Loading.setTypeface(Typeface.SERIF,Typeface.BOLD);
				        TextView_Loading.setGravity(Gravity.CENTER);
				        RelativeLayout.LayoutParams mRLParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						mRLParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
						relativeLayout_TransitionMain.addView(TextView_Loading, mRLParams1);
						
						ProgressBar ProgressBar_Loading = new ProgressBar(this, null, android.R.attr.progressBarStyleLarge);
						RelativeLayout.LayoutParams mRLParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						mRLParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
						mRLParams2.addRule(RelativeLayout.ABOVE, TextView_Loading.getId());
						relativeLayout_TransitionMain.addView(ProgressBar_Loading, mRLParams2);
						
						
						dialog.setContentView(relativeLayout_TransitionMain);
						dialog.show();
						
						language_code = Preferences.getSelectedLanguage(context);
						Locale locale = new Locale(language_code);
						Locale.setDefault(locale);
						Configuration config = new Configuration();
						config.locale = locale;
						getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
						
						
						Intent in = new Intent(this,TransitionActivity.class);
					
						startActivity(in);
						dialog.dismiss();
						finish();
	 }
	 
	 
	 /**
	  * Fetches routes off the main thread. The request uses the current start, destination, travel
	  * mode, alternatives flag and language, plus waypoints when set; onPostExecute then draws the
	  * result or resets the route display and explains the failure, and clears isRFProgress in
	  * both cases.
	  */
	 public class MyAsyncTask extends AsyncTask<String, Void, Void> {
	 		
	 		ProgressDialog mProgressDialog;
	 	   @Override
	 	   protected void onPreExecute() {
	 		try{
	 				mProgressDialog = new ProgressDialog(StandardRouteFinderActivity.this);
	 				mProgressDialog.setMessage(getResources().getString(R.string.text_ProgressBar_Loading));
	 				mProgressDialog.setCancelable(false);
	 				mProgressDialog.show();
	 		}catch(Exception e)
	 		{
	 			Log.e("Pre Exception Error"," "+e) ;
	 		}
			}
	 		@Override
	 		protected Void doInBackground(String... url) {

	 			try{	
	 			if (isWayPoint)
				{
	 				// Waypoints are joined with "|", each followed by one, and an optimise request
	 				// adds a prefix: two waypoints give "optimize:true|lat1 lng1|lat2 lng2|". The
	 				// optimise flag is consumed so only this fetch asks for reordering.
	 				String str_Waypoint="";
	 				if(isWaypointOptimize){str_Waypoint="optimize:true|"; 	isWaypointOptimize=false;}
	 				for (int i = 0;i< latlng_Waypoitns.size();i++){
					str_Waypoint=str_Waypoint+latlng_Waypoitns.get(i)+"|";
					}
				GetDirectionAPI newWayPath = new GetDirectionAPI((activeSourceLatLng.latitude+" "+ activeSourceLatLng.longitude),
				(activeTargetLatLng.latitude+" "+activeTargetLatLng.longitude), travelMode,alternatives,str_Waypoint,language_code);
	            placeal = newWayPath.getWayPointResult();

				// Waypoints and names are saved as JSON arrays, which createSharedPreferences
				// reads back with Gson.
				final String waypointset = gson.toJson(latlng_Waypoitns);
				final String waypointnameset=gson.toJson(waypoint_names);
				
				spLocationData.edit().putString("waypointnameset", waypointnameset)
				.putString("waypointset", waypointset)
				.commit();
	        }else{GetDirectionAPI newPath = new GetDirectionAPI((activeSourceLatLng.latitude+" "+ activeSourceLatLng.longitude),
				(activeTargetLatLng.latitude+" "+activeTargetLatLng.longitude), travelMode,alternatives,language_code);
	            placeal = newPath.getResult();
			}
		}catch(Exception e)
		{
			// Any failure, such as a missing end point or a network error, is only logged; placeal
			// keeps whatever it held before, usually null after redrawMap.
			Log.v("route find", ""+e);
		}	return null;
			}
	 		@Override
	 		protected void onPostExecute(Void result) {
		 	try{
	 			mProgressDialog.dismiss();
        		// Success: show distance and speed, place markers, select route 0 and list its
        		// steps. With alternatives the routes are drawn through redraw_optionalRoute and
        		// the arrows appear when there is more than one.
        		if(placeal!=null && placeal.size()!=0)
        		{
        			isAutoRoutefind =true;
        			layout_show_distance.setVisibility(View.VISIBLE);
        			displaySpeed();
	        		drawMarker(true);
	        		waypoint_count =0;
	        		Route_No=0;
	        		route_Not_TextView.setText("1");
	        		
	        		if(alternatives){redraw_optionalRoute();}
	        		else{
	        			route_options_LinearLayout.setVisibility(View.INVISIBLE);
	        		isAlternativeEnabled=false;
	        			drawPath(placeal.get(0).steps,0);
	        			}
	        		
	    	        if(alternatives && placeal.size()>1)
	    	        {route_options_LinearLayout.setVisibility(View.VISIBLE);
	    	        display_arrow();}
	    	        
	    	        float distanceKM = (float) (Float.valueOf(placeal.get(0).getRoute().distance) * 0.001);
	    	        float distanceMiles = (float) (Float.valueOf(placeal.get(0).getRoute().distance) * .000621371);
	    	        textviewDistance.setText((new StringBuilder().append(new DecimalFormat("##.##").format(distanceMiles)) .append(" Mi\n").append(new DecimalFormat("##.##").format(distanceKM)).append(" Km").toString()) );
	    	         bottomRouteInstruction();
        		}else{
        			 // Failure: the route group collapses, placeal is cleared so later taps start
        			 // over, an alert explains, the markers are redrawn from the stored points and
        			 // the distance reads zero.
        			 if (expListView.isGroupExpanded(0))
        		    	{
        		    		expListView.collapseGroup(0);
        		    	}
	        		placeal =null;
	        		isAutoRoutefind=false;
	        		
	        		alert.showAlertDialogRoute(StandardRouteFinderActivity.this,
	        				getResources().getString(R.string.text_Title_Info),
	        				getResources().getString(R.string.text_Route_UnabletoFind),
	        				true );         
	        		drawMarker(false);
	        		float distanceKM = 0;
				    float distanceMiles = 0;
	        		textviewDistance.setText((new StringBuilder().append(new DecimalFormat("##.##").format(distanceMiles)) .append(" Mi\n").append(new DecimalFormat("##.##").format(distanceKM)).append(" Km").toString()) );

	        		bottomRouteInstruction();
	        		waypoint_count =0;
	        		if(route_options_LinearLayout.getVisibility()==View.VISIBLE)
	        			route_options_LinearLayout.setVisibility(View.INVISIBLE);
        		}
		 	 }catch (Exception e) {
		 		Log.e("PostExecute error"," "+e) ; 
			}
		 	isRFProgress = false;
	 	    }
	 	}
	 	//Used to change the Start and Destination Lat lng Values.
		public void markerInterchangeChange() {
			// Swaps start and destination, saves both and marks the change so the refetch in
			// createMapFields skips the travel-mode dialog. With either end missing nothing is
			// swapped and the map is only redrawn.
			if(activeSourceLatLng != null && activeTargetLatLng != null)
			{
				isMarkerChange=true;
				LatLng  templatng = activeSourceLatLng;
				activeSourceLatLng = activeTargetLatLng;
				activeTargetLatLng = templatng;
				
				spLocationData.edit()
				.putString("startLocation", activeSourceLatLng.latitude+","+activeSourceLatLng.longitude)
				.commit();
				spLocationData.edit()
				.putString("endLocation", activeTargetLatLng.latitude+","+activeTargetLatLng.longitude)
				.commit();
				
				
			}
			redrawMap();
		}   
		
		/**
		 * Fits the camera to the start and destination markers with 50 px padding, or to the
		 * current location when neither end is set. The marker fields must already hold markers
		 * for the set ends, which drawMarker ensures before calling this. An empty builder throws
		 * on build, and the catch turns that into a no-op.
		 */
		public void calZoom(){
			 LatLngBounds.Builder builder = new LatLngBounds.Builder();
		        if(activeSourceLatLng!=null){Log.i("activeSourceLatLng", ""+activeSourceLatLng);
		        builder.include(markerStart.getPosition());}
		        if(activeTargetLatLng!=null){Log.i("activeTargetLatLng", ""+activeTargetLatLng);
		        builder.include(markerEnd.getPosition());}
		        if (currentUserLocation != null&& activeSourceLatLng == null && activeTargetLatLng == null) {
		            builder.include(new LatLng(currentUserLocation.getLatitude(), currentUserLocation.getLongitude()));
		        }
		        try
		        {
		            LatLngBounds bounds = builder.build();
		            int padding = 50; // offset from edges of the map in pixels
		             CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
		             mapView.animateCamera(cu);
		        } catch(Exception e)
		        {e.printStackTrace();}
		}
		 
		/**
		 * Fills the bottom drawer with the steps of the selected route and opens it after an
		 * automatic fetch; switching between alternatives sets isAlternativeEnabled so the drawer
		 * is left as it is. With no routes the old adapter is emptied instead.
		 */
		public void bottomRouteInstruction() {
			travelmode_close = false;
			
			if (!isAlternativeEnabled) {
				if (isAutoRoutefind) {
					if (!mDrawer.isOpened()) {
						mDrawer.animateOpen();
						mTracker.send(new HitBuilders.EventBuilder()
								.setCategory("MapScreenButton")
								.setAction("Click")
								.setLabel("Bottom Route Instruction Opened")
								.build());
					}
				}
			}
			int imgmode;
			if (travelMode.equals("driving")) {
				imgmode = R.drawable.drivingmode;
			} else if (travelMode.equals("walking")) {
				imgmode = R.drawable.walkmode;
			} else if (travelMode.equals("bicycling")) {
				imgmode = R.drawable.bicycling;
			} else {
				imgmode = R.drawable.drivingmode;
			}
			System.out.println("travelmode.................." + imgmode);
			if (placeal != null) {
				adapter = new RouteInfoAdapter(
						StandardRouteFinderActivity.this, placeal
								.get(Route_No).steps);
				adapter.notifyDataSetChanged();
				listview_RouteInfo.setAdapter(adapter);
			} else if (adapter != null) {
				adapter.clear();
				adapter.notifyDataSetChanged();
				listview_RouteInfo.setAdapter(adapter);
			}
		}
		
		
		private void callInstructionActivity() {
			Intent i = new Intent(StandardRouteFinderActivity.this,InstructionActivity.class);
			startActivity(i); 
		}
		
		private void callAboutUsActivity() {
			Intent in = new Intent(StandardRouteFinderActivity.this,AboutusActivity.class);
			startActivity(in);
		}
		
		private void callLanguageSelectionActivity() {
			CustomDialogManager.customdialogchooselanguage(this,true);
		}
		
		private void callSearchActivity() {
			Intent in = new Intent(StandardRouteFinderActivity.this,SearchActivity.class);
			startActivity(in);
		}
		
		/**
		 * Picks the saved language or, if none, the device language, and applies it as the default
		 * locale. Arabic moves the drawer to the right, but only above Jelly Bean; older versions
		 * stay on the left.
		 */
		public void SetAppLanguage() {
			language_code = Preferences.getSelectedLanguage(context);
			
			if(language_code ==null)
			{
				language_code = Preferences.getDeviceLanguageCode(this);
			}
			
			gravity_dirction = Gravity.LEFT;
			if(android.os.Build.VERSION.SDK_INT>Build.VERSION_CODES.JELLY_BEAN){	
				if (language_code.equals("ar")) {
					gravity_dirction = Gravity.RIGHT;
				}
			}
	        Locale locale = new Locale(language_code);
	        Locale.setDefault(locale);
	        Configuration config = new Configuration();
	        config.locale = locale;
	        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		}
	 
	 
		/**
		 * The arrow buttons move Route_No within 0..size-1, redraw all routes with the new
		 * selection in colour, refill the step list and refit the camera. A running preview
		 * restarts from step 0 with the circle reset to 0 and animated to 100 over the new route's
		 * duration.
		 */
		@Override
		public void onClick(View v) {
			List<Address> addressList = new ArrayList<Address>();
				switch (v.getId()) {
		
				case R.id.language_textview :
					
					CustomDialogManager.customdialogchooselanguage(this,false);
					break;     
					
				case R.id.route_Left_arrow :
					
					if(Route_No > 0)
					{
						Route_No--;
						display_arrow();
						redraw_optionalRoute();
						removePolyLine();
						drawPath(placeal.get(Route_No).steps,0);
						stepsIndex=0;
						isAlternativeEnabled = true;
						bottomRouteInstruction();
						route_Not_TextView.setText((Route_No+1)+"");
						if(isRoutePreview){
							routepreviewStep=0;
				        	int dur = placeal.get(Route_No).steps.size()*animatingTimeperStep;
				        	mCircleDisplay.setAnimDuration(dur);
				        	mCircleDisplay.showValue(0, 100, false);
				        	mCircleDisplay.showValue(100, 100, true);
							}
						zoomRoute();
					}
				break;
				
				case R.id.route_Right_arrow :
				
					if(Route_No < placeal.size()-1)
					{
						Route_No++;
						display_arrow();
						redraw_optionalRoute();
						removePolyLine();
						drawPath(placeal.get(Route_No).steps,0);
						stepsIndex=0;
						isAlternativeEnabled = true;	
						bottomRouteInstruction();
						route_Not_TextView.setText((Route_No+1)+"");
							if(isRoutePreview){
							routepreviewStep=0;
				        	int dur = placeal.get(Route_No).steps.size()*animatingTimeperStep;
				        	mCircleDisplay.setAnimDuration(dur);
				        	mCircleDisplay.showValue(0, 100, false);
				        	mCircleDisplay.showValue(100, 100, true);
							}
						zoomRoute();
					}
				break;
				
				// Search stores the pending action, keeps the visible region as search bounds and
				// goes through the ad gate before the search screen opens.
				case R.id.action_search :
						
						eSelectedActivity = ActivityToOpen.SEARCH;
						 stopRoutePreview();
						 closeLeftNavigationDrawer();
						 mLatLngBounds =mapView.getProjection().getVisibleRegion().latLngBounds;
						 mPlaceFilter=null;
						 show_ad_forclick();
						mTracker.send(new HitBuilders.EventBuilder()
	                   	.setCategory("MapButton")
	                   	.setAction("click")
	                   	.setLabel("Search Box")
	                   	.build());

				break;
				
				default :
						
				break;
		}
		}
		/**
		 * Fits start and destination with padding of 27% of the screen width, e.g. 291 px on a
		 * 1080 px screen. Missing points make the builder throw, and the error is ignored.
		 */
		public void zoomRoute() {
			try{
			
				 LatLngBounds.Builder builder = new LatLngBounds.Builder();
			     builder.include(activeSourceLatLng);
			     builder.include(activeTargetLatLng);
			     LatLngBounds bounds = builder.build();
			     int padding = (int) (dScreenSizeWidth*.27);
			   
			     CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
			     mapView.animateCamera(cu);
			}catch(Exception e)
			{}
			
		}
		
		/**
		 * Geocodes a typed place with the platform Geocoder and keeps the top match in the static
		 * address_searchLocation. When the Geocoder fails with IOException, it falls back to the
		 * public geocoding web service through SearchAddAsyncTask, passing the URL-encoded name
		 * and the current language.
		 */
		public void performSearch(String place_name) {

			try {
				address_searchLocation = geoCoder.getFromLocationName(place_name, 1);

				if (address_searchLocation.size() > 0) {
					
					LatLng latlngSearhPlace = new LatLng(
							address_searchLocation.get(0).getLatitude(), address_searchLocation.get(0)
									.getLongitude());
				}
			} catch (IOException e1) {
				e1.printStackTrace();
				String enPlace_name= URLEncoder.encode(place_name);
				
				String AddURL = "http://maps.googleapis.com/maps/api/geocode/json?sensor=false"
							+ "&language="+Locale.getDefault().getLanguage()+"&address="
							+ enPlace_name;
				
				new SearchAddAsyncTask().execute(AddURL);
			}

		}
		
		/**
		 * Handles a place chosen in search: counts the click, runs the ad gate, records the place
		 * in recent searches and moves the camera to it at zoom 15.5. A name already stored is
		 * deleted and added again; otherwise the place is added while fewer than 11 exist, or the
		 * first row is deleted before adding.
		 */
		public void drawSearchPlaceMarker(LatLng latlngSearhPlace,String place_name,String places_address) {
			
			buttonClickCount+=1;
			isPaused = false;
			eSelectedActivity = ActivityToOpen.SEARCHRETURN;
			
			show_ad_forclick();
			
			try
			{
			CameraPosition CP_SearchValues = new CameraPosition.Builder()
	        .target(latlngSearhPlace).zoom(15.5f).bearing(0).tilt(0).build();
	        
	      //store the recent searched place at the database
	        Recent_Locations recent_data = new Recent_Locations(place_name,Double.toString(latlngSearhPlace.latitude),Double.toString(latlngSearhPlace.longitude),places_address);

	        if(db.isRecentsearchPlaceFound(place_name)){
				db.deleteRecentSearchPlacesUsingName(place_name);
				db.addRecentSearchLocationData(recent_data);
			}else{
	        	if(db.getRecentSearchPlaces_Count() < 11)
				{
					db.addRecentSearchLocationData(recent_data);
				}else{
					db.deleteFirstRow();
					db.addRecentSearchLocationData(recent_data);
				}
	        }
	        
			mapView.animateCamera(CameraUpdateFactory.newCameraPosition(CP_SearchValues));
			
			}catch (Exception e)
			{
	            e.printStackTrace();
	        }			
		}
		/**
		 * First launch opens the language chooser and clears the first-launch flag; later launches
		 * show the start-marker hint while no start point exists and the showStart preference is
		 * set.
		 */
		void checkfirst() {
			boolean checkFirstLoad = Preferences.getFirstLaunch(this);
			if (checkFirstLoad  && !isFinishing()) {
				CustomDialogManager.customdialogchooselanguage(context,true);
				Preferences.saveFirstLaunch(this, false);
			}else{
				if ((!isStart || !isEnd) 
						&& (activeSourceLatLng == null)
						&& spLocationData.getBoolean("showStart", true)
						) {
					rl_StartMarkerInfo.setVisibility(View.VISIBLE);
				}
			}
		}
		/**
		 * Builds the help dialog from localized strings as HTML in a WebView. Text sizes follow
		 * the screen size class, and icon widths are CSS pixels from 90% of the screen width
		 * divided by density: 1080 px at density 3 gives 972 / 6 / 3 = 54 for the larger icons.
		 */
		public void help_page_view() {
			
	        int tHeadSize=20,tDataSize=12;
			DisplayMetrics dDisplayMetrics=this.getResources().getDisplayMetrics();
			float dScreenDisplayMetrics = dDisplayMetrics.density;
			
			// These locals shadow the fields of the same name and hold 90% of the real screen
			// size.
			int dScreenSizeWidth=dDisplayMetrics.widthPixels- (dDisplayMetrics.widthPixels/10);
			int screenHeight = dDisplayMetrics.heightPixels - (dDisplayMetrics.heightPixels / 10);

			int screenSize = (this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
			// SMALL NORMAL LARGE XLARGE
			switch (screenSize) {
			case Configuration.SCREENLAYOUT_SIZE_SMALL:

				tHeadSize = 20;
				tDataSize = 12;

				break;
			case Configuration.SCREENLAYOUT_SIZE_NORMAL:

				tHeadSize = 23;
				tDataSize = 15;

				break;
			case Configuration.SCREENLAYOUT_SIZE_LARGE:

				tHeadSize = 30;
				tDataSize = 20;

				break;
			case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			
				tHeadSize = 35;
				tDataSize = 25;
				
				break;
			default:
				break;
			}
			final Dialog dialog_helpPage = new Dialog(StandardRouteFinderActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen); 
			dialog_helpPage.setContentView(R.layout.help_page);
			dialog_helpPage.setCancelable(true);
			
			TextView tv_help_appname = (TextView) dialog_helpPage.findViewById(R.id.layout_help_appname);
			TextView tv_help_version = (TextView) dialog_helpPage.findViewById(R.id.layout_help_version);
			
			tv_help_version.setText(getResources().getString(R.string.appVersion)+" "+getResources().getString(R.string.appVersionName));
			
			ImageView imageview_HelpClose = (ImageView) dialog_helpPage.findViewById(R.id.layout_imageview_HelpClose);
			imageview_HelpClose.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dialog_helpPage.dismiss();			
				}
			});
			
			tv_help_appname.setTextSize(tHeadSize);
			tv_help_version.setTextSize(tDataSize);
			
			tv_help_appname.setTypeface(Typeface.SERIF,Typeface.BOLD);
			tv_help_version.setTypeface(Typeface.SERIF);
			
			
			Resources resources = getResources();

			final String webdata=
					"<html><head><meta name=\"format-detection\" content=\"telephone=no\"/></head><body>"+
					"<h4 align=\"center\"><font color=\"#D6E646\">"+resources.getText(R.string.text_Developer_DesignDevelop)+"</font></h4>"+
					"<p align=\"center\"><img src=\"file:///android_res/drawable/vmlogo.png\"/></p>"+
							
							"<h2 align=\"center\"><font color=\"#D6E646\">"+resources.getText(R.string.text_HelpHeading_Howtouse)+"</font></h2>"+
							"<p align=\"justify\"><font color=\"#FFFFFF\">"+resources.getText(R.string.text_HelpHowtouse)+"</font></p>"+
							
							"<h2 align=\"center\"><font color=\"#D6E646\">"+resources.getText(R.string.text_HelpHeading_Travelmode)+"</font></h2>"+
							"<p align=\"center\"><img border=\"0\" src=\"file:///android_res/drawable/drivingmode.png\" alt=\"Faild to load image\" width=\""+dScreenSizeWidth/6/dScreenDisplayMetrics+"\"  />   "+
							"<img border=\"0\" src=\"file:///android_res/drawable/walkmode.png\" alt=\"Faild to load image\" width=\""+dScreenSizeWidth/6/dScreenDisplayMetrics+"\"  />  "+
							"<img border=\"0\" src=\"file:///android_res/drawable/bicycling.png\" alt=\"Faild to load image\" width=\""+dScreenSizeWidth/6/dScreenDisplayMetrics+"\"  /></p>"+
							"<p align=\"justify\"><font color=\"#FFFFFF\">"+resources.getText(R.string.text_HelpTravelmode)+"</font></p>"+
							
							"<h2 align=\"center\"><font color=\"#D6E646\">"+resources.getText(R.string.text_HelpHeading_DrivingRoute)+"</font></h2>"+
							"<p align=\"justify\"><font color=\"#FFFFFF\">"+resources.getText(R.string.text_HelpDrivingRoute)+"</font></p>"+
							
							"<h2 align=\"center\"><font color=\"#D6E646\">"+resources.getText(R.string.text_HelpHeading_CurrentLocation)+"</font></h2>"+
							"<p align=\"center\"><img border=\"0\" src=\"file:///android_res/drawable/mylocation_normal.png\" alt=\"Faild to load image\" width=\""+dScreenSizeWidth/8/dScreenDisplayMetrics+"\"  /></p>"+
							"<p align=\"justify\"><font color=\"#FFFFFF\">"+resources.getText(R.string.text_HelpCurrentLocation)+"</font></p>"+
							
							"<h2 align=\"center\"><font color=\"#D6E646\">"+resources.getText(R.string.text_HelpHeading_LocationInterchange)+"</font></h2>"+
							"<p align=\"center\"><img border=\"0\" src=\"file:///android_res/drawable/gpsatob.png\" alt=\"Faild to load image\" width=\""+dScreenSizeWidth/6/dScreenDisplayMetrics+"\"  /></p>"+
							"<p align=\"justify\"><font color=\"#FFFFFF\">"+resources.getText(R.string.text_HelpLocationInterchange)+"</font></p>"+
							
							"<h2 align=\"center\"><font color=\"#D6E646\">"+resources.getText(R.string.text_HelpHeading_Waypoint)+"</font></h2>"+
							"<p align=\"center\"><img border=\"0\" src=\"file:///android_res/drawable/icon_path.png\" alt=\"Faild to load image\" width=\""+dScreenSizeWidth/8/dScreenDisplayMetrics+"\"  /></p>"+
							"<p align=\"justify\"><font color=\"#FFFFFF\">"+resources.getText(R.string.text_Helpwaypoint)+"</font></p>"+
							
							"<h2 align=\"center\"><font color=\"#D6E646\">"+resources.getText(R.string.text_HelpHeading_WaypointOptimize)+"</font></h2>"+
							"<p align=\"center\"><img border=\"0\" src=\"file:///android_res/drawable/tspoff.png\" alt=\"Faild to load image\" width=\""+dScreenSizeWidth/8/dScreenDisplayMetrics+"\"  /></p>"+
							"<p align=\"justify\"><font color=\"#FFFFFF\">"+resources.getText(R.string.text_HelpwaypointOptimize)+"</font></p>"+
							
							"<h2 align=\"center\"><font color=\"#D6E646\">"+resources.getText(R.string.text_HelpHeading_RoutePreview)+"</font></h2>"+
							"<p align=\"center\"><img border=\"0\" src=\"file:///android_res/drawable/routepreview.png\" alt=\"Faild to load image\" width=\""+dScreenSizeWidth/6/dScreenDisplayMetrics+"\"  /></p>"+
							"<p align=\"justify\"><font color=\"#FFFFFF\">"+resources.getText(R.string.text_HelpRoutePreview)+"</font></p>"+
							
							"<h2 align=\"center\"><font color=\"#D6E646\">"+resources.getText(R.string.text_HelpHeading_RoutePreviewTimer)+"</font></h2>"+
							"<p align=\"center\"><img border=\"0\" src=\"file:///android_res/drawable/routepreviewtimer.png\" alt=\"Faild to load image\" width=\""+dScreenSizeWidth/8/dScreenDisplayMetrics+"\"  /></p>"+
							"<p align=\"justify\"><font color=\"#FFFFFF\">"+resources.getText(R.string.text_HelpRoutePreviewTimer)+"</font></p>"+
					"</body></html>";

			  WebView helpWebView = (WebView) dialog_helpPage.findViewById(R.id.layout_helpWebView);
			  WebSettings webSettings = helpWebView.getSettings();
			  webSettings.setDefaultFontSize(tDataSize);
			  helpWebView.loadDataWithBaseURL("file:///android_asset/", webdata, "text/html", "UTF-8", null);
			  helpWebView.setBackgroundColor(Color.parseColor("#664900"));
			  helpWebView.invalidate();

			  dialog_helpPage.show();
		}
	
	/**
	 * Opens the preferences file and either writes defaults on first run or restores the saved
	 * session: start and destination from "lat,lng" strings, the preview speed, both waypoint
	 * lists from JSON and the waypoint flag. A missing JSON entry parses to null and yields an
	 * empty list. It needs gson and rl_StartMarkerInfo, which onCreate sets up before calling it.
	 */
	public void createSharedPreferences() {

		spLocationData = getSharedPreferences(PREFRENCES_NAME, Context.MODE_PRIVATE);
		boolean firstloadCheck = spLocationData.getBoolean("firstload", true);

		if (firstloadCheck) {
			// Clearing isFirstLoad means createMapFields will not auto-fetch with a saved mode
			// during this run.
			isFirstLoad = false;
			spLocationData.edit()
					.putBoolean("firstload", false)
					.putString("startLocation", null)
					.putString("endLocation", null) 
					.putString("travelMode", "driving")
					.putBoolean("showStart", true)
					.putBoolean("showEnd", true)
					.putBoolean("searchmarker", false)
					.putBoolean("checkwaypoint",false)
					.putString("waypointset",null)
					.putString("waypointset", null)
					.commit();
			activeTargetLatLng = null;
			activeSourceLatLng = null;
			latlng_Waypoitns=null;
			waypoint_names=null;
		} else {

			String strLocation = spLocationData.getString("startLocation", null);

			if (strLocation != null) {
				rl_StartMarkerInfo.setVisibility(View.GONE);
				String[] sLatLng = strLocation.split(",");
				Log.e("startLocation", "lat = " + sLatLng[0] + ", lng = " + sLatLng[1]);
				activeSourceLatLng = new LatLng(Double.parseDouble(sLatLng[0]), Double.parseDouble(sLatLng[1]));
			}
			
			strLocation = spLocationData.getString("endLocation", null);

			if (strLocation != null) {
				String[] sLatLng = strLocation.split(",");
				Log.e("endLocation", "lat = " + sLatLng[0] + ", lng = " + sLatLng[1]);
				activeTargetLatLng = new LatLng(Double.parseDouble(sLatLng[0]), Double.parseDouble(sLatLng[1]));
			}
			
			if(spLocationData.getBoolean("searchmarker", false))
				isSearchMarker = true;
			else
				isSearchMarker = false;	
			
			String time =spLocationData.getString("animatedtime", null);
			if (time  != null) {
				animatingTimeperStep   = Integer.parseInt(time );
				}
			String waypointset=spLocationData.getString("waypointset", null);
			String[] waypointset_string=gson.fromJson(waypointset,String[].class);
			if(waypointset_string!=null)
			{List<String> waypointset_List = Arrays.asList(waypointset_string);
			latlng_Waypoitns = new ArrayList<String>();
			latlng_Waypoitns.addAll(waypointset_List);}else{latlng_Waypoitns =new ArrayList<String>();}
			
			String waypointnameset=spLocationData.getString("waypointnameset", null);
			String[] waypointnameset_string=gson.fromJson(waypointnameset,String[].class);
			if(waypointnameset_string!=null)
			{List<String> waypointnameset_List = Arrays.asList(waypointnameset_string);
			waypoint_names = new ArrayList<String>();
			waypoint_names.addAll(waypointnameset_List);}else{waypoint_names =new ArrayList<String>();}
			
			boolean chk_waypoint=spLocationData.getBoolean("checkwaypoint", false);
			if(chk_waypoint)
			{
				isWayPoint = true;
			}else{
				isWayPoint = false;
			}
		}
	}

	/**
	 * Records the screen size in pixels and the screen size class as text; unknown classes count
	 * as NORMAL.
	 */
	public void UtilsCal() {
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		dScreenSizeWidth = display.getWidth();
		dScreenSizeHeight = display.getHeight();
		// Screen size control for the application
		int screenSize = (this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
		switch (screenSize) {
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			isScreenSize = "SMALL";
			break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			isScreenSize = "NORMAL";
			break;
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			isScreenSize = "LARGE";
			break;
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			isScreenSize = "XLARGE";
			break;
		default:
			isScreenSize = "NORMAL";
			break;
		}
	}
		
	/**
	 * Builds the whole screen. Language is applied before setContentView so layouts inflate in the
	 * chosen locale; then analytics, the Places client, the map and every listener are set up,
	 * saved state is restored and the loading-screen ad poll begins.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		String deviceDefaultName="English";
		String deviceDefaultCode="en";
		
		PackageManager packageManager = context.getPackageManager();
		try{
			Resources resources = packageManager.getResourcesForApplication("android");
			deviceDefaultCode= resources.getConfiguration().locale.getLanguage();
			deviceDefaultName= resources.getConfiguration().locale.getDisplayLanguage(Locale.ENGLISH);
		} catch (PackageManager.NameNotFoundException e1) {
				e1.printStackTrace();
		}
		Preferences.saveDeviceLanguageCode(this, deviceDefaultCode);
		Preferences.saveDeviceLanguageName(this, deviceDefaultName);
		SetAppLanguage();

		db = new DatabaseHandler(this);
		
		setContentView(R.layout.activity_route_finder);
		mapObject = this;
		
		String storeName=getResources().getString(R.string.storeName_text);
		getResources().getString(R.string.base64EncodedPublicKey);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		UtilsCal();
		gson = new Gson();
		in = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		objectCiecleDisplay = new CircleDisplay(this);
		mTracker = ((DrivingRouteFinderGoogleAnalytics) getApplication()).getTracker(DrivingRouteFinderGoogleAnalytics.TrackerName.APP_TRACKER);
		mTracker.setScreenName("DRF_P_Driving Route Map Activity");
		mTracker.send(new HitBuilders.AppViewBuilder().build());
		mTracker.enableExceptionReporting(true);
		
		// enableAutoManage ties the Places client to this activity's lifecycle, which is why
		// onConnectionFailed is implemented.
		mGoogleApiClient = new GoogleApiClient.Builder(this)
		.enableAutoManage(this, 0,  this)
		.addApi(Places.GEO_DATA_API).build();
		
		mHandler = new Handler();
		
		if(getResources().getString(R.string.text_ScreenShotMode).equals("true"))
		{
		mScreenShotMode = true;
		}
		
		iv_Loading = (ImageView) findViewById(R.id.iv_Loading);
		gps_Animation();
		
		gps = new GPSTracker(this);
		cd = new ConnectionDetector(this);
		cd.Authentication_process("all");
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		DisplayMetrics dDisplayMetrics = this.getResources().getDisplayMetrics();
		dScreenSizeWidth = dDisplayMetrics.widthPixels;
		dScreenSizeHeight = dDisplayMetrics.heightPixels;
		// Arabic marker titles get a left-to-right mark. The drag listener tells start from
		// destination by comparing titles with these strings, so markers must keep using exactly
		// them.
		if(language_code.equals("ar"))
		{
			title_Mylocation="\u200e"+getResources().getString(R.string.text_Markers_MyLocation);
			title_StartingPlace="\u200e"+getResources().getString(R.string.text_Markers_StartingPlace);
			title_DestinationPlace="\u200e"+getResources().getString(R.string.text_Markers_DestinationPlace);
		}else
		{title_Mylocation=getResources().getString(R.string.text_Markers_MyLocation);
		title_StartingPlace=getResources().getString(R.string.text_Markers_StartingPlace);
		title_DestinationPlace=getResources().getString(R.string.text_Markers_DestinationPlace);	}
		
		
		
		mViewFlipper = (ViewFlipper)findViewById(R.id.view_flipper);
		
		RelativeLayout rl_appLoading = (RelativeLayout)findViewById(R.id.rl_appLoading);
        
       ImageView ImageView_VMSplash = new ImageView(this);
       ImageView_VMSplash.setBackgroundResource(R.drawable.splash);
       ImageView_VMSplash.setScaleType(ImageView.ScaleType.CENTER);
       RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(dScreenSizeWidth/1.5), dScreenSizeHeight/10);
       params.addRule(RelativeLayout.CENTER_IN_PARENT);
			rl_appLoading.addView(ImageView_VMSplash,params);
        
		activeSourceLatLng = null;
		activeTargetLatLng = null;
		currentUserLocation = null;
		waypoint=null;
		
		mapView = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		
		// Top padding of 50 px and bottom padding of a sixth of the screen height keep map
		// controls and camera fits clear of the overlays at those edges.
		mapView.setPadding(0, 50, 0, dScreenSizeHeight/6);
		
		Log.d("App", "Loaded.......................2");
		makeActionOverflowMenuShown();
		
		mUiSettings = mapView.getUiSettings();
		mUiSettings.setZoomControlsEnabled(true);
		mapView.getUiSettings().setMapToolbarEnabled(false);
		
		// The built-in location layer is off; drawMylocationMarker draws its own marker and
		// accuracy circle instead.
		mapView.setMyLocationEnabled(false); //No need to use markers 
		
		Log.d("App", "Loaded.......................2.5");
		isStart=false;
		isEnd=false;
		
		geoCoder = new Geocoder(this);
		
		language_code = Preferences.getSelectedLanguage(context);
		if(language_code ==null)
		{
			language_code = Preferences.getDeviceLanguageCode(this);
		}
		
		 int appLoadCount = Preferences.getAppLoadedCount(this);         
		Log.e("APP LOADED COUNT", ""+appLoadCount);                      
                    
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		
		textviewDistance = (TextView) findViewById(R.id.textviewDistance);
		show_speed = (TextView) findViewById(R.id.show_speed);
		show_speed.setText("0 Kph");
		show_speed.setTypeface(tf);
		languageTextview = (TextView) findViewById(R.id.language_textview);
		languageTextview.setOnClickListener(this);
        
		
		layout_show_distance=(RelativeLayout)findViewById(R.id.layout_show_distance);
		layout_show_speed=(RelativeLayout)findViewById(R.id.layout_show_speed);
		// dragImage is the floating pin that markerTouchListener moves while a pin button is
		// dragged.
		dragImage = (ImageView)findViewById(R.id.drag);
		imagebutton_StartMarker = (ImageButton)findViewById(R.id.imagebutton_StartMarker);
		imagebutton_DestinationMarker = (ImageButton)findViewById(R.id.imagebutton_DestinationMarker);
		imagebutton_StartMarker.setOnTouchListener(markerTouchListener);
		imagebutton_DestinationMarker.setOnTouchListener(markerTouchListener);
		imageView_warning_map=(ImageView)findViewById(R.id.imageView_warning_map);
		iv_compass_img=(ImageView)findViewById(R.id.iv_compass_img);
		ib_showimage_kmp = (ImageButton)findViewById(R.id.ib_showimage_kmp);
		ib_showimage_mph = (ImageButton)findViewById(R.id.ib_showimage_mph);
		
		route_Prevoius_ImageButton = (ImageButton)findViewById(R.id.route_Left_arrow);  
		route_Next_ImageButton = (ImageButton)findViewById(R.id.route_Right_arrow);
		route_Not_TextView = (Button)findViewById(R.id.route_No_TextView);
		route_Not_TextView.setTextAppearance(this, R.style.style_tMedium);
		route_Not_TextView.setTypeface(null,Typeface.BOLD);
		route_Not_TextView.setTextColor(Color.WHITE);
		route_options_LinearLayout = (LinearLayout)findViewById(R.id.Route_options_LinearLayout);
		route_Prevoius_ImageButton.setOnClickListener(this);
		route_Next_ImageButton.setOnClickListener(this);

		actionBar = getActionBar();
		actionBar.hide();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

		actionBar.setListNavigationCallbacks(mapViewFormatNavAdapter, this);
		
		//set spinner adapter
		{
			// The order of these items defines the positions onNavigationItemSelected switches on.
			mapViewFormatNavSpinner = new ArrayList<SpinnerMapViewFormatNavItem>();
			mapViewFormatNavSpinner.add(new SpinnerMapViewFormatNavItem(
					getResources().getString(R.string.text_StandardView),R.drawable.ic_action_normal));	// Standard View	//id: 0
			mapViewFormatNavSpinner.add(new SpinnerMapViewFormatNavItem(
					getResources().getString(R.string.text_hybridView),R.drawable.ic_action_hybrid));	// Hybrid view		//id: 1
			mapViewFormatNavSpinner.add(new SpinnerMapViewFormatNavItem(
					getResources().getString(R.string.text_SatelliteView),R.drawable.ic_action_satallite));	// Satellite View	//id: 2
			mapViewFormatNavSpinner.add(new SpinnerMapViewFormatNavItem(
					getResources().getString(R.string.text_TerrainView),R.drawable.ic_action_terrain));	// Terrain view		//id: 3
			mapViewFormatNavAdapter = new MapViewFormatNavigationAdapter(getApplicationContext(),
					mapViewFormatNavSpinner);
			actionBar.setListNavigationCallbacks(mapViewFormatNavAdapter, this);
		}

		rl_StartMarkerInfo=(RelativeLayout)findViewById(R.id.rl_StartMarkerInfo);
		rl_StartMarkerInfo.bringToFront();//To bring the startmarker tab infront
		
		imageView_myLocation=(ImageView)findViewById(R.id.imageView_myLocation);
		imageView_myLocation.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				buttonClickCount +=1;
		        mTracker.send(new HitBuilders.EventBuilder()
				.setCategory("MapScreenButton")
				.setAction("Click")
				.setLabel("Mylocation Image")
				.build());
				
				stopRoutePreview();
				if(currentUserLocation!=null)
	            {
	            	CameraUpdate cameraUpdate =CameraUpdateFactory.newLatLngZoom(
	            		myLocationLatLng , 18);
	            mapView.animateCamera(cameraUpdate);  
	            }else{
	            	Toast.makeText(StandardRouteFinderActivity.this,getResources().getString(R.string.text_MyLocationNotAvailable), 
	            			Toast.LENGTH_SHORT).show();
	            	
	            }
			}
		});
		
		          
		// The countdown circle shows preview progress; tapping it pauses a running preview and
		// opens the timing dialog. The entered number is seconds, e.g. 5 is stored as 5000 ms, and
		// with a preview active both buttons restart it from step 0 with the new duration.
		mCircleDisplay = (CircleDisplay) findViewById(R.id.timerclock);
		mCircleDisplay.setValueWidthPercent(80f);
    	mCircleDisplay.setDimAlpha(80);
    	mCircleDisplay.setStepSize(.5f);
		
    	mCircleDisplay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mHandler.hasMessages(0)){
					stopRepeatingTask();
					mCircleDisplay.showValue(0, 100, false);
				}
				final Dialog dialog = new Dialog(StandardRouteFinderActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			    dialog.setContentView(R.layout.animatedtime_dialog);
				dialog.setCancelable(true);
				final EditText editText_animatetime = (EditText) dialog.findViewById(R.id.edittext_animatedtime);
				editText_animatetime.setText((animatingTimeperStep/1000)+"");
				Button button_setAnimatetime  =(Button) dialog.findViewById(R.id.set_button_animatedtime);
				button_setAnimatetime.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						String checknull = editText_animatetime.getText().toString();
						if(checknull.isEmpty()|| checknull.trim().length()==0 || checknull==null)
						{
							editText_animatetime.setError("Please Enter valid time");
							editText_animatetime.requestFocus();
						}else{
							animatingTimeperStep =Integer.parseInt(editText_animatetime.getText().toString());
							animatingTimeperStep =animatingTimeperStep*1000;
							spLocationData.edit().putString("animatedtime", animatingTimeperStep+"").commit();
							dialog.dismiss();
						if(isRoutePreview)
						{
							int dur = placeal.get(Route_No).steps.size()*animatingTimeperStep;
				        	mCircleDisplay.setAnimDuration(dur);
				        	mCircleDisplay.showValue(100, 100, true);
							routepreviewStep=0;
							startRepeatingTask();
						}
					  }
					}
				});
				Button button_cancelAnimatetime = (Button) dialog.findViewById(R.id.cancel_button_animatedtime);
				button_cancelAnimatetime.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						if(isRoutePreview)
						{
							int dur = placeal.get(Route_No).steps.size()*animatingTimeperStep;
				        	mCircleDisplay.setAnimDuration(dur);
				        	mCircleDisplay.showValue(100, 100, true);
							routepreviewStep=0;
							startRepeatingTask();
						}
					}
				});
				dialog.show();
			}
		});
    	imagebutton_ClearMap=(ImageView)findViewById(R.id.button_ClearMap);
		imagebutton_ClearMap.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				stopRoutePreview();
				buttonClickCount +=1;
				eSelectedActivity = ActivityToOpen.CLEARMAP;
				show_ad_forclick();
			}
	      });

			// Dismisses the start hint, and shows a notice when initializeMapCompass found no
			// orientation sensor.
			button_StartMarkerOK=(ImageButton)findViewById(R.id.button_StartMarkerOK);
			button_StartMarkerOK.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if(frameAnimation_Marker!=null)frameAnimation_Marker.stop();
					rl_StartMarkerInfo.setVisibility(View.GONE);						
					if(!isSensorRunning)
					{
						alert.showAlertDialogInfo(StandardRouteFinderActivity.this, getResources().getString(R.string.text_Title_Info), getResources().getString(R.string.text_Compass_Sensornotfound),true );
					}
				}
			});
			
			// The unit buttons store the choice in their tags, which displaySpeed reads on each
			// refresh.
			ib_showimage_kmp.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ib_showimage_kmp.setTag("1");
					ib_showimage_mph.setTag("0");
					ib_showimage_kmp.setBackgroundResource(R.drawable.kph_h);	
					ib_showimage_mph.setBackgroundResource(R.drawable.mph);
					displaySpeed();
				}
			});
			
			ib_showimage_mph.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ib_showimage_kmp.setTag("0");
					ib_showimage_mph.setTag("1");
					ib_showimage_kmp.setBackgroundResource(R.drawable.kph);	
					ib_showimage_mph.setBackgroundResource(R.drawable.mph_h);
					displaySpeed();
				}
			});
			
			// Tapping the warning hides it and reruns the connection check.
			imageView_warning_map.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					imageView_warning_map.clearAnimation();
					imageView_warning_map.setVisibility(View.GONE);
					cd.Authentication_process("all");
				}
			});
			
			RelativeLayout layout_show_data=(RelativeLayout)findViewById(R.id.layout_show_data);
			
			 // The bottom data panel takes 1/2.75 of the screen height, about 698 px on a 1920 px
			 // screen.
			 RelativeLayout.LayoutParams mRLParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (dScreenSizeHeight/2.75));
			 mRLParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			 layout_show_data.setLayoutParams(mRLParams);
			
			mDrawer =(MultiDirectionSlidingDrawer)findViewById(R.id.drawer);
			
			imageview_HandleImage = (ImageView) findViewById(R.id.imageview_HandleImage);
			listview_RouteInfo = (ListView) findViewById(R.id.listview_RouteInfo);
			// Tapping a step selects it in the list, turns its polyline green and the rest red,
			// and fits the camera to the step's start and end with 50 px padding.
			listview_RouteInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
		        mTracker.send(new HitBuilders.EventBuilder()
				.setCategory("MapScreenButton")
				.setAction("Click")
				.setLabel("Bottom Route Instruction Clicked")
				.build());

				 selectedStep=position;   
				adapter.notifyDataSetChanged(); 
				view.setSelected(true);
				listview_RouteInfo.setSelection(position);
				selectLine(position);

				  LatLngBounds.Builder builder = new LatLngBounds.Builder();

			        builder.include(new LatLng(placeal.get(Route_No).steps.get(position).startLocation.latitude,placeal.get(Route_No).steps.get(position).startLocation.longitude));

				     builder.include(new LatLng(placeal.get(Route_No).steps.get(position).endLocation.latitude,placeal.get(Route_No).steps.get(position).endLocation.longitude));
				     try{
				     LatLngBounds bounds = builder.build();

				     int padding = 50; // offset from edges of the map in pixels
				     CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
				     mapView.animateCamera(cu);
				     }catch(Exception e)
				     {e.printStackTrace();}
			}
			});
			
			// Dragged markers are identified by title: start, destination, or a waypoint name.
			// Each path saves or updates the new point and calls createMapFields; moving the start
			// while no destination exists also drops all waypoints.
			mapView.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
				
				@Override
				public void onMarkerDragStart(Marker arg0) {
					stopRoutePreview();
				}
				
				@Override
				public void onMarkerDragEnd(Marker arg0) {
					
					Log.e("Marker Id", arg0.getId());
					
					if(arg0.getTitle().equals(title_StartingPlace))
					{
						Log.v("Marker", "Starting Place");
						 activeSourceLatLng = arg0.getPosition();
							spLocationData.edit()
							.putString("startLocation", activeSourceLatLng.latitude+","+activeSourceLatLng.longitude)
							.commit();
							isLastStep=false;
							if(activeTargetLatLng==null && activeSourceLatLng!=null){waypoint_count =0; 
							latlng_Waypoitns=null; waypoint_names = null ; latlng_Waypoitns = new ArrayList<String>();	waypoint_names = new ArrayList<String>();}
							createMapFields();
					}
					else if(arg0.getTitle().equals(title_DestinationPlace))
					{
						Log.v("Marker", "Destination Place");
						activeTargetLatLng = arg0.getPosition();
							spLocationData.edit()
				  			.putString("endLocation", activeTargetLatLng.latitude+","+activeTargetLatLng.longitude)
				  			.commit();
				  			isLastStep =false;
				  			createMapFields();
					}
					else if(waypoint_names!=null && waypoint_names.contains(arg0.getTitle()))
					{
						// The waypoint's position is replaced at the index of its name, keeping
						// the two lists aligned.
						latlng_Waypoitns.set(waypoint_names.indexOf(arg0.getTitle()), arg0.getPosition().latitude+" "+arg0.getPosition().longitude);
						isLastStep =false;
						createMapFields();
					}
		      }
					
				@Override
				public void onMarkerDrag(Marker arg0) {

				}
			});
			
			// A tap sets points in order. With a route shown it asks to clear it, keeping the tap
			// in tempLatLng for that dialog; with both ends but no route it clears and starts over
			// from the tap; with no start the tap becomes the start; with only a start it becomes
			// the destination, which leads createMapFields to the travel-mode dialog.
			mapView.setOnMapClickListener( new GoogleMap.OnMapClickListener() {

				@Override
				public void onMapClick(LatLng arg0) {
					stopRoutePreview();
					if(rl_StartMarkerInfo.getVisibility()==View.VISIBLE)
					{
						rl_StartMarkerInfo.setVisibility(View.INVISIBLE);
					}
					tempLatLng=arg0;
					
					if ( placeal != null && activeSourceLatLng!= null && activeTargetLatLng!= null) {
						
						alert.showAlertDialogClearRoute(StandardRouteFinderActivity.this,
								getResources().getString(R.string.text_Marker_ChangeQuickRoute), true);

					}else 
						if (activeSourceLatLng != null && activeTargetLatLng != null) {

						clearMapview();
						activeSourceLatLng =arg0;
						spLocationData.edit()
						.putString("startLocation", activeSourceLatLng.latitude+","+activeSourceLatLng.longitude)
						.commit();
						
						isSearchMarker=false; 
						spLocationData.edit()
			  			.putBoolean("searchmarker",isSearchMarker)
			  			.commit();
			  			
						redrawMap();
			  		} else if (activeSourceLatLng == null) {
						activeSourceLatLng = arg0;
			  			spLocationData.edit()
			  			.putString("startLocation", activeSourceLatLng.latitude+","+activeSourceLatLng.longitude)
			  			.commit();

			  			isSearchMarker=false; 
			  			spLocationData.edit()
			  			.putBoolean("searchmarker",isSearchMarker)
			  			.commit();
			  			
			  			redrawMap();
			  		} else if(activeSourceLatLng!=null)
			  		{
			  			activeTargetLatLng = arg0;
			  			spLocationData.edit()
			  			.putString("endLocation", activeTargetLatLng.latitude+","+activeTargetLatLng.longitude)
			  			.commit();
			  			spLocationData.edit()
				  			.putBoolean("firstload", false)
				  			.commit();
			  			redrawMap();
			  		}
				}
			});
			
			// A long press adds a named waypoint, allowed only after a start is set, before a
			// destination is set, and while fewer than eight exist. The other cases show alerts
			// saying which condition failed.
			mapView.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {

				@Override
				public void onMapLongClick(LatLng arg0) {
					final LatLng latlng_addPlace=arg0;
					if(latlng_Waypoitns==null)
		  		{	 
		  			latlng_Waypoitns = new ArrayList<String>();
		  			waypoint_names = new ArrayList<String>();
		  		}
		  		
		  		if( activeTargetLatLng == null && activeSourceLatLng != null && waypoint_count <8  )//for waypoints
		  		{
		  			final Dialog dialog_marker = new Dialog(StandardRouteFinderActivity.this,R.style.InstructionDialog);
		  			dialog_marker.setContentView(R.layout.waypoint_prompt);
		  			dialog_marker.setCancelable(true);
		  			
		  			final TextView addpoint_dialog_textview_latitude = (TextView)dialog_marker.findViewById(R.id.addPoint_textview_latitude);
		  			final TextView addpoint_dialog_textview_longitude= (TextView)dialog_marker.findViewById(R.id.addPoint_textview_longitude);
		  			DecimalFormat df = new DecimalFormat("###.#######");
		  			
		  			
		  			addpoint_dialog_textview_latitude.setText(getResources().getString(R.string.text_Markers_Latitude)+df.format(latlng_addPlace.latitude));
		  			addpoint_dialog_textview_longitude.setText(getResources().getString(R.string.text_Markers_Longitude)+df.format(latlng_addPlace.longitude));
		  			final EditText inputEdittext = (EditText) dialog_marker.findViewById(R.id.addPoint_edittext_placeName);
		  			inputEdittext.setText("Waypoint "+(waypoint_count+1));
		  			final Button addpoint_dialog_button_add_active = (Button)dialog_marker.findViewById(R.id.addPoint_button_addactivate);
		  			addpoint_dialog_button_add_active.setText(getResources().getString(R.string.text_Markers_Add));
		  			addpoint_dialog_button_add_active.setOnClickListener(new View.OnClickListener() {
		  				@Override
		  				public void onClick(View arg0) {
		  					String place_name = null;
		  					if(!(inputEdittext.getText().toString().trim().length()==0))
		  					{place_name = inputEdittext.getText().toString();	}
		  					
		  					// Rejects a blank name or one already used, since names identify
		  					// waypoints when their markers are dragged.
		  					if((place_name == null ) || (!(waypoint_names ==null ) && waypoint_names.contains(place_name))
		  							
		  							|| (place_name.trim().length() == 0) || (!(waypoint_names ==null ) && waypoint_names.contains(place_name))||
		  							(place_name.isEmpty()) || (!(waypoint_names ==null ) && waypoint_names.contains(place_name)))
		  					{
		  						
		  		                inputEdittext.setError(getResources().getString(R.string.text_validationmessage));
		  		                inputEdittext.requestFocus();
		  		               
		  					}
		  					else
		  					{
		  						String latlng_place = latlng_addPlace.latitude + " "+ latlng_addPlace.longitude;

		  						latlng_Waypoitns.add(latlng_place);
		  						waypoint_names.add(place_name);
		  		
		  		// waypoint_count is below 8 here, so the icon index stays inside the eight-entry
		  		// array.
		  		markerWayPoint = mapView.addMarker(new MarkerOptions().position(latlng_addPlace)
		  		.title(place_name)
		  		.draggable(true)
		  		.anchor(0.5f, 0.5f)
		  		.icon(BitmapDescriptorFactory.fromResource(Waypointsmarkericons[waypoint_count]))
		  		);
		  			
		  				Log.e("Way_names count",""+waypoint_names.size());
		  						isWayPoint = true;
		  						spLocationData.edit()
		  						.putBoolean("checkwaypoint", isWayPoint)
		  						.commit();
		  						waypoint_count+=1;
		  						
		  						dialog_marker.dismiss();
		  						
		  					}
		  				}
		  		});
		  			
		  				Button addpoint_dialog_button_add = (Button)dialog_marker.findViewById(R.id.addPoint_button_add);
		  				addpoint_dialog_button_add.setOnClickListener(new View.OnClickListener() {
		  					
		  					@Override
  		  					public void onClick(View arg0) {
		  						dialog_marker.dismiss();
		  					}
		  				});
		  			ImageView addPoint_imageview_close = (ImageView) dialog_marker.findViewById(R.id.addPoint_imageview_close);
		  		
		  			addPoint_imageview_close.setOnClickListener(new View.OnClickListener() {
						
		  				@Override
		  				public void onClick(View arg0) {
		  					dialog_marker.dismiss();
		  					
		  				}
		  			});
		  		dialog_marker.show();
		  		
		  		}else if(activeSourceLatLng!=null&activeTargetLatLng!=null)
		  		{
		  			alert.showAlertDialog(StandardRouteFinderActivity.this,
		  					getResources().getString(R.string.text_Title_Info),
		  					getResources().getString(R.string.text_Waypoint_afterroutedrawn_alert), true);
		  		}
		  		else if(activeSourceLatLng==null)
		  		{
		  			alert.showAlertDialog(StandardRouteFinderActivity.this,
		  					getResources().getString(R.string.text_Title_Info),
		  					getResources().getString(R.string.text_Waypoint_afteraddsource_alert), true);
		  		}
		  		else
		  			alert.showAlertDialog(StandardRouteFinderActivity.this,
		  					getResources().getString(R.string.text_Title_Info),
		  					getResources().getString(R.string.text_WaypointLimit_alert), true);
					
				}
			});
			
			// Restores saved points and waypoints now that the views and gson it uses exist.
			createSharedPreferences();
			
			// Loading-screen poll: from a count of 3 it waits one more second per run while no
			// location is known, and once the count reaches 9 it proceeds anyway. The first run
			// comes after 3 s, so the loading screen waits at most about 9 s for a fix before
			// call_add.
			runnableAdLoading = new Runnable() {
                @Override 
                   public void run() {
					if(count < 9)
					{
						if(currentUserLocation != null)
						{
							call_add();
						}else{
						handlerAdLoading.postDelayed(runnableAdLoading, 1000);
						count++; 
						}
					}else{
						
						call_add();
					}

                }
        };
        
        handlerAdLoading = new Handler();
			 int mAppLoadedCount = Preferences.getAppLoadedCount(this);
			 
        handlerAdLoading.postDelayed(runnableAdLoading,3000); // first check after 3 seconds
        count=3;
		
		// The allStore build checks first launch and premium before setting up ads; other builds
		// set up ads at once.
		if(storeName.equals("allStore"))
		{
			Log.d(TAG, "Starting setup.");
			Check_IAPAdremoval();
		}else{
			createAdView();
		}
		  Log.e("app_opened",""+mAppLoadedCount);
		  Log.d("App", "Loaded.......................");
		  
		  // Chains the analytics reporter in front of the existing handler, so crashes are
		  // reported and then handled as before. An installed reporter is not wrapped again.
		  if(!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionReporter))
			  Thread.setDefaultUncaughtExceptionHandler(new ExceptionReporter(
			        mTracker,                                       // Currently used Tracker.
			        Thread.getDefaultUncaughtExceptionHandler(),    // Current default uncaught exception handler.
			        this));
		  
		  version_update.start();
		  

		  // FOR Navigation Drawer Displaying Route Options
		  
		  routeOptionsName = getResources().getStringArray(R.array.array_route_options_name);
		  // routeOptionsName feeds prepareExpandableListData below, so it must be loaded first.
		  routeOptionsIcons = getResources().obtainTypedArray(R.array.array_route_options_icon);
		  
		  // load slide menu items
		  mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		  ll_leftDrawer = (LinearLayout) findViewById(R.id.left_drawer);
		  ll_expandable_linear =(LinearLayout)findViewById(R.id.ll_expandable);
		  // preparing list data
		  expListView = (ExpandableListView) findViewById(R.id.expandablelist_slidermenu); 
		  
		  prepareExpandableListData();
		  
		  listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);
		  
		  // setting list adapter
		  expListView.setAdapter(listAdapter);

		  ll_slider_linear = (LinearLayout)findViewById(R.id.ll_slider);
		  
		  navMenuTitles = getResources().getStringArray(R.array.array_options_name);
		  navMenuIcons = getResources().obtainTypedArray(R.array.array_options_icon);
		  
		  mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
		  
		  // Drawer items get their menu index as id. Index 0 is added only for the allStore build
		  // without premium, and index 3 is created with two extra flags; displayView switches on
		  // the id, so list positions and ids differ by one when index 0 is left out.
		  navDrawerItems = new ArrayList<NavDrawerItem>();
		  
		  // adding nav drawer items to array
		  for (int i = 0; i < navMenuTitles.length; i++) {
			  if(i == 0)
			  {
				  Log.e(TAG ,"Premium.....:"+mIsPremium);
				  
				  if(mIsPremium == false)
				  {
					  if(getResources().getString(R.string.storeName_text).equals("allStore"))
					  {
						  navDrawerItems.add(new NavDrawerItem(i,navMenuTitles[i], navMenuIcons.getResourceId(i, -1)));
					  }
				  }
			  }else if(i == 3)
			  {
				  navDrawerItems.add(new NavDrawerItem(i,navMenuTitles[i], navMenuIcons.getResourceId(i, -1),true, true));
			  }else
			  {
				  navDrawerItems.add(new NavDrawerItem(i,navMenuTitles[i], navMenuIcons.getResourceId(i, -1)));
			  }
			}
		   		// Recycle the typed array
		  navMenuIcons.recycle();

		  
		  // setting the nav drawer list adapter
		 nav_adapter = new NavDrawerListAdapter(this,
				 navDrawerItems);
		  mDrawerList.setAdapter(nav_adapter);
		  
		  // slide menu item click listener
		  mDrawerList.setOnItemClickListener(new SlideMenuClickListener()); 		
		  drawerArrowDrawable = new DrawerArrowDrawable(getResources());
	        drawerArrowDrawable.setStrokeColor(Color.WHITE);
	        actionBar.setIcon(drawerArrowDrawable);
	        actionBar.setHomeButtonEnabled(true);
	        
	        // Drives the menu-arrow icon from the drawer's slide offset, forcing the flipped state
	        // near fully open (0.995) and the plain state near closed (0.005) so it settles at the
	        // ends.
	        mDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {

	            @Override
	            public void onDrawerSlide(final View drawerView, final float slideOffset) {
	                offset = slideOffset;

	                // if offset is <= 0.005 (drawer is closed), force
	                // non-flipped state
	                // if offset is >= 0.995, force flipped state
	                if (slideOffset >= .995) {
	                    flipped = true;
	                    drawerArrowDrawable.setFlip(flipped);
	                } else if (slideOffset <= .005) {
	                    flipped = false;
	                    drawerArrowDrawable.setFlip(flipped);
	                }

	                drawerArrowDrawable.setParameter(offset);
	            }
	        });
	       // Children of the route-options group are matched by displayed text against the
	       // localized strings, so those entries must equal the resources. Each matched option
	       // stops a running preview and closes the drawer.
	       expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
	    	    
	    	    @Override
	    	    public boolean onChildClick(ExpandableListView parent, View v,
	    	            int groupPosition, int childPosition, long id) {
	    	    	
	    	        if(listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals(getResources().getString(R.string.text_LeftPanel_Travelling_Mode)))
	    	        {
						stopRoutePreview();
						travelmode_close = true;
				        dialog_SelectTravelMode();
						if(expListView.isGroupExpanded(0))
				    	{
				    		expListView.collapseGroup(0);
				    	}
						mDrawerLayout.closeDrawer(ll_leftDrawer);
	    	        }else if(listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals(getResources().getString(R.string.text_LeftPanel_Marker_Interchange)))
	    	        {	
	    	        	stopRoutePreview();
	    	        	markerInterchangeChange();
			        	if(expListView.isGroupExpanded(0))
				    	{
				    		expListView.collapseGroup(0);
				    	}
						mDrawerLayout.closeDrawer(ll_leftDrawer);
	    	        	
	    	        }else if(listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals(getResources().getString(R.string.text_LeftPanel_Route_Preview)))
	    	        {
	    	        	
	    	        	stopRoutePreview();
	    	        	isRoutePreview=true;
	    	        	routePreview();
			        	if(expListView.isGroupExpanded(0))
				    	{
				    		expListView.collapseGroup(0);
				    	}
						mDrawerLayout.closeDrawer(ll_leftDrawer);
	    	        	
	    	        }else if(listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition).equals(getResources().getString(R.string.text_LeftPanel_Waypoint_Optimize)))
	    	        {
	    	        	
						stopRoutePreview();
						if(isWayPoint)
						{
							isWaypointOptimize=true;
							redrawMap();
						}else{
							alert.showAlertDialogInfo(StandardRouteFinderActivity.this, 
									getResources().getString(R.string.text_Title_Info), getResources().getString(R.string.text_WaypointOptimize_alert),
									true);
						}
			        	if(expListView.isGroupExpanded(0))
				    	{
				    		expListView.collapseGroup(0);
				    	}
						mDrawerLayout.closeDrawer(ll_leftDrawer);
	    	        	
	    	        }

	    	        return false;
	    	    }
	    	});
	       
	       // Listview Group expanded listeners
	       	expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
	 
	            @Override
	            public void onGroupExpand(int groupPosition) {
	                if(placeal==null){
	                	Toast.makeText(getApplicationContext(), "List is Empty", Toast.LENGTH_SHORT).show();
	                	}
	            }
	            
	        });
	       
	        // Without a route the group refuses to expand and explains that a route must be found
	        // first.
	        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
	        	 
	            @Override
	            public boolean onGroupClick(ExpandableListView parent, View v,
	                    int groupPosition, long id) {
	                	
	            	if(placeal==null){
	            		alert.showAlertDialogInfo(StandardRouteFinderActivity.this,
	                			getResources().getString(R.string.text_Title_Info),
	                			getResources().getString(R.string.text_Find_route),
	                			true );  

	                	return true;
	                	}
	            else{
				        return false;
	            }
	            }

	        });
	 
	}
	
	/**
	 * Leaves the loading screen. If an ad is ready, it is shown only while the loading screen is
	 * visible and the app is in the foreground; in the background the poll runs again a second
	 * later. Otherwise the app goes straight to the map.
	 */
	public void call_add() {
		if(interstitialAd!=null && interstitialAd.isLoaded())
		{
			if(mViewFlipper.getDisplayedChild()==0 && !isPaused && !mIsPremium)
			{
				eSelectedActivity = ActivityToOpen.APPLOADING;
				interstitialAd.show();
				handlerAdLoading.removeCallbacks(runnableAdLoading);
			}else if(isPaused){
				handlerAdLoading.postDelayed(runnableAdLoading, 1000);
			}else{
				create_MapFields();
			}
		}else{
			create_MapFields();
			handlerAdLoading.removeCallbacks(runnableAdLoading);
		}
		// Without a live fix the last known location is shown with the gray marker.
		if(currentUserLocation==null)
		{
			currentUserLocation = gps.getlastLocation();
			drawMylocationMarker(false);
		}
	}
	
	/**
	 * Forces the overflow menu on devices with a hardware menu key by clearing a private field of
	 * ViewConfiguration through reflection; if that fails the error is logged and nothing changes.
	 */
	private void makeActionOverflowMenuShown() {
	    //devices with hardware menu button (e.g. Samsung Note) don't show action overflow menu
	    try {
	        ViewConfiguration config = ViewConfiguration.get(this);
	        Field menuKeyField = ViewConfiguration.class
	                .getDeclaredField("sHasPermanentMenuKey");
	        if (menuKeyField != null) {
	            menuKeyField.setAccessible(true);
	            menuKeyField.setBoolean(config, false);
	        }
	    } catch (Exception e) {
	        Log.d(TAG, e.getLocalizedMessage());
	    }
	}

	/*
	 * Preparing the list data
	 */
	private void prepareExpandableListData() {
		// Builds one group, headed by the route-options title, whose children are the route-option
		// names loaded in onCreate.
		listDataHeader = new ArrayList<String>();
	    listDataChild = new HashMap<String, List<String>>();
	    
	    listDataHeader.add(getResources().getString(R.string.text_LeftPanel_RouteOption));
	    
	    List<String> routeOptionsdata = new ArrayList<String>();
	  
	    for(int i=0;i<routeOptionsName.length;i++){
	    	routeOptionsdata.add(routeOptionsName[i]);
	    }
	   
	    listDataChild.put(listDataHeader.get(0), routeOptionsdata); // Header,  Child data  
	}
	
	/**
	 * Converts dp to pixels at the display density: px = dp × dpi / 160, so 40 dp at 480 dpi is
	 * 120 px.
	 */
	public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

	/**
	 * Puts the group indicator 40 dp from the list's right edge; it is done here because the list
	 * has real bounds only after layout.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	    super.onWindowFocusChanged(hasFocus);

	    /* 40 dp to pixel */
	    float offset = convertDpToPixel(40f,this);
	    expListView.setIndicatorBounds((int)(expListView.getRight() - offset), expListView.getWidth());
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main_actions, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * Home opens or closes the drawer, stopping a preview when opening; the other items store a
	 * pending action and go through the ad gate.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
		
		if (expListView.isGroupExpanded(0))
    	{
    		expListView.collapseGroup(0);
    	}
			
			if (mDrawerLayout.isDrawerVisible(GravityCompat.START)) {
			     mDrawerLayout.closeDrawer(GravityCompat.START);
			} else {
				stopRoutePreview();
			     mDrawerLayout.openDrawer(GravityCompat.START);
			}
			break;
		
		case R.id.action_search:
			 eSelectedActivity = ActivityToOpen.SEARCH;
			 stopRoutePreview();
			 closeLeftNavigationDrawer();
			 mLatLngBounds =mapView.getProjection().getVisibleRegion().latLngBounds;
			 mPlaceFilter=null;
			 show_ad_forclick();
			mTracker.send(new HitBuilders.EventBuilder()
           	.setCategory("MapButton")
           	.setAction("click")
           	.setLabel("Search Box")
           	.build());
			
			break;

		case R.id.action_instruction:
			
			stopRoutePreview();
			closeLeftNavigationDrawer();
			eSelectedActivity = ActivityToOpen.INSTRUCTION;
			show_ad_forclick();
			
			break;
		case R.id.action_aboutus:
			
			stopRoutePreview();
			 closeLeftNavigationDrawer();
			eSelectedActivity = ActivityToOpen.ABOUTUS;
			show_ad_forclick();
			break;
			
		case R.id.action_language:
			
			stopRoutePreview();
			 closeLeftNavigationDrawer();
			eSelectedActivity = ActivityToOpen.LANGUAGE;
			show_ad_forclick();
			break;
 
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	
	/**
	 * Clears the current route and points before a new start is set from a map tap or a search.
	 * adCount cycles 1..6: above 5 it restarts at 1, otherwise it increases, so 5 becomes 6 and 6
	 * becomes 1. Unlike clearRoute it keeps firstload and the saved start and end entries.
	 */
	public void clearMapview() {
		adCount =spLocationData.getInt("adCount", 5); 
		
		Log.v(" AD Count :", " Value : "+adCount);
		if(adCount>5 )
		{
			adCount =1;
			spLocationData.edit().putInt("adCount",adCount).commit();
		}else{
			adCount++;
			spLocationData.edit().putInt("adCount",adCount).commit();
		}
		
		isStart = false;	isEnd = false;
		placeal=null;
        latlng_Waypoitns = null;    waypoint_names =null;
		
        waypoint_count =0;
        
		spLocationData.edit()
		.putString("waypointset", null)
		.commit();
		spLocationData.edit()
		.putString("waypointnameset", null) 
		.commit();

		latlng_Waypoitns = new ArrayList<String>();	waypoint_names = new ArrayList<String>();
		selectedStep=0;

		
		if(adapter!=null){
		adapter.clear();
		adapter.notifyDataSetChanged();
		}
		listview_RouteInfo.invalidate();
		
		mapView.clear();
		 drawMylocationMarker(true);
		activeSourceLatLng = null;
		activeTargetLatLng = null;
		polyLine_Route = null;
		if(markerStart!=null)
			markerStart.remove();
		if(markerEnd!=null)
			markerEnd.remove();
		if(markerWayPoint!=null)
			markerWayPoint.remove();
		
		waypoint=null;
		waypointonpath=null;
		alternatives = false;
		isWayPoint = false;
		
		spLocationData.edit().putBoolean("checkwaypoint", isWayPoint)
		.commit();
		
		layout_show_distance.setVisibility(View.INVISIBLE);
		mCircleDisplay.setVisibility(View.GONE);
      	    if(mDrawer.isOpened()){
            	mDrawer.animateClose();
            }
		}
	
	/**
	 * Sets the position for the DragImage to the given x and y screen coordinates.
	 *
	 * @param x  the x position on the screen
	 * @param y  the y position on the screen
	 */
	private void setDragImagePosition(int x, int y) {
	    // Places the floating pin by its top-left margin, subtracting the offsets set in
	    // markerTouchListener so the pin sits centred above the finger.
	    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) dragImage.getLayoutParams();
	    lp.setMargins(x - xDragImageOffset, y - yDragImageOffset, 0, 0);
	    dragImage.setLayoutParams(lp);
	}
	
	/**
	 * Dropping the routes forces createMapFields into its refetch or travel-mode path instead of
	 * keeping the current result.
	 */
	public void redrawMap() {
		isLastStep=false;
		

		placeal = null;
		createMapFields();
	}
	
	/**
	 * Draws one polyline per step of a route, the first green and the rest red, into a new
	 * polyLine_Route list so step indexes line up with polylines.
	 */
	public void drawPath(ArrayList<Step> steps,int pos) {
		polyLine_Route = new ArrayList<Polyline>();
		int col=Color.GREEN;
		for (  Step s : steps) {
			drawLine(s.pDetails, col);
			col=Color.RED;	
		}
	}
	
	
	public void drawPath_optional(ArrayList<Step> steps) {
		
		int col=Color.GRAY;	
		for ( Step s : steps) {
			
			drawPolyLine_optionalPath(s.pDetails,col);

		}
		
	}
	
	/**
	 * Width is 1% of the screen width, 10 px on a 1080 px screen; z-index 1 keeps the main route
	 * above the gray alternatives, which keep the default of 0.
	 */
	private void drawLine(ArrayList<LatLng> points, int color) {
		PolylineOptions rectLine = new PolylineOptions().width(
				dScreenSizeWidth/100).color(color);
		rectLine.addAll(points);
		Polyline polylins =mapView.addPolyline(rectLine);
		polylins.setZIndex(1);
		polyLine_Route.add(polylins);
	}
	/**
	 * Marks one step: all polylines turn red, then the chosen one green. pos must be below the
	 * number of steps drawn.
	 */
	public void selectLine(int pos) {
		for (Polyline polyline : polyLine_Route) {
			polyline.setColor(Color.RED);
		}
		polyLine_Route.get(pos).setColor(Color.GREEN);

	}
	
	public void removePolyLine() {
		
		if(polyLine_Route!=null){
			for (Polyline polylins : polyLine_Route) {
			polylins.remove();
			}
		}
	
	}
	/**
	 * Alternatives are thinner, a 120th of the screen width, 9 px on a 1080 px screen.
	 */
	private void drawPolyLine_optionalPath(ArrayList<LatLng> points,int color) {
		
		PolylineOptions rectLine = new PolylineOptions().width(
				dScreenSizeWidth/120).color(color);
		rectLine.addAll(points);
		Polyline polylins =mapView.addPolyline(rectLine);
		Route_Polyline_optional_Path.add(polylins);
	}
	
	public void removePolyLine_optionalRoute() {
		
		if(Route_Polyline_optional_Path!=null){
			for (Polyline polylins : Route_Polyline_optional_Path) {
			polylins.remove();
			}
		}
	}

	/**
	 * Registers the first orientation sensor at normal rate and picks a compass bitmap by screen
	 * size class. isSensorRunning records whether a sensor was found; onPause and onDestroy check
	 * it before unregistering. Called from every onResume.
	 */
	public void initializeMapCompass() {
	     		
	    	  mySensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);  

	    	  List<Sensor> mySensors = mySensorManager.getSensorList(Sensor.TYPE_ORIENTATION);

	    	  if (mySensors.size() > 0){

	    		Log.d("SENSOR", "Map Sensor Running");				// Registered for sensor.

				int screenSize = (this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
				//SMALL, NORMAL, LARGE XLARGE
				
				if(screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE)
				{
		    		  newCompassWidth = 1;// 0 - 1
		    		  newCompassHeight = 1;
		    		  myImg = BitmapFactory.decodeResource(this.getResources(),R.drawable.magneticcompass);	
				}
		    	else if(screenSize  == Configuration.SCREENLAYOUT_SIZE_LARGE)
		    	{
		    		  newCompassWidth = 1;// 0 - 1
		    		  newCompassHeight = 1;
		    		  myImg = BitmapFactory.decodeResource(this.getResources(),R.drawable.magneticcompass);	
		    	}else if(screenSize  == Configuration.SCREENLAYOUT_SIZE_NORMAL)
		    	{
		    		  newCompassWidth = 1;// 0 - 1
		    		  newCompassHeight = 1;
		    		  myImg = BitmapFactory.decodeResource(this.getResources(),R.drawable.magneticcompasssmall);
		    	}else if(screenSize  == Configuration.SCREENLAYOUT_SIZE_SMALL)
		    	{
		    		  newCompassWidth = 1;// 0 - 1
		    		  newCompassHeight = 1;
		    		  myImg = BitmapFactory.decodeResource(this.getResources(),R.drawable.magneticcompasssmall);
		    	}else{
		    		  newCompassWidth = 1;// 0 - 1
		    		  newCompassHeight = 1;
		    		  myImg = BitmapFactory.decodeResource(this.getResources(),R.drawable.magneticcompasssmall);
		    	}
	       
	    	    mySensorManager.registerListener(myMapSensorEventListener,     
	    	    		mySensors.get(0),     
	    	    	SensorManager.SENSOR_DELAY_NORMAL);
	    	   
	    	    isSensorRunning=true;
	  }else
	  {
		  isSensorRunning=false;
		  Log.d("SENSOR", "Map Sensor Not Running");
	  }
	  
	}
	
	/**
	 * Rotate Animation used to display real time sensor value.
	 */
	public RotateAnimation CalculateRotateAnimation(float fromDegree, float toDegree){    
        // Rotates around the image centre in 210 ms; fillAfter keeps the final angle once the
        // animation ends.
        RotateAnimation ra = new RotateAnimation(fromDegree, toDegree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);    
    
        ra.setDuration(210);    
        ra.setFillAfter(true);   
        return ra;    
    }
	
	/**
	 * Opens the store page that matches this build's store name; other store names do nothing, and
	 * a failed launch shows a toast.
	 */
	public void updat_appVersion() {
		try {
			if(getResources().getString(R.string.storeName_text).equals("allStore"))
			{
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.app_play_text)));
			startActivity(browserIntent); 	
			}else if(getResources().getString(R.string.storeName_text).equals("samsungApps"))
			{
				
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.app_samsung_text)));
				startActivity(browserIntent); 	
			}
			
		} catch (Exception e) {
			Toast.makeText(this, getResources().getString(R.string.text_ErrorTryLater),
					Toast.LENGTH_LONG).show();
		}

	}
	/**
	 * isPaused tells call_add to postpone the loading-screen ad; the preview, the compass sensor
	 * and GPS are stopped while in the background.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		isPaused = true;
		stopRoutePreview();
		 if(isSensorRunning) mySensorManager.unregisterListener(myMapSensorEventListener);
		 gps.stopUsingGPS();	
	}
	
	/**
	 * Restarts location and the compass. When a network or GPS change was flagged, it recomputes
	 * the route one second later unless a fetch is running; isRetry_Offline makes cancelling the
	 * travel-mode dialog keep the destination.
	 */
	@Override 
	protected void onResume() {
		super.onResume();
		buttonClickCount +=1;
		
		gps.setLocationsProvider();
		isPaused = false;
		
		if(isNetworkorGPSChanged)
		{
			Handler handler = new Handler(); 
			handler.postDelayed(new Runnable(){

			     @Override
			     public void run() 
			     {
			    	 if(!isRFProgress)
			    	 {
			    		 isRetry_Offline = true;
			    		 isLastStep=false;
					createMapFields();
					Log.v("REDRAWdsd", "is onresume redraw");
			    	 }
			    	 Log.v("REDRAW", "is onresume redraw");
			    	 isNetworkorGPSChanged = false;
			    	 
			     } 
			}, 1000);
		}
	    initializeMapCompass();
	}
	
	/**
	 * Shows the rating dialog and sends the exit action through the ad gate; the superclass back
	 * handling is not called here.
	 */
	@Override
	public void onBackPressed() { 
		alert.rate_us_dialog(context);
		
		eSelectedActivity = ActivityToOpen.EXITAPP;
		show_ad_forclick();
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	/**
	 * GPS stops before the superclass call; the Places client is disconnected only if connected,
	 * and analytics records the activity stop.
	 */
	@Override
	protected void onStop() {
		gps.stopUsingGPS();
		super.onStop();
		if (mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	/**
	 * Releases the sensor, loading animation, update timer, ad poll and GPS.
	 */
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		
		Log.v("ondestroy", "destroy map");
		
		if(isSensorRunning) mySensorManager.unregisterListener(myMapSensorEventListener);
		if(frameAnimation_Marker!=null)frameAnimation_Marker.stop();
		version_update.cancel();
		handlerAdLoading.removeCallbacks(runnableAdLoading);
		
		gps.stopUsingGPS();
		finish();
	}
	
	/**
	 * Required by the auto-managed Places client; failures are ignored.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult arg0) {
	}
		
		/**
		 * Positions follow the spinner items built in onCreate: standard, hybrid, satellite,
		 * terrain. Any other position reports the selection as unhandled.
		 */
		@Override
	    public boolean onNavigationItemSelected(int itemPosition, long itemId)
	    {
			
			stopRoutePreview();
			closeLeftNavigationDrawer();
			boolean retVal = true;
			switch (itemPosition)
			{
			case 0:
				mapView.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				break;
				
			case 1:	
				mapView.setMapType(GoogleMap.MAP_TYPE_HYBRID);
				break;
				
			case 2:
				mapView.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
				break;
				
			case 3:
				mapView.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
				break;
				
			default:
				retVal = false;
				break;
			}
			
			return retVal;
	    }
		
		/**
		 * Closes the drawer on the side chosen by SetAppLanguage, right for Arabic on newer
		 * versions and left otherwise.
		 */
		public void closeLeftNavigationDrawer()
		{
			final boolean drawerOpen = mDrawerLayout.isDrawerOpen(ll_leftDrawer);
			if(drawerOpen) 
					mDrawerLayout.closeDrawer(gravity_dirction);
		}
		  
		@Override
		public boolean onPrepareOptionsMenu(Menu menu) {
			stopRoutePreview();
			closeLeftNavigationDrawer();
			return super.onPrepareOptionsMenu(menu);
		}
		
		/**
		 * Shows the distance of route Route_no; any failure, such as no routes, shows an error
		 * dialog containing the route list instead.
		 */
		public void setTargetDistanceValue(int Route_no) {
			try{
	    	float distanceKM = (float) (Float.valueOf(placeal.get(Route_no).getRoute().distance) * 0.001);
	        float distanceMiles = (float) (Float.valueOf(placeal.get(Route_no).getRoute().distance) * .000621371);
	        textviewDistance.setText((new StringBuilder().append(new DecimalFormat("##.##").format(distanceMiles)) .append(" Mi\n").append(new DecimalFormat("##.##").format(distanceKM)).append(" Km").toString()) );
			}catch(Exception e)
			{
			alert.showAlertDialog(this, "Error", " "+placeal, true);	}
		    
		}   
		
		/**
		 * Handles the selected nav drawer list item
		 * */
		public void displayView(int position,View view) {
			// Runs a drawer item by its id: 0 ad removal, 1 language chooser, 2 update check when
			// online, 3 traffic toggle, 4 help page. Every item stops the preview first.
			stopRoutePreview();
			switch (position) {
			case 0:
				
				if (expListView.isGroupExpanded(0))
		    	{
		    		expListView.collapseGroup(0);
		    	}
				
				mTracker.send(new HitBuilders.EventBuilder()
		        .setCategory("DRF_AdRemovalSubscriptions")
		        .setAction("Click")
		        .setLabel("Map Page Ad Removal")
		        .build());
				
				AdRemovalButtonClicked();
				mDrawerLayout.closeDrawer(ll_leftDrawer);
				break;
				
			case 1:
				if (expListView.isGroupExpanded(0))
		    	{
		    		expListView.collapseGroup(0);
		    	}
				CustomDialogManager.customdialogchooselanguage(this,false);
				
				break;
			case 2:
				if (expListView.isGroupExpanded(0))
		    	{
		    		expListView.collapseGroup(0);
		    	}
				isInternetPresent = cd.isConnectingToInternet();
				if(isInternetPresent)
				{
					leftmenu_CheckUpdate=true;
					new Getupdate_AsyncTask().execute();
				}else{alert.showInternetAlertMessage(this);}
				mDrawerLayout.closeDrawer(ll_leftDrawer);
				break;
				
			case 3:
				if (expListView.isGroupExpanded(0))
		    	{
		    		expListView.collapseGroup(0);
		    	}
				// Traffic is saved as a preference and mirrored on the map and on the item's
				// on/off icon; turning it on also turns 3D buildings off.
				if(Preferences.getMainMap_Traffic_enabled(this))
				{
					Preferences.setMainMap_Traffic_enabled(this, false);
					mapObject.mapView.setTrafficEnabled(false);
					ImageView on_off_imageview=((ImageView)view.findViewById(R.id.on_off_imageview));
					on_off_imageview.setImageResource(R.drawable.icon_off);
				
				}else{
					
					mTracker.send(new HitBuilders.EventBuilder()
		         	.setCategory("MapButton")
		         	.setAction("click")
		         	.setLabel("Traffic Map")
		         	.build());
				
					Preferences.setMainMap_Traffic_enabled(this, true);
					mapObject.mapView.setTrafficEnabled(true);
					mapObject.mapView.setBuildingsEnabled(false);
					ImageView on_off_imageview=((ImageView)view.findViewById(R.id.on_off_imageview));
					on_off_imageview.setImageResource(R.drawable.icon_on);
				}
				break;

			case 4:
				if (expListView.isGroupExpanded(0))
		    	{
		    		expListView.collapseGroup(0);
		    	}
				help_page_view();
				mDrawerLayout.closeDrawer(ll_leftDrawer);
				break;

			default:
				break;
			}
		}
		  
		    /**
		     * Posting to the view runs once it is attached, so its background frame animation can
		     * start; the animation is stopped when the map appears, when a pin is touched and on
		     * destroy.
		     */
		    public void gps_Animation()
		    {
		        iv_Loading.post(new Runnable() {
	                @Override
	                public void run() {
	                	frameAnimation_Marker =
	                      (AnimationDrawable) iv_Loading.getBackground();
	                	frameAnimation_Marker.start();
	                  }             
	              }); 
		    } 
			
			/**
			 * Only logs; no purchase flow starts here.
			 */
			public void AdRemovalButtonClicked() {
				
				Log.d(TAG,
						"Upgrade button clicked; launching purchase flow for upgrade.");
			}
			
	   		@Override
			protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	   			Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
	   		}

			/**
			 * complain logs the message and then shows it through alert, a dialog with a single OK
			 * button.
			 */
			void complain(String message) {
				Log.e(TAG, "**** TrivialDrive Error: " + message);
		        alert("Error: " + message);
			}
			void alert(String message) {
				AlertDialog.Builder bld = new AlertDialog.Builder(this);
				bld.setMessage(message);
				bld.setNeutralButton(getResources().getString(R.string.text_AlertOption_Ok), null);
				Log.d(TAG, "Showing alert dialog: " + message);
				bld.create().show();
			}
			
			/**
			 * Asks whether to remove ads; yes records an analytics event and calls
			 * AdRemovalButtonClicked, no just closes.
			 */
			public void AlertIAPAdRemoval() {
				
				AlertDialog.Builder AdRemovalAlert = new AlertDialog.Builder(this);
		                           		
				int msgStringID = R.string.text_AdRemovalIAPAlert;
				   AdRemovalAlert.setMessage(getResources().getString(msgStringID));
				   AdRemovalAlert.setCancelable(true);
				   AdRemovalAlert.setPositiveButton(getResources().getString(R.string.text_AlertOption_Yes),
			                new DialogInterface.OnClickListener() {
			           @Override
			           public void onClick(DialogInterface dialog, int id) {
			        	   mTracker.send(new HitBuilders.EventBuilder()
		                  	.setCategory("DRF_AdRemovalSubscriptions")
		                  	.setAction("Click")
		                  	.setLabel("AlertBox Ad Removal")
		                  	.build());
							
							AdRemovalButtonClicked();
			        	   dialog.cancel();
			           }
			       });
				   
				   
				   AdRemovalAlert.setNegativeButton(getResources().getString(R.string.text_AlertOption_No),
			                new DialogInterface.OnClickListener() {
			           @Override
			           public void onClick(DialogInterface dialog, int id) {
			                dialog.cancel();
			           }
			       });
				   AdRemovalAlert.show();
		    }
			
			/* Shows the IAP ad removal alert after the given number of minutes */
			  public void MakeDelay(final int delayTime) {
			    	
			    	// Waits delayTime minutes, e.g. 30 is 1,800,000 ms, before showing the
			    	// purchase prompt. The Handler is created inside runOnUiThread so it binds to
			    	// the main looper.
			    	StandardRouteFinderActivity.this.runOnUiThread(new Runnable() {
			    		@Override
			    		public void run()
			    		{
			    			
			    			Handler handler = new Handler();
			    			handler.postDelayed(new Runnable() {
			    			@Override
			    			public void run() {
			    			try {
			    				alert.showIAPAlertMessage(StandardRouteFinderActivity.this,getResources().getString(R.string.text_Title_Info),getResources().getString(R.string.text_Ads_PurchaseMsg));
			    			} catch (Exception e) {
			    			e.printStackTrace();
			    				}
			    			}
			    			}, 1000 * 60*delayTime);
			    			
			    		}
			    	});
			    }
			  
			/**
			 * Removes the first drawer item and refreshes the list.
			 */
			public void reloadLeftNavigationItem() {
				navDrawerItems.remove(0);
				nav_adapter.notifyDataSetChanged();
			}
			
	/**
	 * Pending action for the ad flow, set before show_ad_forclick or call_add and consumed by
	 * LoadActivities; NONE means nothing is pending.
	 */
	public enum ActivityToOpen {
		APPLOADING,
		CLEARMAP,
		INSTRUCTION,
		ABOUTUS,
		LANGUAGE,
		SEARCH,
		SEARCHRETURN,
		EXITAPP,
		NONE
	}
	    
	    /**
	     * Base ad listener that turns error codes into readable reasons for the log; the other
	     * callbacks do nothing, and createAdView overrides them.
	     */
	    public class ToastAdListener extends AdListener {
	        private Context mContext;
	        public ToastAdListener(Context context) {
	          mContext = context;
	        }

	        @Override
	        public void onAdLoaded() {
	        }

	        @Override
	        public void onAdFailedToLoad(int errorCode) {
	          String errorReason = "";
	          switch(errorCode) {
	            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
	              errorReason = "Internal error";
	              break;
	            case AdRequest.ERROR_CODE_INVALID_REQUEST:
	              errorReason = "Invalid request";
	              break;
	            case AdRequest.ERROR_CODE_NETWORK_ERROR:
	              errorReason = "Network Error";
	              break;
	            case AdRequest.ERROR_CODE_NO_FILL:
	              errorReason = "No fill";
	              break;
	            default:
	              break;
	          }
	          Log.d(" SMART_BANNER AdMob ads Details(or)AdMob Interstitial Details", "onAdFailedToLoad : " + errorReason);
	        }

	        @Override
	        public void onAdOpened() {
	        }

	        @Override
	        public void onAdClosed() {
	        }

	        @Override
	        public void onAdLeftApplication() {
	        }
	      }
		
	    /**
	     * Runs a web geocoding request behind a blocking progress dialog. A null response counts
	     * as a network error; NOT_FOUND or ZERO_RESULTS shows a wrong-place alert; otherwise the
	     * first result's location is used, an existing route is cleared and the camera moves there
	     * at zoom 15.5. Malformed JSON gives the network-error toast.
	     */
	    public class SearchAddAsyncTask extends AsyncTask<String, Void, Void> {
			ProgressDialog mProgressDialog;
			String jString;
			@Override
			protected void onPreExecute() {
				mProgressDialog = new ProgressDialog(StandardRouteFinderActivity.this);
				mProgressDialog.setMessage(getResources().getString(R.string.text_ProgressBar_Searching));
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
			}
			@Override
			protected Void doInBackground(String... url) {

				try {
					Request request = new Request(url[0]);
					jString = request.sendRequest();
				} catch (Exception e) {

				}

				return null;
			}
			@Override
			protected void onPostExecute(Void result) {
				mProgressDialog.dismiss();
				
				if (jString == null) {
					Toast.makeText(StandardRouteFinderActivity.this, getResources().getString(R.string.text_Search_NetworkError), Toast.LENGTH_LONG).show();
				} else {
					try {
						JSONObject jObject = new JSONObject(jString);
						if (jObject.getString("status").equals("NOT_FOUND")
								|| jObject.getString("status").equals("ZERO_RESULTS")) {

							alert.showAlertDialog(StandardRouteFinderActivity.this, 
							getResources().getString(R.string.text_Title_Info), 
							getResources().getString(R.string.text_Search_WrongPlace),
							false);

						} else {
							
							if (markerSearch != null) {
								markerSearch.remove();
							}
							
							double longitute = ((JSONArray) jObject.get("results")).getJSONObject(0).getJSONObject("geometry").getJSONObject("location").getDouble("lng");
							double latitude = ((JSONArray) jObject.get("results")).getJSONObject(0).getJSONObject("geometry").getJSONObject("location").getDouble("lat");

							LatLng result_SearchValues = new LatLng(latitude, longitute);
					        
					        CameraPosition CP_SearchValues = new CameraPosition.Builder()
					        .target(result_SearchValues).zoom(15.5f).bearing(0).tilt(0).build();
					        
					        if(placeal!=null)
					        	clearMapview();
			        	        isSearchMarker=true; 
					        
						        mapView.animateCamera(CameraUpdateFactory.newCameraPosition(CP_SearchValues));
						        if(searchEditText!=null){
						        searchEditText.setText("");
								searchEditText.clearFocus();
								searchEditText.setFocusableInTouchMode(false);
						        }
				        }
					} catch (JSONException e) {
						
						Toast.makeText(StandardRouteFinderActivity.this, getResources().getString(R.string.text_Search_NetworkError), Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}
				}
			}
		}
	    
	    
	    /**
	     * Fetches, as text, how many app opens should pass between ad-removal offers, then counts
	     * opens. With an interval of 5, counts 1 to 4 are only saved and the fifth open shows the
	     * offer and saves 0. An empty or failed response leaves the count untouched.
	     */
	    public class GetAdRemovalAlert_AsyncTask extends AsyncTask<String, Void, String> {
	    	ProgressDialog mProgressDialog;
	    	
	    	@Override
	    	protected void onPreExecute() {
	    	}
	    	@Override
	    	protected String doInBackground(String... params) {

	    		String stringURL="http://apps.example/iphone/iaptimerdata.php?appname=drivingroutefinder";

	    		String apploadcount = null;
	    		XMLParser parser = new XMLParser();
	    		try {
		    		apploadcount = parser.getXmlFromUrl(stringURL);
	    			Log.i("Ad Removal Alert count",apploadcount);

	    		} catch (Exception e) {
	    			Log.w("Error get count value","Message");
	    			e.printStackTrace();
	    		}

	    		return apploadcount;
	    	}
	    	
	    	@Override
	    	protected void onPostExecute(String result) {
	    		try {
	    			
	    			Log.e("MyAsyncTask","sucess Preexected");
	    		if(result !=null && !(result.trim().length()==0))
				{
					int AdRemovalAlertShow_Count = Integer.parseInt(result);
					Log.e(TAG, "IAP Alert Intervel\t:"+AdRemovalAlertShow_Count);
					
					int mAppOpenCount = Preferences.getAppLoadedCountforAdRemoval(StandardRouteFinderActivity.this);
					mAppOpenCount++;
					Log.e(TAG,"Apploaded count.."+mAppOpenCount);
					if (mAppOpenCount >=AdRemovalAlertShow_Count) {
						AlertIAPAdRemoval();
						mAppOpenCount=0;
						Preferences.saveAppLoadedCountforAdRemoval(StandardRouteFinderActivity.this, mAppOpenCount);
					}else{
						Preferences.saveAppLoadedCountforAdRemoval(StandardRouteFinderActivity.this, mAppOpenCount);
					}
				}
			} catch (Exception e) {
				Log.e("PostExecute error"," "+e) ;
			}
		}
	}
	    
	    /**
		 * Slide menu item click listener
		 * */
	    private class SlideMenuClickListener implements
		ListView.OnItemClickListener {
	/**
	 * Maps the list position to the item's id before calling displayView, since positions shift
	 * when the ad-removal entry is absent.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// display view for selected nav drawer item
		
		int item_position = navDrawerItems.get(position).getId();
	
		displayView(item_position,view);
	}
	}
	    
	    /**
	     * Sleeps ten seconds off the main thread, then logs from onPostExecute on the main thread.
	     */
	    private class TimeoutOperation extends AsyncTask<String, Void, Void> {
	    	@Override
	    	protected Void doInBackground(String... params) {
	    		try {
	    			Log.v("Tag", "Going to sleep");
	    			Thread.sleep(10000);
	    		} catch (InterruptedException e) {
	    			e.printStackTrace();
	    		}
	    		return null;
	    	}

	    	@Override
	    	protected void onPostExecute(Void result) {
	    		Log.v("tag", "This is executed after 10 seconds and runs on the main thread");
	    		super.onPostExecute(result);
	    	}
	    }
}
