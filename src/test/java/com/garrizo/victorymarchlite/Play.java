package com.garrizo.victorymarchlite;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the game under Robolectric and plays the host's part: Robolectric has no GL thread, so
 * this gives the renderer its surface and draws the frames. Each step taps the game view at a
 * view point "x,y" or presses "back", then draws a frame and prints what the game did.
 *
 *   mvn -B -q test -Dtest=Play -Dsurface=800x480 -Dsteps="400,240 60,20 740,20 60,460 back back"
 */
@RunWith(RobolectricTestRunner.class)
public class Play
{
	static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> null);

	public ActivityController<VictoryMarchLite> controller;
	public VictoryMarchLite activity;
	public VictoryMarchViewRenderer renderer;
	public SoundPool soundPool;
	public final List<MediaPlayer> music = new ArrayList<>();

	/**
	 * Starts the activity through its lifecycle, gives the renderer a w x h surface and draws the
	 * first frame.
	 */
	public void start(int w, int h) throws Exception
	{
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> music.add(player));
		controller = Robolectric.buildActivity(VictoryMarchLite.class).setup();
		activity = controller.get();
		renderer = activity.mGame.mRenderer;
		Field pool = SoundPoolManager.class.getDeclaredField("mSoundPool");
		pool.setAccessible(true);
		soundPool = (SoundPool) pool.get(renderer.soundMng);
		renderer.onSurfaceCreated(GL, null);
		renderer.onSurfaceChanged(GL, w, h);
		frame();
	}

	public void frame()
	{
		renderer.onDrawFrame(GL);
	}

	public void touch(int action, float x, float y)
	{
		activity.mGame.mView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	public void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void back()
	{
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** The raw ids of the sounds played since the last call. */
	public List<Integer> soundsPlayed()
	{
		List<Integer> played = new ArrayList<>();
		for (int id : VictoryMarchSounds.SOUND_FILES)
			if (shadowOf(soundPool).wasResourcePlayed(id)) played.add(id);
		shadowOf(soundPool).clearPlayed();
		return played;
	}

	/** The data of each page opened since the last call. */
	public List<String> pagesOpened()
	{
		List<String> pages = new ArrayList<>();
		for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; )
			pages.add(i.getDataString());
		return pages;
	}

	/** The music track that a player plays, counted from 1. */
	public static int track(MediaPlayer player)
	{
		return 1 + Arrays.stream(VictoryMarchSounds.MUSIC_FILES).boxed().toList().indexOf(shadowOf(player).getSourceResId());
	}

	public boolean musicPlaying()
	{
		return !music.isEmpty() && shadowOf(music.get(music.size() - 1)).getState() == ShadowMediaPlayer.State.STARTED;
	}

	@Test
	public void play() throws Exception
	{
		String[] surface = System.getProperty("surface", "800x480").split("x");
		String steps = System.getProperty("steps", "400,240 60,20 740,20 60,460 back back");
		start(Integer.parseInt(surface[0]), Integer.parseInt(surface[1]));
		int tracks = 0;
		boolean playing = false;
		for (String step : ("start " + steps).trim().split("\\s+")) {
			if (step.equals("back")) {
				back();
				System.out.println(activity.isFinishing() ? "back: activity finishing" : "back: taken by the game");
			} else if (!step.equals("start")) {
				String[] xy = step.split(",");
				tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			}
			frame();
			for (int id : soundsPlayed())
				System.out.println(step + ": sound 0x" + Integer.toHexString(id));
			for (; tracks < music.size(); tracks++)
				System.out.println(step + ": music track " + track(music.get(tracks)) + " started");
			if (playing && !musicPlaying())
				System.out.println(step + ": music stopped");
			playing = musicPlaying();
			for (String page : pagesOpened())
				System.out.println(step + ": page " + page);
		}
		controller.pause().stop();
		System.out.println("saved: " + new TreeMap<>(activity.getSharedPreferences("com.garrizo.victorymarchlite", Context.MODE_PRIVATE).getAll()));
	}
}
