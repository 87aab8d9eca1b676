/*
 * Drives a native game library from the GL render thread and passes its requests on to Android.
 * Init must run first, since it creates the sound manager and starts the frame timer.
 * onSurfaceChanged letterboxes the fixed 480x320 game area into the surface and initializes the
 * library, and processTouchEvent reuses that scale and offset to map touches. Each onDrawFrame
 * advances the library, polls it for sound, music, score and link requests, and pads the frame to
 * about 33 ms.
 */
package com.garrizo.victorymarchlite;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLES10;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL10Ext;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public class VictoryMarchViewRenderer implements GLSurfaceView.Renderer
{
	public Context context;
	public long time_ms;
	/**
	 * The frame time passed to LibUpdate starts at 1/30, matching the 33 ms frame pacing, until
	 * adjustDeltaTime first replaces it.
	 */
	public float delta_time = 0.033333335f;
	public float time_coeff = 8.333333e-05f;
	public int count = 0;
	public long update_time = 0;

	SoundPoolManager soundMng;

	public float kFilteringFactor = 0.333f;
	public float[] accel_store = {0,0,0};
	public float[] accel = {0,0,0};
	public float[] accel_avg = {0,0,0};
	public float[] gravity = {0,0,0};

	public int accel_count = 0;
	public boolean is_accel = false;

	public int touch_state = 0;
	public int pointer_state = 0;
	public long touch_time = 0;
	public long touch_delay = 50;

	public float x_ratio = 1;
	public float y_ratio = 1;
	public int w_game = 480;
	public int h_game = 320;
	/**
	 * Height over width of the game area, 320/480 ≈ 0.667; onSurfaceChanged compares the surface's
	 * own ratio against it.
	 */
	public float game_ratio = 1.f*h_game/w_game;
	public int w_view = w_game;
	public int h_view = h_game;
	public int y_shift = 0;
	public int x_shift = 0;

	public void Init(Context _context) {

		context = _context;

		soundMng = new SoundPoolManager();
		soundMng.initVictoryMarchSounds(_context);

		time_ms = SystemClock.uptimeMillis();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h)
	{
		// Fit the game area into the surface keeping its aspect ratio, centered.
		if(1.f*h/w >= game_ratio) {
			// A 1024x768 surface has ratio 0.75, taller than the game, so the width fills: h_view
			// = 682, y_shift = 43, x_ratio ≈ 0.469, y_ratio = 320/682 ≈ 0.469.
			w_view = w;
			h_view = (int)(w*game_ratio);
			y_shift = (h - h_view)/2;
			x_shift = 0;
		} else {
			w_view = (int)(h/game_ratio);
			h_view = h;
			x_shift = (w - w_view)/2;
			y_shift = 0;
		}
		x_ratio = 1.f*w_game/w_view;
		y_ratio = 1.f*h_game/h_view;

		accel_store[0] = 0;
		accel_store[1] = 0;
		accel_store[2] = 0;

		accel[0] = 0;
		accel[1] = 0;
		accel[2] = 0;

		accel_avg[0] = 0;
		accel_avg[1] = 0;
		accel_avg[2] = 0;

		accel_count = 1;
		is_accel = false;

		gl.glViewport(x_shift, y_shift, w_view, h_view);

		// Initialize the native game library with the game area size.
		try{
			// The library always receives the fixed game size rather than the surface size, so it
			// works in 480x320 units on any screen.
			LibInit(0, 0, w_game, h_game);
		}catch(Exception e)
		{
			Log.e("LibInit", e.getMessage());
		}
	}

	public void printGLVersion(GL10 gl) {
		if(gl instanceof GL10Ext)
		{
			Log.e("GL", "GL10");
		}
		if(gl instanceof GL11)
		{
			Log.e("GL", "GL11");
		}
		if(gl instanceof GL11Ext)
		{
			Log.e("GL", "GL11Ext");
		}
		if(gl instanceof GLES10)
		{
			Log.e("GL", "GLES10");
		}
	}

	@Override
	public void onDrawFrame(GL10 gl)
	{
		adjustDeltaTime();

		long start_time = SystemClock.uptimeMillis();
		LibUpdate(delta_time);
		try {
			// Sound indices below 0 mean no sound; playSound filters them out and swallows
			// playback errors.
			playSound(LibGetSoundIdx());
			int music_idx = LibGetMusicIdx();
			// A positive index restarts that track from the beginning, zero stops the music, and a
			// negative value leaves the current music as it is.
			if(music_idx > 0)
				soundMng.playMusic(music_idx);
			else if(music_idx == 0)
				soundMng.stopMusic();
		} catch (Exception e) {
		}

		if(SystemClock.uptimeMillis() - update_time > 20) {
			update_time = SystemClock.uptimeMillis();
		}

		// Limit the frame rate to about 30 frames per second.
		long workTime = SystemClock.uptimeMillis() - start_time;
		// Work time covers LibUpdate and the sound polling; for example, 12 ms of work sleeps 21
		// ms, and frames over 33 ms get no padding.
		if(workTime < 33) {
			try {
				Thread.sleep(33-workTime);
			} catch (InterruptedException ie) {}
		}

		if(LibGetScoreSubmit()) {
			LibWriteRecord();
		}

		OpenBrowser();
	}

	public native void LibInit(float w, float h, float w_view, float h_view);
	public native void LibUpdate(float deltatime);
	public native void LibTouchBegin(int id, int x, int y, int size);
	public native void LibTouchEnd(int id, int x, int y, int size);
	public native void LibTouchMoved(int id, int x, int y, int size);
	public native int LibOpenUrl();
	public native int LibGetSoundIdx();
	public native int LibGetMusicIdx();
	public native boolean LibGetScoreSubmit();
	public native void LibWriteRecord();

	public void playSound(int idx) {
		if(idx > -1) {
			try {
				soundMng.playSound(idx);
			} catch (Exception e) {
			}
		}
	}

	public void stopMusic() {
		soundMng.stopMusic();
	}

	public static final String BEECELLSLITE_URL = "market://details?id=com.garrizo.beecellslite";
	public static final String BEECELLS_URL = "market://details?id=com.garrizo.beecells";
	public static final String BLOCKSCLASSICLITE_URL = "market://details?id=com.garrizo.blocksclassiclite";
	public static final String BLOCKSCLASSIC_URL = "market://details?id=com.garrizo.blocksclassic";
	public static final String VICTORYDAY_URL = "market://details?id=com.garrizo.victoryday";
	public static final String VICTORYMARCH_URL = "market://details?id=com.garrizo.victorymarch";
	public static final String GARRIZO_URL = "market://search?q=pub:Garrizo";
	public static final String CRAZYTANKS_URL = "market://details?id=com.garrizo.crazytanks";

	private void OpenBrowser() {
		// Codes of 0 or below mean no request; each known code maps to a store page URI, and codes
		// 1 and 23 open the same page.
		int url = LibOpenUrl();
		if(url > 0) {
			Log.e("URL", "url="+url);
			Intent i = new Intent(Intent.ACTION_VIEW);
			switch(url){
				case 1:
					i.setData(Uri.parse(VICTORYMARCH_URL));
					break;
				case 2:
					i.setData(Uri.parse(BEECELLS_URL));
					break;
				case 3:
					i.setData(Uri.parse(BEECELLSLITE_URL));
					break;
				case 7:
					i.setData(Uri.parse(BLOCKSCLASSIC_URL));
					break;
				case 8:
					i.setData(Uri.parse(BLOCKSCLASSICLITE_URL));
					break;
				case 12:
					i.setData(Uri.parse(CRAZYTANKS_URL));
					break;
				case 21:
					i.setData(Uri.parse(VICTORYDAY_URL));
					break;
				case 23:
					i.setData(Uri.parse(VICTORYMARCH_URL));
					break;
				case 100:
					i.setData(Uri.parse(GARRIZO_URL));
					break;
				default:
					return;
			}
			try {
				context.startActivity(i);
			} catch (ActivityNotFoundException e) {
				// No app on the device opens the link.
			}
		}
	}

	public void processTouchEvent(MotionEvent event) {
		String[] actions = {
			"DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"
		};

		int action =  event.getAction();
		StringBuilder sb = new StringBuilder();
		// ACTION_MASK strips the pointer index bits, leaving the action code that the branches
		// below and the actions lookup use.
		int actionCode = action & MotionEvent.ACTION_MASK;
		sb.append("event ACTION_").append(actions[actionCode]);
		int pointer_id = 0;
		if (actionCode == MotionEvent.ACTION_POINTER_DOWN || actionCode == MotionEvent.ACTION_POINTER_UP) {
			// For POINTER_DOWN and POINTER_UP, the shifted bits give the index of the pointer that
			// changed; the loop compares it with i.
			pointer_id = (action >> MotionEvent.ACTION_POINTER_ID_SHIFT);
			sb.append("(pid ").append(pointer_id);
			sb.append(")");
		}

		sb.append("[");
		int size =  event.getPointerCount(); 
		for (int i = 0; i < size; i++) {
			sb.append("#").append(i);
			sb.append("(pid ").append(event.getPointerId(i));
			sb.append(")=").append((int) event.getX(i));
			sb.append(",").append((int) event.getY(i));
			if (i + 1 < event.getPointerCount())
				sb.append(";");

			int x = 0;
			int y = 0;
			// Coordinates are converted only for codes DOWN through POINTER_UP; other codes keep
			// 0,0, and none of them reaches a library call.
			if (actionCode >= MotionEvent.ACTION_DOWN &&
					actionCode <= MotionEvent.ACTION_POINTER_UP) {
				// Convert view coordinates to game coordinates.
				x = (int)((event.getX(i)-x_shift) * x_ratio);
				// With the 1024x768 example, a touch at view y 100 gives (100-43)*0.469 ≈ 26 in
				// game units.
				y = (int)((event.getY(i)-y_shift) * y_ratio);
			}
			if (actionCode == MotionEvent.ACTION_DOWN) {
				LibTouchBegin(event.getPointerId(i), x, y, size);
				// touch_state is a single flag shared by all pointers, not one per pointer id.
				touch_state = 1;
			} else if (actionCode == MotionEvent.ACTION_UP) {
				LibTouchEnd(event.getPointerId(i), x, y, size);
				touch_state = 0;
				touch_time = SystemClock.uptimeMillis();
			} else if (actionCode == MotionEvent.ACTION_MOVE) {
				// A move shortly after a touch ended is ignored; a later one starts a new touch.
				if(touch_state == 0) {
					if(SystemClock.uptimeMillis() - touch_time > touch_delay) {
						LibTouchBegin(event.getPointerId(i), x, y, size);
						touch_state = 1;
					}
				} else {
					LibTouchMoved(event.getPointerId(i), x, y, size);
					touch_state = 1;
				}
			} else if (actionCode == MotionEvent.ACTION_POINTER_DOWN) {
				if(i == pointer_id) {
				LibTouchBegin(event.getPointerId(i), x, y, size);
				pointer_state = 1;
				}
			} else if (actionCode == MotionEvent.ACTION_POINTER_UP) {
				if(i == pointer_id) {
				// If this pointer's begin was not reported, a begin is sent first so that the end
				// follows a begin.
				if(pointer_state == 0)
					LibTouchBegin(event.getPointerId(i), x, y, size);
				LibTouchEnd(event.getPointerId(i), x, y, size);
				pointer_state = 0;
				}
			}
		}
		sb.append("]");
	}

	// Recompute the frame time every few frames from the measured elapsed time.
	private void adjustDeltaTime() {
		if(count > 10) {
			long new_time_ms = SystemClock.uptimeMillis();

			// After the first interval, count reaches 11 once every 11 calls, so this spans 11
			// frames; 396 ms elapsed gives 396 × 8.333e-05 ≈ 0.033.
			delta_time = time_coeff * (new_time_ms - time_ms);

			count = 0;
			time_ms = new_time_ms;
		}
		count++;
	}
}
