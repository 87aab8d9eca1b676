/*
 * Android entry activity that builds the game object, configures it and forwards lifecycle and key
 * events to it. onCreate fixes a 480 by 320 game size with stretching, attaches a market link, an
 * ad object and a Settings instance, then calls Init; every later callback assumes mGame was set
 * there.
 */
package com.garrizo.victorymarchlite;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.garrizo.game.GarrizoGame;
import com.garrizo.game.MarketLink;
import com.garrizo.libcboost.CBoost;

public class VictoryMarchLite extends Activity
{
	public GarrizoGame mGame;

	static final String GOOGLE_CHARTBOOST_APP_ID   ="YOUR_GOOGLE_CHARTBOOST_APP_ID";
	static final String GOOGLE_CHARTBOOST_SIGNATURE="YOUR_GOOGLE_CHARTBOOST_SIGNATURE";
	static final String AMAZON_CHARTBOOST_APP_ID    = "YOUR_AMAZON_CHARTBOOST_APP_ID";
	static final String AMAZON_CHARTBOOST_SIGNATURE = "YOUR_AMAZON_CHARTBOOST_SIGNATURE";

	static final String mMarket="GOOGLE";

    /**
     * Loads the native library when the class is initialized, before onCreate runs, so the static
     * native methods in Settings can be resolved when called.
     */
    static
	{
		System.loadLibrary("victorymarchlite");
	}

	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mGame=new GarrizoGame(this);
        
        mGame.SetGameSize(480,320);
        mGame.SetStretch(true);

    	MarketLink marketLink=new MarketIdx(mMarket);
        mGame.SetMarketLink(marketLink);

        CBoost cboost = new CBoost(this, GOOGLE_CHARTBOOST_APP_ID, GOOGLE_CHARTBOOST_SIGNATURE);
        mGame.SetAd(cboost);
        
        Settings settings=new Settings(this);
        
        mGame.Init("com.garrizo.victorymarchlite", settings);
    }
    
    @Override
    protected void onPause()
    {
    	mGame.onPause();
        super.onPause();
    }

    @Override
    protected void onResume()
    {
    	mGame.onResume();
        super.onResume();
    }
    
    @Override
	protected void onStart()
	{
		super.onStart();
        mGame.onStart();
	}

    @Override
	protected void onStop()
	{
		super.onStop();
        mGame.onStop();
	}
    
    @Override
    protected void onDestroy()
    {   	
    	mGame.onDestroy();
        super.onDestroy();
    }

    /**
     * The game sees each key first; a true result consumes it, otherwise the default Activity
     * handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
    	if (mGame.onKeyDown(keyCode,event)) return true;

    	return super.onKeyDown(keyCode, event);
    }
}
