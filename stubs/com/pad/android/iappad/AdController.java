/*
 * Stand-in for the ad SDK's AdController, which no registry serves. It holds only the members
 * that Save calls, and loads and shows no ad.
 */
package com.pad.android.iappad;

import android.content.Context;

public class AdController
{
	public AdController(Context context, String adId)
	{
	}

	public void loadAd()
	{
	}
}
