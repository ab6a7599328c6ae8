package com.jalbevia.dressupgirl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import fou.fiukyiodre.doragam.R;

/**
 * This is the launcher screen. It loads the interstitial and waits for Play, which opens the
 * dress-up screen.
 */
public class Splash_Screen_Activity extends Activity implements OnClickListener{

	Button mBtnPlay;
	/**
	 * Static so other screens can call showinterstitialads; null until onCreate runs, so a call
	 * before then throws.
	 */
	static InterstitialAd mInterstitial;

	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getString(R.string.interstitial_id));
        mInterstitial.loadAd(new AdRequest.Builder().build());

        mBtnPlay = findViewById(R.id.mBtnPlay);
        mBtnPlay.setOnClickListener(this);
    }

    public void onClick(View v) {
    	if(v == mBtnPlay){
        	Intent mInPlay = new Intent(this,DressUpGirl_Activity.class);
        	startActivity(mInPlay);
        	// Finishing keeps the splash off the back stack.
        	finish();
        }
    }

    /** Shows the interstitial if one has loaded, then loads the next one. */
    public static void showinterstitialads() {
    	if(mInterstitial.isLoaded()){
    		mInterstitial.show();
    		// A shown interstitial can't be shown again, so the next one is requested at once.
    		mInterstitial.loadAd(new AdRequest.Builder().build());
    	}
    }
}
