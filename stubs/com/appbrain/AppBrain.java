/*
 * Stand-in for the AppBrain ad SDK, which no registry serves. It holds only the members that
 * Soundboard calls, and shows no ad.
 */
package com.appbrain;

import android.content.Context;

public final class AppBrain
{
	private static final AppBrain ADS = new AppBrain();

	/**
	 * Empty here; real AppBrain.init sets up the SDK.
	 */
	public static void init(Context context)
	{
	}

	public static AppBrain getAds()
	{
		return ADS;
	}

	/** Returns whether an interstitial was shown: never, here. */
	public boolean maybeShowInterstitial(Context context)
	{
		return false;
	}
}
