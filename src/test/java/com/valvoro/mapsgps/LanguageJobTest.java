/*
 * Checks choosing a language from the map's dialog and from LanguageSelectionActivity, and what
 * follows a saved choice. The dialog saves when it is dismissed. A changed choice finishes the map
 * and starts TransitionActivity, which starts the map again under the new locale. Each test starts
 * with English saved and the first launch marked done. The default Locale is restored afterwards,
 * because a language change alters it for the whole JVM.
 */
package com.valvoro.mapsgps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valvoro.maprouteview.Preferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The language dialog and screen, with the dialog's saving on dismiss. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LanguageJobTest {

	/**
	 * Captured when the test instance is built, before any test changes it, so tearDown can
	 * restore it.
	 */
	private final Locale locale = Locale.getDefault();
	private StandardRouteFinderActivity map;

	@Before
	public void setUp() throws Exception {
		MapTestSupport.freshApp();
		Context app = RuntimeEnvironment.getApplication();
		Preferences.saveFirstLaunch(app, false);
		Preferences.saveSelectedLanguage(app, "en");
		map = MapTestSupport.launchMap();
	}

	@After
	public void tearDown() {
		Locale.setDefault(locale);
	}

	private static List<String> offered(RadioGroup group) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < group.getChildCount(); i++)
			names.add(((RadioButton) group.getChildAt(i)).getText().toString());
		return names;
	}

	/** Checks the named language. */
	private static void choose(RadioGroup group, String name) {
		// The button is found by its label, so a name not in the list gives index -1, getChildAt
		// returns null and the click fails with a NullPointerException.
		group.getChildAt(offered(group).indexOf(name)).performClick();
	}

	/** Checks the class of the activity the given one started and gives its intent. */
	private static Intent started(Activity from, Class<?> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Runs the drawer's slide, which steps on each frame's drawing, to its end. */
	private static void slide(DrawerLayout layout) {
		// Twenty steps of 50 ms, one second in all, each followed by computeScroll so the drawer's
		// scroller moves on.
		for (int i = 0; i < 20; i++) {
			MapTestSupport.idle(50);
			layout.computeScroll();
		}
	}

	@Test
	public void languageTextChoosesArabicAndTheMapRestartsRightToLeft() {
		map.findViewById(R.id.language_textview).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		RadioGroup group = dialog.findViewById(R.id.radiogroup_chooselanguage);
		assertEquals(List.of(map.getResources().getStringArray(R.array.Choose_LanguageList)), offered(group));
		// Arabic is picked by the name the radio button shows, and closing the dialog saves the
		// choice.
		choose(group, "العربية");
		dialog.findViewById(R.id.imageView_close_chooselanguage).performClick();
		MapTestSupport.settle();
		assertEquals("ar", Preferences.getSelectedLanguage(map));
		assertTrue(map.isFinishing());
		// Starts are only recorded, so the test builds TransitionActivity from the map's intent
		// and the new map from the intent TransitionActivity started, following the restart by
		// hand.
		Activity transition = Robolectric.buildActivity(TransitionActivity.class, started(map, TransitionActivity.class)).setup().get();
		StandardRouteFinderActivity restarted = Robolectric.buildActivity(StandardRouteFinderActivity.class,
				started(transition, StandardRouteFinderActivity.class)).setup().get();
		// Under Arabic the restarted map puts its drawer on the right. The home button opens it,
		// and the search item closes it before starting SearchActivity.
		assertEquals(Gravity.RIGHT, restarted.gravity_dirction);
		assertEquals("ar", Locale.getDefault().getLanguage());
		shadowOf(restarted).clickMenuItem(android.R.id.home);
		slide(restarted.mDrawerLayout);
		assertTrue(restarted.mDrawerLayout.isDrawerOpen(restarted.ll_leftDrawer));
		shadowOf(restarted).clickMenuItem(R.id.action_search);
		slide(restarted.mDrawerLayout);
		assertFalse(restarted.mDrawerLayout.isDrawerOpen(restarted.ll_leftDrawer));
		started(restarted, SearchActivity.class);
	}

	@Test
	public void drawerAndMenuOpenTheDialogAndAnUnchangedChoiceIsNotSaved() {
		// Row 1 of the drawer opens the same language dialog. Dismissing it with English still
		// chosen leaves the saved language as it was and starts no activity.
		map.mDrawerList.performItemClick(null, 1, 1);
		Dialog fromDrawer = ShadowDialog.getLatestDialog();
		assertNotNull(fromDrawer.findViewById(R.id.radiogroup_chooselanguage));
		fromDrawer.dismiss();
		MapTestSupport.settle();
		assertEquals("en", Preferences.getSelectedLanguage(map));
		assertNull(shadowOf(map).getNextStartedActivity());
		shadowOf(map).clickMenuItem(R.id.action_language);
		// The menu item builds a new dialog rather than reusing the dismissed one.
		assertNotSame(fromDrawer, ShadowDialog.getLatestDialog());
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.radiogroup_chooselanguage));
	}

	@Test
	public void languageScreenSavesTheChoiceOnClose() {
		LanguageSelectionActivity screen = Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
		RadioGroup group = screen.findViewById(R.id.radiogroup_chooselanguage);
		// Closing with no new choice only goes back to the map activity.
		screen.findViewById(R.id.imageView_close_chooselanguage).performClick();
		started(screen, StandardRouteFinderActivity.class);
		choose(group, "Français");
		screen.findViewById(R.id.imageView_close_chooselanguage).performClick();
		assertEquals("fr", Preferences.getSelectedLanguage(screen));
		// With the map alive, the changed choice restarts it through TransitionActivity, which the
		// map starts rather than this screen.
		started(map, TransitionActivity.class);
		assertEquals("fr", Locale.getDefault().getLanguage());
	}

	@Test
	public void languageScreenRestoredWithoutTheMapSavesTheChoiceAndStartsTheMap() {
		// With no map instance in mapObject, the screen saves the choice and starts the map
		// itself.
		StandardRouteFinderActivity.mapObject = null;
		LanguageSelectionActivity screen = Robolectric.buildActivity(LanguageSelectionActivity.class).setup().get();
		choose(screen.findViewById(R.id.radiogroup_chooselanguage), "Français");
		screen.findViewById(R.id.imageView_close_chooselanguage).performClick();
		assertEquals("fr", Preferences.getSelectedLanguage(screen));
		started(screen, StandardRouteFinderActivity.class);
	}
}
