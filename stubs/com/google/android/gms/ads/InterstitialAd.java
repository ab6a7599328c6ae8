// Stand-in for the ad SDK's interstitial: there is no ad network here, so loadAd serves a blank ad
// at once and show only prints that it was shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private String mAdUnitId;
	private boolean mLoaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		// Loaded at once; the SDK loads asynchronously.
		mLoaded = true;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	/** Shows the loaded ad once; a new one must be loaded before the next show. */
	public void show() {
		System.out.println("Interstitial shown: " + mAdUnitId);
		mLoaded = false;
	}
}
