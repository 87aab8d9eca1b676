package com.garrizo.game;

import android.app.Activity;
import android.content.SharedPreferences;

/**
 * Saved progress. GarrizoGame.Init opens mPrefs before the record is read.
 */
public class GameSettings
{
	protected Activity mActivity;
	protected SharedPreferences mPrefs;

	public GameSettings(Activity _activity)
	{
		mActivity = _activity;
	}

	public void readRecord()
	{
	}

	public void writeRecord()
	{
	}
}
