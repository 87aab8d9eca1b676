package com.garrizo.game;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garrizo.libcboost.CBoost;
import com.garrizo.victorymarchlite.VictoryMarchViewRenderer;

/**
 * Runs a game in its activity: a GL view drawn by the game's renderer, its saved progress, store
 * links and an ad. The activity passes its lifecycle and keys on.
 */
public class GarrizoGame
{
	public Activity mActivity;
	public GLSurfaceView mView;
	public VictoryMarchViewRenderer mRenderer;
	public GameSettings mSettings;
	public MarketLink mMarketLink;
	public CBoost mAd;

	public int mGameWidth = 480;
	public int mGameHeight = 320;
	public boolean mStretch = false;

	public GarrizoGame(Activity _activity)
	{
		mActivity = _activity;
	}

	public void SetGameSize(int w, int h)
	{
		mGameWidth = w;
		mGameHeight = h;
	}

	/**
	 * True makes the view fill the window, and the renderer fits the game area into it keeping
	 * its aspect; false gives the view the game size.
	 */
	public void SetStretch(boolean stretch)
	{
		mStretch = stretch;
	}

	public void SetMarketLink(MarketLink marketLink)
	{
		mMarketLink = marketLink;
	}

	public void SetAd(CBoost ad)
	{
		mAd = ad;
	}

	/**
	 * Reads the saved record from the preferences named packageName into the engine, then shows
	 * the game view.
	 */
	public void Init(String packageName, GameSettings settings)
	{
		mSettings = settings;
		mSettings.mPrefs = mActivity.getSharedPreferences(packageName, Context.MODE_PRIVATE);
		mSettings.readRecord();

		mRenderer = new VictoryMarchViewRenderer();
		mRenderer.w_game = mGameWidth;
		mRenderer.h_game = mGameHeight;
		mRenderer.game_ratio = 1.f*mGameHeight/mGameWidth;
		mRenderer.Init(mActivity);

		mView = new GLSurfaceView(mActivity);
		mView.setRenderer(mRenderer);
		mView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				mRenderer.processTouchEvent(event);
				// A tap may ask the engine for a store page.
				mMarketLink.OpenBrowser(mActivity);
				return true;
			}
		});
		if (mStretch)
			mActivity.setContentView(mView);
		else
			mActivity.setContentView(mView, new ViewGroup.LayoutParams(mGameWidth, mGameHeight));

		mMarketLink.OpenBrowser(mActivity);
	}

	public void onPause()
	{
		mView.onPause();
		mRenderer.stopMusic();
		mSettings.writeRecord();
	}

	public void onResume()
	{
		mView.onResume();
	}

	public void onStart()
	{
		mAd.onStart();
	}

	public void onStop()
	{
		mAd.onStop();
	}

	public void onDestroy()
	{
		mAd.onDestroy();
	}

	/**
	 * BACK first closes the ad's interstitial; every other key is left to the activity.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) return mAd.onBackPressed();
		return false;
	}
}
