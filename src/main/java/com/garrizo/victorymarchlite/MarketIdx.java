/*
 * Supplies the game's market link: ParseLinkIdx maps a numeric link index to a short link name,
 * and OpenBrowser passes the URL returned by the native library to the inherited ShowPage.
 */
package com.garrizo.victorymarchlite;

import android.content.Context;

import com.garrizo.game.JniCalls;
import com.garrizo.game.MarketLink;

public class MarketIdx extends MarketLink
{
	public MarketIdx(String _market)
	{
        super(_market);
	}
	
	@Override
	public String ParseLinkIdx(int iIdx)
	{
        String sRet = "";
        switch (iIdx)
        {
            case 1: // victory march
                sRet = "victorymarch";
                break;
                
            case 100: // for garrizo page
                sRet = "garrizo";
                break;

            // Any other index, including 0 and negatives, yields an empty string rather than null.
            default:
                break;
        }
        
        return sRet;
	}
	
	@Override
	public void OpenBrowser(Context context)
	{
		ShowPage(context,JniCalls.LibOpenUrl());
	}
}
