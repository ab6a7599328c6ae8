// Stand-in for the ad SDK's banner view: there is no ad network here, so loadAd serves a blank ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	private AdListener mListener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	/** Serves a blank ad and tells the listener on the main thread that it has loaded. */
	public void loadAd(AdRequest request) {
		// Always reports loaded, unlike the SDK, which can fail.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (mListener != null) {
					mListener.onAdLoaded();
				}
			}
		});
	}
}
