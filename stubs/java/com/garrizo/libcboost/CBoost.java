/*
 * Stand-in for the Chartboost ad wrapper com.garrizo.libcboost, which is not in this source.
 * It shows no ads and uses no network: its interstitial is only a flag and a log line.
 */
package com.garrizo.libcboost;

import android.app.Activity;
import android.util.Log;

public class CBoost
{
	public Activity mActivity;
	public String mAppId;
	public String mSignature;
	public boolean mInterstitialShown = false;

	public CBoost(Activity _activity, String _appId, String _signature)
	{
		mActivity = _activity;
		mAppId = _appId;
		mSignature = _signature;
	}

	public void onStart()
	{
		mInterstitialShown = true;
		Log.i("CBoost", "interstitial shown for app " + mAppId);
	}

	/**
	 * Closes a shown interstitial and returns true; returns false when none is shown.
	 */
	public boolean onBackPressed()
	{
		if (!mInterstitialShown) return false;
		mInterstitialShown = false;
		return true;
	}

	public void onStop()
	{
		mInterstitialShown = false;
	}

	public void onDestroy()
	{
		mInterstitialShown = false;
		mActivity = null;
	}
}
