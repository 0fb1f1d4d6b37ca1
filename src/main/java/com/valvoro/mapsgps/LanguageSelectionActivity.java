/*
 * Builds a language picker from two parallel string-array resources, one of language codes and one
 * of display names, with one radio button per language. It preselects the saved language, falling
 * back to the device language, and adds the device language at the top when the resource list
 * lacks it. Checking a button stores the matching code in the static selectedLanguage. Tapping the
 * close icon saves the code if it changed and either asks the running map activity to apply it or
 * starts the map activity. On creation it also sends an analytics screen view and installs an
 * exception reporter.
 */
package com.valvoro.mapsgps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.valvoro.maprouteview.Preferences;

import java.lang.Thread.UncaughtExceptionHandler;
import java.util.ArrayList;
import java.util.Arrays;

public class LanguageSelectionActivity extends Activity {
	final Context context = this;
	/**
	 * Static handle to the current instance, for code outside this activity; it is null once that
	 * instance is destroyed.
	 */
	public static LanguageSelectionActivity languageselectionObject;
    
	Tracker mTracker;
	/**
	 * Screen density, taken from the display metrics in onCreate.
	 */
	float dScreenDisplayMetrics=1.5f;

	int dScreenSizeWidth, dScreenSizeHeight;
	/**
	 * Text sizes, replaced in onCreate by values picked for the screen size class.
	 */
	int tHeadSize=20, tLabelSize=16,tDataSize=12;
	public boolean isFirstLaunch=false;
	/**
	 * Static, so both listeners and any later instance see the last chosen language code.
	 */
	static String selectedLanguage;
	
	AlertDialogManager alert = new AlertDialogManager();
	

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.chooselanguage);
		
		// Static handle to the most recently created instance. Each onCreate overwrites it, and
		// onDestroy clears it.
		languageselectionObject=this;
		
		// Get tracker.
		mTracker = ((DrivingRouteFinderGoogleAnalytics) getApplication()).getTracker(DrivingRouteFinderGoogleAnalytics.TrackerName.APP_TRACKER);
		// Set screen name.
		mTracker.setScreenName("DRF_P_Driving Route Language Selection Activity");
		// Send a screen view.
		mTracker.send(new HitBuilders.AppViewBuilder().build());

		// Enable uncaught exception reporting.
		mTracker.enableExceptionReporting(true);
		
		 
		DisplayMetrics dDisplayMetrics = getResources().getDisplayMetrics(); 
		dScreenDisplayMetrics=dDisplayMetrics.density; 
		dScreenSizeWidth = dDisplayMetrics.widthPixels;
	 	dScreenSizeHeight = dDisplayMetrics.heightPixels;
	 	
	 	// Trims 10% off each dimension, e.g. a width of 1080 becomes 1080 - 108 = 972, which later
	 	// sets the spacing between radio buttons.
	 	dScreenSizeWidth=dScreenSizeWidth-dScreenSizeWidth/10;
	 	dScreenSizeHeight=dScreenSizeHeight-dScreenSizeHeight/10;
		
			      
		// Masks out the size class; an undefined or unknown class hits the default branch and
		// keeps the initial sizes 20/16/12.
		int screenSize = getResources().getConfiguration().screenLayout &
			          Configuration.SCREENLAYOUT_SIZE_MASK;

			      switch (screenSize) {
			      case Configuration.SCREENLAYOUT_SIZE_LARGE:
			    	  tHeadSize=30;
						tLabelSize=25;
						tDataSize=20;
			          break;
			      case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			    	  tHeadSize=23;
						tLabelSize=19;
						tDataSize=15;
			          
			          break;
			      case Configuration.SCREENLAYOUT_SIZE_SMALL:
			    	  tHeadSize=20;
						tLabelSize=16;
						tDataSize=12;
			          
			          break;
			      case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			    	  tHeadSize=35;
						tLabelSize=30;
						tDataSize=25;
			          
			          break;
			      default: 
			    	  break;
			                 
			            }	
		
		//Using Error Reporting:initialize
		UncaughtExceptionHandler myHandler = new ExceptionReporter(
				mTracker, // Currently used Tracker.
				Thread.getDefaultUncaughtExceptionHandler(), // Current default
				this);

		//Using Error Reporting: make myHandler the new default exception handler, unless a reporter is installed already.
		if(!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionReporter))
			Thread.setDefaultUncaughtExceptionHandler(myHandler);
		
		// Codes and names are matched by index, so both arrays must have the same length and
		// order.
		final ArrayList<String> arraylist_LanguageCode = new ArrayList<String>(Arrays.asList(context.getResources().getStringArray(R.array.Choose_LanguageCode)));
		
		selectedLanguage = Preferences.getSelectedLanguage(context);
		
		final ArrayList<String> tLanguageList = new ArrayList<String>(Arrays.asList(context.getResources().getStringArray(R.array.Choose_LanguageList)));
		String deviceDefaultName = Preferences.getDeviceLanguageName(context);
		String deviceDefaultCode = Preferences.getDeviceLanguageCode(context);
		// A null stored value means no language was ever saved, so the device language is checked
		// instead.
		if(selectedLanguage==null)
		{
			selectedLanguage = deviceDefaultCode;
		}
		// Inserting at index 0 in both lists keeps codes and names aligned, e.g. names [English,
		// French] become [Device, English, French].
		if(!arraylist_LanguageCode.contains(deviceDefaultCode))
		{
			arraylist_LanguageCode.add(0,deviceDefaultCode);
			tLanguageList.add(0,deviceDefaultName);
				
		}
			
		// Buttons are indexed like the two lists, which lets the change listener map a button back
		// to a code.
		final RadioButton[] radiobutton_language=new RadioButton[tLanguageList.size()];		
		final RadioGroup radiogroup_chooselanguage=(RadioGroup)findViewById(R.id.radiogroup_chooselanguage);
		
		for(int i=0; i<tLanguageList.size(); i++)
		{
			radiobutton_language[i]=new RadioButton(context);
			radiobutton_language[i].setText(tLanguageList.get(i));
			// The view id equals the list index, so a checked id can be turned straight back into
			// a position in arraylist_LanguageCode.
			radiobutton_language[i].setId(i);
			radiobutton_language[i].setTextAppearance(context, R.style.style_tMedium);
			// At most one code can match, so one button starts checked; if the selection matches
			// no code, none does.
			if(arraylist_LanguageCode.get(i).equals(selectedLanguage))
				radiobutton_language[i].setChecked(true);
			else
				radiobutton_language[i].setChecked(false);

			RadioGroup.LayoutParams mRGParams = new RadioGroup.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			// Bottom margin of a thirtieth of the trimmed width, e.g. 972 / 30 = 32 px between
			// buttons.
			mRGParams.setMargins(0, 0, 0, dScreenSizeWidth/30);
			radiogroup_chooselanguage.addView(radiobutton_language[i], mRGParams);
			
		}
		
		final ImageView imageView_ins_close=(ImageView)findViewById(R.id.imageView_close_chooselanguage);		
		// The close icon is a square of 10% of the screen's full width with 3% margins.
		LayoutParams closeimageview_params = new LayoutParams((int)(dDisplayMetrics.widthPixels*0.1),(int)(dDisplayMetrics.widthPixels*0.1));
		// With a width of 1080 the icon is 108 px square with 32 px margins (1080 * 0.03 = 32.4,
		// truncated).
		closeimageview_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeimageview_params.setMargins((int)(dDisplayMetrics.widthPixels*0.03),(int)(dDisplayMetrics.widthPixels*0.03),(int)(dDisplayMetrics.widthPixels*0.03),(int)(dDisplayMetrics.widthPixels*0.03));
		imageView_ins_close.setLayoutParams(closeimageview_params);
		imageView_ins_close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				// Saves and asks the map activity to apply the language only when the choice
				// differs from the stored one; with no map activity, a new one reads the saved
				// language. Otherwise it just starts the map activity.
				if(!selectedLanguage.equals(Preferences.getSelectedLanguage(context)))
				{
					Preferences.saveSelectedLanguage(context, selectedLanguage);
					// mapObject is the map activity's static handle; when set, the running map
					// activity is asked to apply the new language.
					if(StandardRouteFinderActivity.mapObject!=null)
						StandardRouteFinderActivity.mapObject.changeSelectedLanguage();
					else
						startActivity(new Intent(LanguageSelectionActivity.this, StandardRouteFinderActivity.class));
				}
				else
				{
					Intent in=new Intent(LanguageSelectionActivity.this, StandardRouteFinderActivity.class);
					startActivity(in);
				}
				
			}
		});
		
		radiogroup_chooselanguage.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) 
			{
				// Reads the group's checked id rather than checkedId; when the check is cleared it
				// is -1, no button matches and selectedLanguage stays unchanged.
				int selectedId = radiogroup_chooselanguage.getCheckedRadioButtonId();
				
				for (int i = 0; i<tLanguageList.size(); i++) 
				{
					if (radiobutton_language[i].getId() == selectedId) 
					{
						selectedLanguage = arraylist_LanguageCode.get(i);
						break;
					}
				}
			}
		});
		
	}
	
	// Called when the activity becomes visible
		@Override
		protected void onStart()
		{
			super.onStart();
			// Paired with reportActivityStop in onStop so analytics sees when the activity is
			// visible.
			GoogleAnalytics.getInstance(this).reportActivityStart(this);
		}

		// Called when the activity is no longer visible
		@Override
		protected void onStop() 
		{
			super.onStop();
			GoogleAnalytics.getInstance(this).reportActivityStop(this);
		}   
	
	@Override 
	protected void onResume() 
	{
		super.onResume();

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Clears the handle only if it still points here, so destroying an older instance does not
		// wipe out a newer one.
		if(languageselectionObject==this)
			languageselectionObject=null;
	}

	
}
