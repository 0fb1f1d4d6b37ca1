/*
 * Builds, entirely in code, an About screen with the app name and version, developer credits, an
 * ad-removal button, a Facebook like count, a share icon, store links, a website link and a
 * Facebook page link. onCreate reads the store name resource and screen metrics first, because
 * contentAboutUs sizes every view as a fraction of screen pixels and uses the store name to hide
 * store icons and choose the share text. Building the layout calls updateUI to set the ad-removal
 * button's visibility from StandardRouteFinderActivity.mapObject. It also starts
 * fbGetLikeAsyncTask, which fetches the page's like count on a worker thread into sLikeCount and
 * shows it where a spinner was. Tapping the like image or the count calls likerate, which either
 * opens the Facebook page or shows a full-screen dialog of store rating links.
 */
package com.valvoro.mapsgps;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.nativemob.client.NativeAPI;
import com.valvoro.maprouteview.Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * This activity is to show details of the application and its author
 * <p>
 * This activity also handles interaction with ad removal subscription activity,
 * other application rating redirection and facebook like page redirection
 *
 */
public class AboutusActivity extends Activity {
	/**
	 * Holds the most recently created instance, assigned in onCreate and cleared in onDestroy, so
	 * code outside this activity can reach it through the class.
	 */
	public static AboutusActivity aboutusObject;
	ImageView closeiv_end;
	TextView website_end;
	TextView facebook_end;
	ImageButton play_moreapp_end;
	ImageButton samsung_moreapp_end;
	ImageButton amazon_moreapp_end;
	TextView likeCountTextView;
	ImageButton rate_end;
	ImageButton share_end;
	public Button removeadd_Button;
	ProgressBar fbLikeProgressBar, FBlikecountProgress;

	String like_count = null;
	int dScreenSizeWidth, dScreenSizeHeight;
	/**
	 * Store flavour that drives which store icons stay visible and what text is shared; the
	 * default is replaced in onCreate by the storeName_text resource.
	 */
	String sAppStoreName = "allStore";
	/**
	 * Like count shared between the UI thread and the background task; "0" means no count has been
	 * loaded yet, and onFacebookProcess and onPostExecute branch on it.
	 */
	String sLikeCount = null;
	String fontPath = "fonts/DigitalRegular.ttf";
	/**
	 * Text placed in the share intent; assigned in contentAboutUs by store name, and not assigned
	 * for "slideme" or unrecognised names.
	 */
	String sShareURL, isShareURL;
	String isAppStoreName;
	boolean isInternetPresent = false;
	ConnectionDetector cd;
	// Alert Dialog Manager
	AlertDialogManager alert = new AlertDialogManager();

	public boolean check_update = false;
	public Boolean check_samsung_update = false;
	/**
	 * Screen density scale factor, used to turn 42 dp into pixels for the Facebook logo drawn
	 * beside the page link.
	 */
	float dDensity = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		aboutusObject = this;
		// Must be read before contentAboutUs runs, since both the layout build and likerate
		// compare this value against fixed store names.
		sAppStoreName = getResources().getString(R.string.storeName_text);

		// Width and height are raw pixels, and all margins, paddings and icon sizes below are
		// fractions of them, so the layout scales with the physical screen rather than with dp.
		DisplayMetrics dDisplayMetrics = getResources().getDisplayMetrics();
		dScreenSizeWidth = dDisplayMetrics.widthPixels;
		dScreenSizeHeight = dDisplayMetrics.heightPixels;
		dDensity = dDisplayMetrics.density;

		cd = new ConnectionDetector(this);

		// The whole view tree comes from contentAboutUs rather than an XML layout; building it
		// also calls updateUI and starts the like-count fetch, so both run during onCreate.
		setContentView(contentAboutUs());

		NativeAPI.showAdaptiveInterstitial(this);

	}

	/**
	 * Returns a vertical root holding a fixed header (app name and version) and below it a
	 * ScrollView whose inner column holds every other item. Sizes are integer fractions of screen
	 * pixels; on a 1080 x 1920 screen, height / 25 gives a 76 px top margin, height / 100 gives 19
	 * px padding and width / 6 gives 180 px icons.
	 */
	public LinearLayout contentAboutUs() {
		LinearLayout mLinearLayout = new LinearLayout(this);
		mLinearLayout.setId(1);
		mLinearLayout.setOrientation(LinearLayout.VERTICAL);
		mLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
		mLinearLayout.setBackgroundResource(R.drawable.aboutbg);

		LinearLayout.LayoutParams mLLParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mLinearLayout.setLayoutParams(mLLParams);

		// Header of the AboutUS
		{
			// APP NAME
			TextView appNameTextView = new TextView(this);
			appNameTextView.setId(11);
			appNameTextView.setText(getResources().getString(R.string.app_name));
			appNameTextView.setTextAppearance(this, R.style.style_tLarge);
			appNameTextView.setTextColor(getResources().getColor(
					R.color.text_aboutus));
			appNameTextView.setTypeface(Typeface.SERIF, Typeface.BOLD);
			appNameTextView.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			LinearLayout.LayoutParams mLLParams1 = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// Top gap above the app name: dScreenSizeHeight / 25, e.g. 1920 / 25 = 76 px after
			// integer division.
			mLLParams1.setMargins(0, dScreenSizeHeight / 25, 0, 0);
			mLinearLayout.addView(appNameTextView, mLLParams1);

			// APP VERSION
			TextView appVersionTextView = new TextView(this);
			appVersionTextView.setId(11);
			appVersionTextView.setText(getResources().getString(
					R.string.appVersion)
					+ " "
					+ getResources().getString(R.string.appVersionName));
			appVersionTextView.setTextAppearance(this, R.style.style_tSmall);
			appVersionTextView.setTextColor(Color.parseColor("#FFFFFF"));
			appVersionTextView.setTypeface(Typeface.SERIF);
			appVersionTextView.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			LinearLayout.LayoutParams mLLParams2 = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mLinearLayout.addView(appVersionTextView, mLLParams2);
		}

		// Scroll for contents of the AboutUs activity
		{
			ScrollView mScrollView = new ScrollView(this);
			mScrollView.setId(12);
			LinearLayout.LayoutParams mLLParams3 = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			// The ScrollView takes all remaining height under the header, so only the content
			// below the version line scrolls.
			mLinearLayout.addView(mScrollView, mLLParams3);

			LinearLayout mSVLinearLayout = new LinearLayout(this);
			mSVLinearLayout.setId(13);
			mSVLinearLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams mLLParams4 = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			mScrollView.addView(mSVLinearLayout, mLLParams4);

			// Developer and developed text
			TextView developerTextView = new TextView(this);
			developerTextView.setId(131);
			developerTextView.setText(getResources().getString(
					R.string.text_Developer_DesignDevelop));
			developerTextView.setTextAppearance(this, R.style.style_tMedium);
			developerTextView.setTextColor(getResources().getColor(
					R.color.text_aboutus));
			developerTextView.setTypeface(Typeface.SERIF);
			developerTextView.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			LinearLayout.LayoutParams mLLParams5 = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mLLParams5.setMargins(0, dScreenSizeHeight / 25, 0, 0);
			mSVLinearLayout.addView(developerTextView, mLLParams5);

			// Developer image
			ImageView developerImageView = new ImageView(this);
			developerImageView.setId(132);
			developerImageView.setImageResource(R.drawable.vmlogo);
			LinearLayout.LayoutParams mLLParams6 = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mLLParams6.gravity = Gravity.CENTER_HORIZONTAL;
			mLLParams6.setMargins(0, dScreenSizeHeight / 25, 0, 0);
			mSVLinearLayout.addView(developerImageView, mLLParams6);

			// Thanks text
			TextView thanksTextView = new TextView(this);
			thanksTextView.setId(133);
			thanksTextView.setText(getResources().getString(
					R.string.text_Developer_Thanks));
			thanksTextView.setTextAppearance(this, R.style.style_tMedium);
			thanksTextView.setTextColor(getResources().getColor(
					R.color.text_aboutus));
			thanksTextView.setTypeface(Typeface.SERIF);
			thanksTextView.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			// Equal padding on all sides of height / 100, e.g. 19 px on a 1920 px tall screen,
			// keeps the text off the edges of its rounded background.
			thanksTextView.setPadding(dScreenSizeHeight / 100,
					dScreenSizeHeight / 100, dScreenSizeHeight / 100,
					dScreenSizeHeight / 100);
			thanksTextView.setBackgroundResource(R.drawable.shape_help_layout);
			LinearLayout.LayoutParams mLLParams7 = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// Side margins of height / 100 and a top margin of height / 20 (96 px at 1920) inset
			// the framed text from the screen edges.
			mLLParams7.setMargins(dScreenSizeHeight / 100,
					dScreenSizeHeight / 20, dScreenSizeHeight / 100, 0);
			mSVLinearLayout.addView(thanksTextView, mLLParams7);

			// Ad removal button
			removeadd_Button = new Button(this);
			removeadd_Button.setId(1001);
			removeadd_Button
					.setText(getResources().getString(
							R.string.text_AppStore_RemoveAds));
			removeadd_Button.setTextColor(Color.WHITE);

			removeadd_Button.setBackgroundResource(R.drawable.glass_button);
			LinearLayout.LayoutParams mLLParams8 = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mLLParams8.setMargins(0, dScreenSizeHeight / 20, 0, 0);
			mLLParams8.gravity = Gravity.CENTER_HORIZONTAL;
			removeadd_Button.setGravity(Gravity.CENTER_HORIZONTAL);
			// updateUI checks removeadd_Button for null, so the field has to be assigned, as it is
			// above, before this call; visibility is decided before the button is added to the
			// column.
			updateUI();
			removeadd_Button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// For analytics
					StandardRouteFinderActivity.mapObject.mTracker
							.send(new HitBuilders.EventBuilder()
									.setCategory("DRF_AdRemovalSubscriptions")
									.setAction("Click")
									.setLabel("AboutUs Ad Removal").build());
					StandardRouteFinderActivity.mapObject
							.AdRemovalButtonClicked();
					// Closes the About screen once the ad-removal flow has been handed to the map
					// activity.
					finish();
				}
			});
			mSVLinearLayout.addView(removeadd_Button, mLLParams8);

			// Layout
			RelativeLayout fbShareRelativeLayout = new RelativeLayout(this);
			fbShareRelativeLayout.setId(134);
			LinearLayout.LayoutParams mLLParams9 = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mLLParams9.setMargins(0, dScreenSizeHeight / 25, 0, 0);
			mSVLinearLayout.addView(fbShareRelativeLayout, mLLParams9);

			// FB Like Image
			ImageView fbLikeImageView = new ImageView(this);
			fbLikeImageView.setId(1341);
			fbLikeImageView.setImageResource(R.drawable.like_rate);
			fbLikeImageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					likerate();
				}
			});
			// Square icon of width / 6, e.g. 1080 / 6 = 180 px, with a left margin of width / 25 =
			// 43 px.
			RelativeLayout.LayoutParams mRLParams = new RelativeLayout.LayoutParams(
					dScreenSizeWidth / 6, dScreenSizeWidth / 6);
			mRLParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			mRLParams.setMargins(dScreenSizeWidth / 25, 0, 0, 0);
			fbShareRelativeLayout
					.addView(fbLikeImageView, mRLParams);

			// FB Like Progress Bar
			fbLikeProgressBar = new ProgressBar(this);
			fbLikeProgressBar.setId(1342);
			fbLikeProgressBar.setIndeterminate(true);
			RelativeLayout.LayoutParams mRLParams1 = new RelativeLayout.LayoutParams(
					dScreenSizeWidth / 10, dScreenSizeWidth / 10);
			// RIGHT_OF resolves by view ID within this RelativeLayout, which is why the like image
			// gets its own ID before being referenced here.
			mRLParams1.addRule(RelativeLayout.RIGHT_OF,
					fbLikeImageView.getId());
			mRLParams1.addRule(RelativeLayout.CENTER_VERTICAL);
			mRLParams1.setMargins(dScreenSizeWidth / 25, 0, 0, 0);
			fbShareRelativeLayout.addView(fbLikeProgressBar,
					mRLParams1);

			// FB Like Text View
			likeCountTextView = new TextView(this);
			likeCountTextView.setId(1343);
			likeCountTextView.setText(getResources().getString(
					R.string.appVersion));
			likeCountTextView.setTextAppearance(this, R.style.style_tMedium);
			likeCountTextView.setTextColor(getResources().getColor(
					R.color.text_aboutus));
			likeCountTextView.setTypeface(Typeface.SERIF);
			// Hidden until a like count arrives; onFacebookProcess or onPostExecute makes it
			// visible with the count.
			likeCountTextView.setVisibility(View.GONE);
			likeCountTextView.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			likeCountTextView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					likerate();
				}
			});
			RelativeLayout.LayoutParams mRLParams2 = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mRLParams2.addRule(RelativeLayout.RIGHT_OF,
					fbLikeImageView.getId());
			mRLParams2.addRule(RelativeLayout.CENTER_VERTICAL);
			mRLParams2.setMargins(dScreenSizeWidth / 25, 0, 0, 0);
			fbShareRelativeLayout.addView(likeCountTextView,
					mRLParams2);

			// App Share Image
			ImageView appShareImageView = new ImageView(this);
			appShareImageView.setId(1344);
			appShareImageView.setImageResource(R.drawable.emailicon);
			appShareImageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Plain-text ACTION_SEND carrying sShareURL, wrapped in a chooser so the user
					// picks which app sends it.
					Intent sharingIntent = new Intent(
							android.content.Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
							sShareURL);
					startActivity(Intent.createChooser(sharingIntent,
							getResources().getString(
									R.string.text_AppStore_Share)));
				}
			});
			RelativeLayout.LayoutParams mRLParams3 = new RelativeLayout.LayoutParams(
					dScreenSizeWidth / 6, dScreenSizeWidth / 6);
			mRLParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			mRLParams3.setMargins(0, 0, dScreenSizeWidth / 25, 0);
			fbShareRelativeLayout
					.addView(appShareImageView, mRLParams3);

			// Download more text
			TextView appStoreTextView = new TextView(this);
			appStoreTextView.setId(135);
			appStoreTextView.setText(getResources().getString(
					R.string.text_AppStore_DownloadMore));
			appStoreTextView.setTextAppearance(this, R.style.style_tMedium);
			appStoreTextView.setTextColor(getResources().getColor(
					R.color.text_aboutus));
			appStoreTextView.setTypeface(Typeface.SERIF);
			appStoreTextView.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			appStoreTextView.setPadding(dScreenSizeHeight / 100,
					dScreenSizeHeight / 100, dScreenSizeHeight / 100,
					dScreenSizeHeight / 100);
			appStoreTextView.setBackgroundResource(R.drawable.shape_help_layout);
			LinearLayout.LayoutParams mLLParams10 = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mLLParams10.setMargins(dScreenSizeHeight / 100,
					dScreenSizeHeight / 25, dScreenSizeHeight / 100, 0);
			mSVLinearLayout.addView(appStoreTextView, mLLParams10);

			// App Store Layout
			LinearLayout appStoreLinearLayout = new LinearLayout(this);
			appStoreLinearLayout.setId(136);
			appStoreLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
			appStoreLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			LinearLayout.LayoutParams mLLParams11 = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mLLParams11.setMargins(0, dScreenSizeHeight / 20, 0, 0);
			mSVLinearLayout.addView(appStoreLinearLayout, mLLParams11);

			// Google Play App Image
			ImageView playStoreImageView = new ImageView(this);
			playStoreImageView.setId(1361);
			playStoreImageView.setImageResource(R.drawable.playstore);
			playStoreImageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// startActivity throws, for example ActivityNotFoundException, when no app can
					// open the URL; the catch shows a toast instead of letting the click crash the
					// screen.
					try {
						Intent browserIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse(getResources().getString(
										R.string.moreapp_play_text)));
						startActivity(browserIntent);
					} catch (Exception e) {
						Toast.makeText(
								AboutusActivity.this,
								getResources().getString(
										R.string.text_ErrorTryAnother),
								Toast.LENGTH_LONG).show();
					}
				}
			});
			LinearLayout.LayoutParams mLLParams12 = new LinearLayout.LayoutParams(
					dScreenSizeWidth / 6, dScreenSizeWidth / 6);
			appStoreLinearLayout.addView(playStoreImageView,
					mLLParams12);

			// Samsung App Image
			ImageView samsungStoreImageView = new ImageView(this);
			samsungStoreImageView.setId(1362);
			samsungStoreImageView.setImageResource(R.drawable.samsungstore);
			samsungStoreImageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					try {
						Intent browserIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse(getResources().getString(
										R.string.moreapp_samsung_text)));
						startActivity(browserIntent);
					} catch (Exception e) {
						Toast.makeText(
								AboutusActivity.this,
								getResources().getString(
										R.string.text_ErrorTryLater),
								Toast.LENGTH_LONG).show();
					}
				}
			});
			LinearLayout.LayoutParams mLLParams13 = new LinearLayout.LayoutParams(
					dScreenSizeWidth / 6, dScreenSizeWidth / 6);
			// Horizontal margins of width / 10 (108 px at 1080) on the middle icon space the three
			// store icons evenly in the centred row.
			mLLParams13.setMargins(dScreenSizeWidth / 10, 0,
					dScreenSizeWidth / 10, 0);
			appStoreLinearLayout.addView(samsungStoreImageView,
					mLLParams13);

			// Amazon App Image
			ImageView amazonStoreImageView = new ImageView(this);
			amazonStoreImageView.setId(1363);
			amazonStoreImageView.setImageResource(R.drawable.amazonstore);
			amazonStoreImageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					try {
						Intent browserIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse(getResources().getString(
										R.string.moreapp_amazon_text)));
						startActivity(browserIntent);
					} catch (Exception e) {
						Toast.makeText(
								AboutusActivity.this,
								getResources().getString(
										R.string.text_ErrorTryAnother),
								Toast.LENGTH_LONG).show();
					}
				}
			});
			LinearLayout.LayoutParams mLLParams14 = new LinearLayout.LayoutParams(
					dScreenSizeWidth / 6, dScreenSizeWidth / 6);
			appStoreLinearLayout.addView(amazonStoreImageView,
					mLLParams14);

			// Website URL
			TextView websiteTextView = new TextView(this);
			websiteTextView.setId(137);
			// The website string is parsed as HTML, then Linkify turns any web addresses, emails
			// or phone numbers in the result into tappable links.
			websiteTextView.setText(Html.fromHtml(getString(R.string.website_text)));
			Linkify.addLinks(websiteTextView, Linkify.ALL);
			websiteTextView.setTextAppearance(this, R.style.style_tMedium);
			websiteTextView.setTextColor(getResources().getColor(
					R.color.text_aboutus));
			websiteTextView.setTypeface(Typeface.SERIF);
			websiteTextView.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			LinearLayout.LayoutParams mLLParams15 = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mLLParams15.setMargins(0, dScreenSizeHeight / 20, 0, 0);
			mSVLinearLayout.addView(websiteTextView, mLLParams15);

			// FB Page redirection
			TextView fbPageTextView = new TextView(this);
			fbPageTextView.setId(138);
			fbPageTextView.setText("ExampleStudio");
			fbPageTextView.setTextAppearance(this, R.style.style_tMedium);
			fbPageTextView.setTextColor(getResources().getColor(
					R.color.text_aboutus));
			fbPageTextView.setTypeface(Typeface.SERIF);
			fbPageTextView.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			Drawable img = getResources().getDrawable(R.drawable.logo_fb_login);
			// Converts 42 dp to pixels, e.g. density 2.0 gives 84, so the bounds become 84 x 80;
			// setCompoundDrawables draws nothing sensible unless bounds are set like this.
			int vSize = (int) (42 * dDensity);
			img.setBounds(0, 0, vSize, vSize - 4);
			fbPageTextView
					.setCompoundDrawables(img, null, null, null);
			fbPageTextView.setBackgroundResource(R.drawable.shape_fb_login);
			LinearLayout.LayoutParams mLLParams16 = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mLLParams16.gravity = Gravity.CENTER_HORIZONTAL;
			// Only a bottom margin, height / 20, so the last item keeps a gap above the end of the
			// scrolled content.
			mLLParams16.setMargins(0, 0, 0, dScreenSizeHeight / 20);
			mSVLinearLayout.addView(fbPageTextView, mLLParams16);
			fbPageTextView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The page is first opened by its ID URL; if that start throws, the name URL
					// is tried instead, and that second start has no catch of its own.
					try {
						// For FacebookPage by ID
						Intent browserIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse(getResources()
										.getString(
												R.string.fbPage_VirtualMaze_URL_ID_text)));
						startActivity(browserIntent);
					} catch (Exception e) {
						// For FacebookPage by Name
						Intent browserIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse(getResources()
										.getString(
												R.string.fbPage_VirtualMaze_URL_name_text)));
						startActivity(browserIntent);
					}
				}
			});

			// Setting application specific values. Playstore, samsung or amazon
			// store
			if (sAppStoreName.equals("googlePlayApps")) {
				samsungStoreImageView.setVisibility(View.GONE);
				amazonStoreImageView.setVisibility(View.GONE);
				sShareURL = getResources().getString(R.string.share_play_text);
			} else if (sAppStoreName.equals("samsungApps")) {
				playStoreImageView.setVisibility(View.GONE);
				amazonStoreImageView.setVisibility(View.GONE);
				sShareURL = getResources()
						.getString(R.string.share_samsung_text);
			} else if (sAppStoreName.equals("amazonApps")) {
				playStoreImageView.setVisibility(View.GONE);
				samsungStoreImageView.setVisibility(View.GONE);
				sShareURL = getResources()
						.getString(R.string.share_amazon_text);
			} else if (sAppStoreName.equals("slideme")) {
				appShareImageView.setVisibility(View.GONE);
				appStoreTextView.setVisibility(View.GONE);
				appStoreLinearLayout.setVisibility(View.GONE);
			} else if (sAppStoreName.equals("allStore")) {
				sShareURL = getResources().getString(R.string.share_all_text);
			}

			// Resetting to "0" makes onFacebookProcess take its fetch branch, so every build of
			// the layout starts a new like-count request.
			sLikeCount = "0";
			onFacebookProcess();
		}

		return mLinearLayout;
	}

	/**
	 * When the count is still "0", starts fbGetLikeAsyncTask and keeps the count text hidden;
	 * otherwise shows the stored count followed by the likes suffix, e.g. "1234" plus the
	 * text_Facebook_Likes string.
	 */
	public void onFacebookProcess() {
		if (sLikeCount.equals("0") || sLikeCount == null) {
			Log.d(" getFaceBook_like ", "getFaceBook_like called");
			new fbGetLikeAsyncTask().execute();
			likeCountTextView.setVisibility(View.GONE);
		} else {
			likeCountTextView.setVisibility(View.VISIBLE);
			likeCountTextView.setText(sLikeCount
					+ getResources().getString(R.string.text_Facebook_Likes));
		}
	}

	/**
	 * Inner (non-static) AsyncTask, so it reads and writes the activity's sLikeCount,
	 * fbLikeProgressBar and likeCountTextView directly. onPreExecute and onPostExecute run on the
	 * UI thread, doInBackground on a worker thread.
	 */
	public class fbGetLikeAsyncTask extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {
			fbLikeProgressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onPostExecute(Void result) {
			// INVISIBLE rather than GONE keeps the spinner's space, so the like count takes the
			// same spot whether or not it arrives.
			fbLikeProgressBar.setVisibility(View.INVISIBLE);

			// The count is shown only if the fetch replaced the "0" set before it started; on a
			// failed or empty response the text stays hidden.
			if (!sLikeCount.equals("0") && sLikeCount != null) {
				Log.d(" setFaceBook_like ", "setFaceBook_like called");
				likeCountTextView.setVisibility(View.VISIBLE);
				likeCountTextView.setText(sLikeCount + getResources().getString(R.string.text_Facebook_Likes));
			}
		}

		@Override
		protected Void doInBackground(String... url) {
			// Graph API query against the link_stat table, selecting counts for the page address
			// embedded in the WHERE clause; only like_count is read from the reply.
			String stringURL = "https://graph.facebook.com/fql?q=SELECT%20url,%20normalized_url,%20share_count,%20like_count,%20comment_count,%20total_count,%20commentsbox_count,%20comments_fbid,%20click_count%20FROM%20link_stat%20WHERE%20url=%27http://www.facebook.com/examplestudio%27";
			Request request = new Request(stringURL);
			// A null reply skips parsing and leaves sLikeCount at "0".
			String jString = request.sendRequest();
			try {
				if (jString != null) {
					// Parse the like count of the page
					JSONObject jObject = new JSONObject(jString);
					JSONArray jsonArray = jObject.getJSONArray("data");
					// Only the first row is read; for a reply of {"data":[{"like_count":1234}]},
					// getString returns "1234" even though the value is numeric. An empty array
					// throws and lands in the catch.
					JSONObject c = jsonArray.getJSONObject(0);
					sLikeCount = c.getString("like_count");
				}
				Log.i("Like Count", sLikeCount);
			} catch (Exception e) {
				Log.w("Error get facebook count", "Message");
				e.printStackTrace();
			}
			return null;
		}
	};

	// Handles Like and rate the application.
	public void likerate() {
		// "slideme" builds open the Facebook page directly, using the same ID-then-name fallback
		// as the page link, since that build has no store row to rate from.
		if (sAppStoreName.equals("slideme")) {
			try {
				Intent browserIntent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse(getResources().getString(
								R.string.fbPage_VirtualMaze_URL_ID_text)));
				startActivity(browserIntent);
			} catch (Exception e) {
				Intent browserIntent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse(getResources().getString(
								R.string.fbPage_VirtualMaze_URL_name_text)));
				startActivity(browserIntent);
			}
		} else {
			// Other builds get a full-screen translucent dialog listing store rating links and the
			// Facebook page link; it is built anew on each tap.
			final Dialog showLikeRateDialog = new Dialog(this,
					android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			showLikeRateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// The window's background is transparent, so only the layout's own background colour
			// shows.
			showLikeRateDialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));
			// Cancelable lets the back button or an outside tap dismiss the dialog without
			// choosing a link.
			showLikeRateDialog.setCancelable(true);

			LinearLayout lrLinearLayout = new LinearLayout(this);
			lrLinearLayout.setId(1);
			lrLinearLayout.setOrientation(LinearLayout.VERTICAL);
			lrLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			lrLinearLayout.setBackgroundColor(Color.parseColor("#42361C"));
			LinearLayout.LayoutParams lrLLParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			// Views added to lrLinearLayout after this call still appear, since setContentView
			// keeps the layout object itself and not a copy of its children.
			showLikeRateDialog.setContentView(lrLinearLayout, lrLLParams);

			// Rate text
			TextView lrAppStoreTextView = new TextView(this);
			lrAppStoreTextView.setId(2);
			lrAppStoreTextView.setText(getResources().getString(
					R.string.apps_rate_text));
			lrAppStoreTextView.setTextAppearance(this, R.style.style_tMedium);
			lrAppStoreTextView.setTextColor(getResources().getColor(
					R.color.text_aboutus));
			lrAppStoreTextView.setTypeface(Typeface.SERIF);
			lrAppStoreTextView.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			lrAppStoreTextView.setPadding(dScreenSizeHeight / 100,
					dScreenSizeHeight / 100, dScreenSizeHeight / 100,
					dScreenSizeHeight / 100);
			lrAppStoreTextView
					.setBackgroundResource(R.drawable.shape_help_layout);
			LinearLayout.LayoutParams lrLLParams1 = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			lrLLParams1.setMargins(dScreenSizeHeight / 100, 0,
					dScreenSizeHeight / 100, 0);
			lrLinearLayout.addView(lrAppStoreTextView, lrLLParams1);

			LinearLayout lrAppStoreLinearLayout = new LinearLayout(this);
			lrAppStoreLinearLayout.setId(3);
			lrAppStoreLinearLayout.setOrientation(LinearLayout.VERTICAL);
			lrAppStoreLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			LinearLayout.LayoutParams lrLLParams2 = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// A top gap of height / 15 (128 px at 1920) separates the rate text from the column of
			// store icons.
			lrLLParams2.setMargins(0, dScreenSizeHeight / 15, 0, 0);
			lrLinearLayout.addView(lrAppStoreLinearLayout, lrLLParams2);

			// Google Play App Image
			ImageView lrPlayStoreImageView = new ImageView(this);
			lrPlayStoreImageView.setId(31);
			lrPlayStoreImageView.setImageResource(R.drawable.playstore);
			lrPlayStoreImageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					try {
						Intent browserIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse(getResources().getString(
										R.string.app_play_text)));
						startActivity(browserIntent);
						// The dialog is dismissed only after startActivity succeeds; on failure it
						// stays open with a toast, so the user can try another store.
						showLikeRateDialog.dismiss();
					} catch (Exception e) {
						Toast.makeText(
								AboutusActivity.this,
								getResources().getString(
										R.string.text_ErrorTryLater),
								Toast.LENGTH_LONG).show();
					}
				}
			});
			// Dialog icons are height / 8 squares, e.g. 1920 / 8 = 240 px, larger than the width /
			// 6 icons on the main screen.
			LinearLayout.LayoutParams lrLLParams3 = new LinearLayout.LayoutParams(
					dScreenSizeHeight / 8, dScreenSizeHeight / 8);
			lrAppStoreLinearLayout.addView(lrPlayStoreImageView, lrLLParams3);

			// Samsung App Image
			ImageView lrSamsungStoreImageView = new ImageView(this);
			lrSamsungStoreImageView.setId(32);
			lrSamsungStoreImageView.setImageResource(R.drawable.samsungstore);
			lrSamsungStoreImageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					try {
						Intent browserIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse(getResources().getString(
										R.string.app_samsung_text)));
						startActivity(browserIntent);
						showLikeRateDialog.dismiss();
					} catch (Exception e) {
						Toast.makeText(
								AboutusActivity.this,
								getResources().getString(
										R.string.text_ErrorTryLater),
								Toast.LENGTH_LONG).show();
					}
				}
			});
			LinearLayout.LayoutParams lrLLParams4 = new LinearLayout.LayoutParams(
					dScreenSizeHeight / 8, dScreenSizeHeight / 8);
			// Top and bottom margins of height / 20 on the middle icon space the vertical column
			// of three.
			lrLLParams4.setMargins(0, dScreenSizeHeight / 20, 0,
					dScreenSizeHeight / 20);
			lrAppStoreLinearLayout.addView(lrSamsungStoreImageView,
					lrLLParams4);

			// Amazon App Image
			ImageView lrAmazonStoreImageView = new ImageView(this);
			lrAmazonStoreImageView.setId(33);
			lrAmazonStoreImageView.setImageResource(R.drawable.amazonstore);
			lrAmazonStoreImageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					try {
						Intent browserIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse(getResources().getString(
										R.string.app_amazon_text)));
						startActivity(browserIntent);
						showLikeRateDialog.dismiss();
					} catch (Exception e) {
						Toast.makeText(
								AboutusActivity.this,
								getResources().getString(
										R.string.text_ErrorTryLater),
								Toast.LENGTH_LONG).show();
					}
				}
			});
			LinearLayout.LayoutParams lrLLParams5 = new LinearLayout.LayoutParams(
					dScreenSizeHeight / 8, dScreenSizeHeight / 8);
			lrAppStoreLinearLayout.addView(lrAmazonStoreImageView,
					lrLLParams5);

			// FB Page redirection
			TextView fbPageTextView = new TextView(this);
			fbPageTextView.setId(34);
			fbPageTextView.setText("ExampleStudio");
			fbPageTextView.setTextAppearance(this, R.style.style_tMedium);
			fbPageTextView.setTextColor(getResources().getColor(
					R.color.text_aboutus));
			fbPageTextView.setTypeface(Typeface.SERIF);
			fbPageTextView.setGravity(Gravity.CENTER_HORIZONTAL
					| Gravity.CENTER_VERTICAL);
			Drawable img = getResources().getDrawable(R.drawable.logo_fb_login);
			// Same 42 dp logo sizing as the page link on the main screen.
			int vSize = (int) (42 * dDensity);
			img.setBounds(0, 0, vSize, vSize - 4);
			fbPageTextView
					.setCompoundDrawables(img, null, null, null);
			fbPageTextView.setBackgroundResource(R.drawable.shape_fb_login);
			LinearLayout.LayoutParams lrLLParams6 = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			lrLLParams6.gravity = Gravity.CENTER_HORIZONTAL;
			lrLLParams6.setMargins(0, dScreenSizeHeight / 20, 0,
					dScreenSizeHeight / 20);
			lrAppStoreLinearLayout.addView(fbPageTextView, lrLLParams6);
			// Unlike the store icons, this link does not dismiss the dialog, so it is still
			// showing when the user returns.
			fbPageTextView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					try {
						// For FacebookPage by ID
						Intent browserIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse(getResources()
										.getString(
												R.string.fbPage_VirtualMaze_URL_ID_text)));
						startActivity(browserIntent);
					} catch (Exception e) {
						// For FacebookPage by Name
						Intent browserIntent = new Intent(
								Intent.ACTION_VIEW,
								Uri.parse(getResources()
										.getString(
												R.string.fbPage_VirtualMaze_URL_name_text)));
						startActivity(browserIntent);
					}
				}
			});

			// Setting application specific values. Playstore, samsung or amazon
			// store
			if (sAppStoreName.equals("googlePlayApps")) {
				lrSamsungStoreImageView.setVisibility(View.GONE);
				lrAmazonStoreImageView.setVisibility(View.GONE);
			} else if (sAppStoreName.equals("samsungApps")) {
				lrPlayStoreImageView.setVisibility(View.GONE);
				lrAmazonStoreImageView.setVisibility(View.GONE);
			} else if (sAppStoreName.equals("amazonApps")) {
				lrPlayStoreImageView.setVisibility(View.GONE);
				lrSamsungStoreImageView.setVisibility(View.GONE);
			}
			showLikeRateDialog.show();
		}
	}

	/**
	 * Public so code outside the layout build can refresh the ad-removal button. The button shows
	 * only when StandardRouteFinderActivity.mapObject exists and is not premium; a null mapObject
	 * hides it.
	 */
	public void updateUI() {
		if (removeadd_Button != null) {
			Log.e("About us", "" + StandardRouteFinderActivity.mapObject);
			if(StandardRouteFinderActivity.mapObject != null)
			{
				if (StandardRouteFinderActivity.mapObject.mIsPremium) {
					removeadd_Button.setVisibility(View.GONE);
				} else {
					removeadd_Button.setVisibility(View.VISIBLE);
				}	
			}
			else
			{
				removeadd_Button.setVisibility(View.GONE);
			}
			
		}
		// Runs after the premium check and overrides it: any build whose store name is not
		// "allStore" hides the button.
		if (!getResources().getString(R.string.storeName_text).equals("allStore")) {
			removeadd_Button.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference only if it still points at this instance, so a newer About
		// screen created before this one is destroyed keeps its own reference.
		if (aboutusObject == this)
			aboutusObject = null;
	}
}
