/*
 * Drives the app end to end under Robolectric, one test per job, starting from the launcher the
 * package manager reports. Each test opens a screen from the intent the previous screen started,
 * so the navigation itself is under test. The dress-up screen is reached through play(), and its
 * pickers, layers, saved picture, ads and navigation are checked by tapping views and reading
 * their visibility, children, drawables and pixels. Interstitial shows are counted from the lines
 * that InterstitialAd.show prints to System.out.
 */
package com.jalbevia.dressupgirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import fou.fiukyiodre.doragam.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Each job of the app, from the launcher on: every screen is opened from the intent that the
 * screen before it sent.
 */
@RunWith(RobolectricTestRunner.class)
public class DressUpGirlTest {

	/**
	 * The first seven entries are the pickers, in the order that the counts in
	 * pickersToggleAndRebuildThePanel follow; the last three are Done, Back and More.
	 */
	static final int[] BUTTONS = {R.id.mBtnShortSkirt, R.id.mBtnTop, R.id.mBtnFrock, R.id.mBtnHair, R.id.mBtnPaint,
			R.id.mBtnSandle, R.id.mBtnBackground, R.id.mBtnDone, R.id.mBtnBack, R.id.mBtnMore};

	@SuppressWarnings("unchecked")
	static ActivityController<Activity> build(Intent intent) throws Exception {
		// Loads the activity class named by the intent's component by reflection, so a test opens
		// whatever screen the intent really names; an intent without a component fails here.
		return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	static Activity open(Intent intent) throws Exception {
		return build(intent).setup().get();
	}

	static Intent next(Activity from) {
		// Takes the oldest intent started by this activity that no earlier call has taken, or null
		// if there is none.
		return shadowOf(from).getNextStartedActivity();
	}

	static String launcherName() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Asks the package manager for MAIN/LAUNCHER activities in this package and takes the
		// first match, so the test does not hard-code which class is the launcher.
		ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
		return found.activityInfo.name;
	}

	/** The intent that the launcher screen's Play sends. */
	static Intent play() throws Exception {
		Activity splash = open(new Intent().setClassName(RuntimeEnvironment.getApplication(), launcherName()));
		splash.findViewById(R.id.mBtnPlay).performClick();
		return next(splash);
	}

	static int colour(Drawable drawable) {
		// Compares drawables by their top-left pixel; this cast holds only for bitmap-backed
		// drawables.
		return ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0);
	}

	static int colour(int drawableId) {
		return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawableId).getPixel(0, 0);
	}

	static ViewGroup thumbnails(Activity screen) {
		// The panel's first child is the row that holds one view per thumbnail.
		return (ViewGroup) ((ViewGroup) screen.findViewById(R.id.mScrollViewImage)).getChildAt(0);
	}

	/** Opens a picker, taps one of its thumbnails and closes the panel with a tap on the scene. */
	static void pick(Activity screen, int picker, int index) {
		screen.findViewById(picker).performClick();
		thumbnails(screen).getChildAt(index).performClick();
		// Tapping the scene closes the open panel, so the next pick starts with no picker open.
		screen.findViewById(R.id.mRlayoutMainBackGround).performClick();
	}

	static void assertButtons(Activity screen, int visibility) {
		for (int id : BUTTONS) {
			assertEquals(visibility, screen.findViewById(id).getVisibility());
		}
	}

	@Test
	public void launcherPlayOpensTheDressUpScreen() throws Exception {
		Activity screen = open(play());
		assertEquals(DressUpGirl_Activity.class, screen.getClass());
		assertButtons(screen, View.VISIBLE);
	}

	@Test
	public void bannerShowsOnceTheAdHasLoaded() throws Exception {
		// Only create() is run, so the AdView's loaded callback is still waiting in the main
		// looper and the banner must still be GONE.
		Activity screen = build(play()).create().get();
		View banner = screen.findViewById(R.id.adView);
		assertEquals(View.GONE, banner.getVisibility());
		// Running the callback that AdView.loadAd posted makes the banner VISIBLE.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void pickersToggleAndRebuildThePanel() throws Exception {
		Activity screen = open(play());
		View panel = screen.findViewById(R.id.mScrollViewImage);
		// Thumbnail counts for the first seven BUTTONS, matched by index: Short Skirt 16, Top 17,
		// Frock 24, Hair 9, Paint 4, Sandle 20, Background 7.
		int[] counts = {16, 17, 24, 9, 4, 20, 7};
		for (int i = 0; i < counts.length; i++) {
			screen.findViewById(BUTTONS[i]).performClick();
			assertEquals(View.VISIBLE, panel.getVisibility());
			assertEquals(counts[i], thumbnails(screen).getChildCount());
			screen.findViewById(BUTTONS[i]).performClick();
			assertEquals(View.GONE, panel.getVisibility());
		}
		screen.findViewById(R.id.mBtnShortSkirt).performClick();
		// Tapping another picker while a panel is open swaps its thumbnails instead of closing it,
		// as the counts 17 and then 16 show.
		screen.findViewById(R.id.mBtnTop).performClick();
		assertEquals(17, thumbnails(screen).getChildCount());
		screen.findViewById(R.id.mBtnShortSkirt).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(16, thumbnails(screen).getChildCount());
		screen.findViewById(R.id.mRlayoutMainBackGround).performClick();
		assertEquals(View.GONE, panel.getVisibility());
		screen.findViewById(R.id.mBtnTop).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
	}

	@Test
	public void thumbnailsDressTheirLayers() throws Exception {
		Activity screen = open(play());
		// Each row is picker, thumbnail index, layer view and expected drawable; index n maps to
		// the drawable numbered n+1. Skirts and paints share the paint layer, and tops and frocks
		// share the frock layer, so each pick replaces the one before it.
		int[][] picks = {
				{R.id.mBtnShortSkirt, 0, R.id.mImageViewPaint, R.drawable.small_1},
				{R.id.mBtnShortSkirt, 1, R.id.mImageViewPaint, R.drawable.small_2},
				{R.id.mBtnPaint, 2, R.id.mImageViewPaint, R.drawable.paint_3},
				{R.id.mBtnTop, 0, R.id.mImageViewFrock, R.drawable.top_1},
				{R.id.mBtnFrock, 3, R.id.mImageViewFrock, R.drawable.frok_4},
				{R.id.mBtnHair, 4, R.id.mImageViewHair, R.drawable.hair_5},
				{R.id.mBtnSandle, 5, R.id.mImageViewSandle, R.drawable.sandle_6}};
		for (int[] p : picks) {
			pick(screen, p[0], p[1]);
			assertEquals(colour(p[3]), colour(((ImageView) screen.findViewById(p[2])).getDrawable()));
		}
		pick(screen, R.id.mBtnBackground, 6);
		assertEquals(colour(R.drawable.background_7), colour(screen.findViewById(R.id.mRlayoutMainBackGround).getBackground()));
	}

	@Test
	public void doneSavesTheSceneAndShowsIt() throws Exception {
		File saved = new File("/sdcard/DressUpGirl.png");
		// Deleting any earlier picture means only this Done can produce the file read below.
		saved.delete();
		Activity screen = open(play());
		pick(screen, R.id.mBtnBackground, 2);
		// Reopens the panel so the test can check that Done hides it along with the buttons.
		screen.findViewById(R.id.mBtnBackground).performClick();
		screen.findViewById(R.id.mBtnDone).performClick();
		assertButtons(screen, View.GONE);
		assertEquals(View.GONE, screen.findViewById(R.id.mScrollViewImage).getVisibility());
		Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
		// The pixel at the right edge, half way down, must show the chosen background_3.
		assertEquals(colour(R.drawable.background_3), picture.getPixel(picture.getWidth() - 1, picture.getHeight() / 2));
		Activity done = open(next(screen));
		assertEquals(Done_Activity.class, done.getClass());
		Bitmap shown = ((BitmapDrawable) ((ImageView) done.findViewById(R.id.mImageViewDone)).getDrawable()).getBitmap();
		assertTrue(shown.sameAs(picture));
	}

	@Test
	public void interstitialFollowsTheFirstOfEveryThreeDones() throws Exception {
		Activity screen = open(play());
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			// The running total of shows after each Done: the first Done shows one, the next two
			// add none, and the fourth adds a second.
			int[] shownAfter = {1, 1, 1, 2};
			for (int shown : shownAfter) {
				screen.findViewById(R.id.mBtnDone).performClick();
				// Idling the main looper for a second lets work that Done posted to it run before
				// the printed output is counted.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
				// Splitting with limit -1 keeps trailing empty parts, so the number of parts minus
				// one is the number of times the text occurs.
				assertEquals(shown, printed.toString().split("Interstitial shown", -1).length - 1);
			}
		} finally {
			System.setOut(out);
		}
	}

	@Test
	public void comingBackFromTheResultShowsTheButtons() throws Exception {
		ActivityController<Activity> controller = build(play()).setup();
		controller.get().findViewById(R.id.mBtnHair).performClick();
		controller.get().findViewById(R.id.mBtnDone).performClick();
		assertButtons(controller.get(), View.GONE);
		// Stopping and restarting the activity plays out a return from the result screen, which
		// must bring back the buttons that Done hid.
		controller.pause().stop().restart().resume();
		assertButtons(controller.get(), View.VISIBLE);
		controller.get().findViewById(R.id.mBtnHair).performClick();
		// Hair was open before Done, so a panel that was still open would close on this tap; it
		// opens, because Done hid the panel.
		assertEquals(View.VISIBLE, controller.get().findViewById(R.id.mScrollViewImage).getVisibility());
	}

	@Test
	public void backButtonAndKeyOpenTheLauncher() throws Exception {
		Activity screen = open(play());
		screen.findViewById(R.id.mBtnBack).performClick();
		assertEquals(launcherName(), next(screen).getComponent().getClassName());
		assertTrue(screen.isFinishing());
		screen = open(play());
		// The hardware Back key has to do the same as the on-screen Back button: start the
		// launcher and finish.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(launcherName(), next(screen).getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void moreSendsTheStoreIntent() throws Exception {
		Activity screen = open(play());
		screen.findViewById(R.id.mBtnMore).performClick();
		// More_Activity starts the store intent in onCreate, so it is already waiting after open.
		Activity more = open(next(screen));
		assertEquals(More_Activity.class, more.getClass());
		Intent store = next(more);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market", store.getData().getScheme());
		assertTrue(more.isFinishing());
	}
}
