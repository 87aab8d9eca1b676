package com.garrizo.game;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens store pages for the market the game is published on.
 */
public abstract class MarketLink
{
	public String mMarket;

	public MarketLink(String _market)
	{
		mMarket = _market;
	}

	public abstract String ParseLinkIdx(int iIdx);

	public abstract void OpenBrowser(Context context);

	/**
	 * Opens the url in a browser or store; "" means no link and opens nothing, and so does a url
	 * that no app on the device opens.
	 */
	public void ShowPage(Context context, String url)
	{
		if (url.length() == 0) return;
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			// No app on the device opens the link.
		}
	}
}
