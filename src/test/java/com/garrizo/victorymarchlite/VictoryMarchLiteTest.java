/*
 * Each test starts the game through a fresh Play harness at a chosen surface size, then taps,
 * presses back or draws frames. It checks the results in four places: engine values read through
 * Settings, sounds and music through Robolectric shadows, pages the activity started, and the
 * preferences file that GameSettings reads on Init and writes on pause.
 */
package com.garrizo.victorymarchlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class VictoryMarchLiteTest
{
	/**
	 * The preferences name that GarrizoGame.Init receives, so values written here are the ones
	 * readRecord loads.
	 */
	static final String PREFS = "com.garrizo.victorymarchlite";

	final Play game = new Play();

	/**
	 * Wraps one raw id from SOUND_FILES in a list, the same shape Play.soundsPlayed returns, so a
	 * single expected sound compares with equals.
	 */
	static List<Integer> sound(int idx)
	{
		return List.of(VictoryMarchSounds.SOUND_FILES[idx]);
	}

	@Test
	public void startLoadsSavedRecordIntoEngine() throws Exception
	{
		// The record is stored before start so that Init reads it; the engine values set below are
		// then expected to be replaced by start.
		RuntimeEnvironment.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putInt(PreferenceKeys.IvanGrenade, 3).putInt(PreferenceKeys.JohnTank, -2)
				.putInt(PreferenceKeys.NumGames, 7).commit();
		Class.forName(VictoryMarchLite.class.getName()); // loads the engine
		Settings.LibSetNumStagesIvan(5);
		Settings.LibSetPlaySound(false);

		game.start(800, 480);

		assertSame(game.activity.mGame.mView, shadowOf(game.activity).getContentView());
		assertEquals(1, Settings.LibGetIvanGrenade());
		assertEquals(-2, Settings.LibGetJohnTank());
		assertEquals(7, Settings.LibGetNumGames());
		assertEquals(1, Settings.LibGetNumStagesIvan());
		assertEquals(1, Settings.LibGetNumStagesJohn());
		assertTrue(Settings.LibGetPlaySound());
		assertTrue(Settings.LibGetPlayMusic());
	}

	@Test
	public void pauseSavesEngineValuesAndStopsMusic() throws Exception
	{
		game.start(800, 480);
		Settings.LibSetIvanGrenade(5);
		Settings.LibSetTotalDistance(12.5f);
		Settings.LibSetPlayMusic(false);

		// Pausing runs GarrizoGame.onPause, which stops the music and calls writeRecord, so the
		// engine values set above should now be in the file.
		game.controller.pause();

		SharedPreferences prefs = game.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		assertEquals(5, prefs.getInt(PreferenceKeys.IvanGrenade, 0));
		assertEquals(12.5f, prefs.getFloat(PreferenceKeys.TotalDistance, 0), 0);
		assertFalse(prefs.getBoolean(PreferenceKeys.PlayMusic, true));
		assertFalse(game.musicPlaying());
	}

	@Test
	public void framesPlayRequestedSoundsAndMusic() throws Exception
	{
		game.start(480, 320);
		assertEquals(1, game.music.size());
		assertEquals(1, Play.track(game.music.get(0)));
		assertTrue(game.music.get(0).isLooping());
		assertTrue(game.musicPlaying());

		// Drains the sounds recorded during start, so the next check sees only what this frame
		// played.
		game.soundsPlayed();
		game.frame();
		assertEquals(List.of(), game.soundsPlayed());
		assertEquals(1, game.music.size());

		game.tap(240, 160);
		game.frame();
		assertEquals(sound(19), game.soundsPlayed());

		// A tap near the lower-left of the 480x320 area; after the frame the looping player is
		// expected to have reached END, not just paused.
		game.tap(30, 300);
		game.frame();
		assertFalse(game.musicPlaying());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(game.music.get(0)).getState());
	}

	@Test
	public void touchesOnWideSurfaceReachGamePoints() throws Exception
	{
		// Worked mapping: 480/320 scaled to height 480 is 720 wide, centred at (800-720)/2 = 40,
		// so the view point (400,240) lands on game point (240,160), the same centre tap that
		// plays this sound on a 480x320 surface.
		game.start(800, 480); // the game area is 720x480 from x 40
		game.tap(400, 240);
		game.frame();
		assertEquals(sound(19), game.soundsPlayed());

		// A move right after a touch ended is ignored; a later one begins a new touch.
		game.touch(MotionEvent.ACTION_MOVE, 400, 240);
		assertEquals(0, game.renderer.touch_state);
		// Advancing the shadow clock by 100 ms is what makes the identical move count as a new
		// touch.
		ShadowSystemClock.advanceBy(Duration.ofMillis(100));
		game.touch(MotionEvent.ACTION_MOVE, 400, 240);
		assertEquals(1, game.renderer.touch_state);

		// A second finger's down and up begin and end that finger alone.
		twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
		twoFingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
		game.frame();
		assertEquals(sound(35), game.soundsPlayed());
	}

	void twoFingers(int action)
	{
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = i == 0 ? 400 : 700;
			at[i].y = 240;
		}
		// Builds a two-pointer event with ids 0 and 1 at view x 400 and 700; the action's pointer
		// index 1 targets the second finger only.
		game.activity.mGame.mView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void touchesOnTallSurfaceReachGamePoints() throws Exception
	{
		// Worked mapping: 320/480 of width 480 is 320 high, centred at (800-320)/2 = 240, so
		// (30,250) lands on game point (30,10), the same top-left corner that opens this page in
		// the 480x320 test.
		game.start(480, 800); // the game area is 480x320 from y 240
		game.tap(30, 250);
		game.frame();
		assertEquals(List.of(VictoryMarchViewRenderer.GARRIZO_URL), game.pagesOpened());
	}

	@Test
	public void cornerTapsOpenStorePages() throws Exception
	{
		game.start(480, 320);
		game.tap(30, 20);
		game.frame();
		assertEquals(List.of(VictoryMarchViewRenderer.GARRIZO_URL), game.pagesOpened());

		// No frame is drawn here: the page is expected right after the tap, since the touch
		// listener calls OpenBrowser after passing the event on.
		game.tap(450, 20);
		assertEquals(List.of(VictoryMarchViewRenderer.VICTORYMARCH_URL), game.pagesOpened());

		game.tap(240, 160);
		game.frame();
		assertEquals(List.of(), game.pagesOpened());

		MarketIdx market = new MarketIdx("GOOGLE");
		assertEquals("victorymarch", market.ParseLinkIdx(1));
		assertEquals("garrizo", market.ParseLinkIdx(100));
		assertEquals("", market.ParseLinkIdx(7));

		// Without a store app a link opens nothing, and the game goes on.
		shadowOf(game.activity.getApplication()).checkActivities(true);
		game.tap(30, 20);
		game.tap(450, 20);
		game.frame();
		assertEquals(List.of(), game.pagesOpened());
	}

	@Test
	public void shotSubmitsScoreOnce() throws Exception
	{
		game.start(480, 320);
		int games = Settings.LibGetNumGames();
		game.tap(240, 160);
		game.frame();
		// The second frame checks that the same shot is not counted twice.
		game.frame();
		assertEquals(games + 1, Settings.LibGetNumGames());
	}

	@Test
	public void backClosesInterstitialFirstThenFinishes() throws Exception
	{
		game.start(480, 320);
		// Setup ran onStart, which marks the interstitial shown; the first back closes it and
		// returns true, so only the second back reaches the activity.
		game.back();
		assertFalse(game.activity.isFinishing());
		game.back();
		assertTrue(game.activity.isFinishing());
	}
}
