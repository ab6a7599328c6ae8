/*
 * Runs a dress-up screen where the user layers outfit pieces and a backdrop over a figure, then
 * exports the result as an image. Each picker button fills one shared scroll panel with thumbnails
 * built from an icon array. Tapping a thumbnail puts the full-size drawable at the same index into
 * one of four overlay image views, or onto the backdrop layout. Per-picker int flags, shared
 * across clicks, record which picker owns the open panel, and every click goes through one onClick
 * that tells sources apart by reference. Done hides the controls, draws the backdrop layout into a
 * bitmap, writes it as a PNG and opens the next screen; onRestart brings the controls back.
 */
package com.jalbevia.dressupgirl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import fou.fiukyiodre.doragam.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Acts as the click listener for every control, so onCreate must run before any click reaches
 * onClick, whose dispatch compares against the fields onCreate assigns.
 */
public class DressUpGirl_Activity extends Activity implements OnClickListener{

	Button mBtnPaint,mBtnSandle,mBtnHair,mBtnSmallSkirt,mBtnTop,mBtnFrock,mBtnBackground,mBtnDone,mBtnMore;
	RelativeLayout mRlayoutBackGround;
	ImageView mImageViewPaint,mImageViewSandle,mImageViewFrock,mImageViewHair;
	/**
	 * Replaced each time a panel opens; holds the thumbnails now in the panel, and each one's
	 * array index is also its view id.
	 */
	ImageView[] mImages;
	ScrollView mScrollViewImage;
	Button mBtnBack;
	RelativeLayout mRlayoutGirl;
	/**
	 * Each full-size array pairs by index with the icon array of the same picker and has the same
	 * length: skirt 16, top 17, frock 24, hair 9, paint 4, sandal 20, backdrop 7. A thumbnail at
	 * position i loads entry i here, so the two arrays of a picker must change together.
	 */
	int[] mHairImage = {R.drawable.hair_1,R.drawable.hair_2,R.drawable.hair_3,R.drawable.hair_4,R.drawable.hair_5,R.drawable.hair_6,R.drawable.hair_7,R.drawable.hair_8,R.drawable.hair_9};
	int[] mSkirtImage = {R.drawable.small_1,R.drawable.small_2,R.drawable.small_3,R.drawable.small_4,R.drawable.small_5,R.drawable.small_6,R.drawable.small_7,R.drawable.small_8,R.drawable.small_9,R.drawable.small_10,R.drawable.small_11,R.drawable.small_12,R.drawable.small_13,R.drawable.small_14,R.drawable.small_15,R.drawable.small_16};
	int[] mPaintImage = {R.drawable.paint_1,R.drawable.paint_2,R.drawable.paint_3,R.drawable.paint_4};
	int[] mSandleImage = {R.drawable.sandle_1,R.drawable.sandle_2,R.drawable.sandle_3,R.drawable.sandle_4,R.drawable.sandle_5,R.drawable.sandle_6,R.drawable.sandle_7,R.drawable.sandle_8,R.drawable.sandle_9,R.drawable.sandle_10,R.drawable.sandle_11,R.drawable.sandle_12,R.drawable.sandle_13,R.drawable.sandle_14,R.drawable.sandle_15,R.drawable.sandle_16,R.drawable.sandle_17,R.drawable.sandle_18,R.drawable.sandle_19,R.drawable.sandle_20};
	int[] mFrockImage = {R.drawable.frok_1,R.drawable.frok_2,R.drawable.frok_3,R.drawable.frok_4,R.drawable.frok_5,R.drawable.frok_6,R.drawable.frok_7,R.drawable.frok_8,R.drawable.frok_9,R.drawable.frok_10,R.drawable.frok_11,R.drawable.frok_12,R.drawable.frok_13,R.drawable.frok_14,R.drawable.frok_15,R.drawable.frok_16,R.drawable.frok_17,R.drawable.frok_18,R.drawable.frok_19,R.drawable.frok_20,R.drawable.frok_21,R.drawable.frok_22,R.drawable.frok_23,R.drawable.frok_24};
	int[] mTopImage = {R.drawable.top_1,R.drawable.top_2,R.drawable.top_3,R.drawable.top_4,R.drawable.top_5,R.drawable.top_6,R.drawable.top_7,R.drawable.top_8,R.drawable.top_9,R.drawable.top_10,R.drawable.top_11,R.drawable.top_12,R.drawable.top_13,R.drawable.top_14,R.drawable.top_15,R.drawable.top_16,R.drawable.top_17};
	int[] mBackgroundImage = {R.drawable.background_1,R.drawable.background_2,R.drawable.background_3,R.drawable.background_4,R.drawable.background_5,R.drawable.background_6,R.drawable.background_7};
	int[] sandleicon = {R.drawable.sandle_icon1,R.drawable.sandle_icon2,R.drawable.sandle_icon3,R.drawable.sandle_icon4,R.drawable.sandle_icon5,R.drawable.sandle_icon6,R.drawable.sandle_icon7,R.drawable.sandle_icon8,R.drawable.sandle_icon9,R.drawable.sandle_icon10,R.drawable.sandle_icon11,R.drawable.sandle_icon12,R.drawable.sandle_icon13,R.drawable.sandle_icon14,R.drawable.sandle_icon15,R.drawable.sandle_icon16,R.drawable.sandle_icon17,R.drawable.sandle_icon18,R.drawable.sandle_icon19,R.drawable.sandle_icon20};
	int[] painticon = {R.drawable.paint_icon1,R.drawable.paint_icon2,R.drawable.paint_icon3,R.drawable.paint_icon4};
	int[] smallicon = {R.drawable.small_icon1,R.drawable.small_icon2,R.drawable.small_icon3,R.drawable.small_icon4,R.drawable.small_icon5,R.drawable.small_icon6,R.drawable.small_icon7,R.drawable.small_icon8,R.drawable.small_icon9,R.drawable.small_icon10,R.drawable.small_icon11,R.drawable.small_icon12,R.drawable.small_icon13,R.drawable.small_icon14,R.drawable.small_icon15,R.drawable.small_icon16};
	int[] hairicon = {R.drawable.hair_icon1,R.drawable.hair_icon2,R.drawable.hair_icon3,R.drawable.hair_icon4,R.drawable.hair_icon5,R.drawable.hair_icon6,R.drawable.hair_icon7,R.drawable.hair_icon8,R.drawable.hair_icon9};
	int[] topicon = {R.drawable.top_icon1,R.drawable.top_icon2,R.drawable.top_icon3,R.drawable.top_icon4,R.drawable.top_icon5,R.drawable.top_icon6,R.drawable.top_icon7,R.drawable.top_icon8,R.drawable.top_icon9,R.drawable.top_icon10,R.drawable.top_icon11,R.drawable.top_icon12,R.drawable.top_icon13,R.drawable.top_icon14,R.drawable.top_icon15,R.drawable.top_icon16,R.drawable.top_icon17};
	int[] frokicon = {R.drawable.frok_icon1,R.drawable.frok_icon2,R.drawable.frok_icon3,R.drawable.frok_icon4,R.drawable.frok_icon5,R.drawable.frok_icon6,R.drawable.frok_icon7,R.drawable.frok_icon8,R.drawable.frok_icon9,R.drawable.frok_icon10,R.drawable.frok_icon11,R.drawable.frok_icon12,R.drawable.frok_icon13,R.drawable.frok_icon14,R.drawable.frok_icon15,R.drawable.frok_icon16,R.drawable.frok_icon17,R.drawable.frok_icon18,R.drawable.frok_icon19,R.drawable.frok_icon20,R.drawable.frok_icon21,R.drawable.frok_icon22,R.drawable.frok_icon23,R.drawable.frok_icon24};
	int[] backgroundicon = {R.drawable.background_icon1,R.drawable.background_icon2,R.drawable.background_icon3,R.drawable.background_icon4,R.drawable.background_icon5,R.drawable.background_icon6,R.drawable.background_icon7};
    /**
     * bmpImage holds the latest capture taken by Done; the static b below refers to the same
     * bitmap.
     */
    Bitmap bitmap,bmpImage;
    /**
     * countads counts every click and wraps from 14 back to 0; countadss counts Done presses and
     * wraps from 3 back to 0, and gates the interstitial call.
     */
    int countads = 0,countadss = 0;
    /**
     * Each picker flag is 0 or 1, and after any panel opens at most one of them is 1, because
     * opening clears all of them before setting its own. floop is the loop index shared by every
     * panel build.
     */
    int ap,skirtOpen,topOpen,frockOpen,hairOpen,paintOpen,sandleOpen,backgroundOpen,floop = 0;

	@SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        // The ad view is made visible only in onAdLoaded, so if no ad loads it keeps whatever
        // visibility the layout gives it.
        final AdView adView = findViewById(R.id.adView);        
        AdListener listener=new AdListener() {
        	public void onAdLoaded() {
        		adView.setVisibility(View.VISIBLE);
        		super.onAdLoaded();
        	}
		};
		adView.setAdListener(listener);
    	AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		
        mRlayoutGirl = findViewById(R.id.mRlayoutGirl);
        mScrollViewImage = findViewById(R.id.mScrollViewImage);
        
        // The backdrop layout listens too, so a tap on empty backdrop reaches onClick and closes
        // the panel.
        mRlayoutBackGround = findViewById(R.id.mRlayoutMainBackGround);
        mRlayoutBackGround.setOnClickListener(this);
        
        mImageViewPaint = findViewById(R.id.mImageViewPaint);
        mImageViewSandle = findViewById(R.id.mImageViewSandle);
        mImageViewHair = findViewById(R.id.mImageViewHair);
        mImageViewFrock = findViewById(R.id.mImageViewFrock);
              
        mBtnHair = findViewById(R.id.mBtnHair);
        mBtnHair.setOnClickListener(this);
        
        mBtnBack = findViewById(R.id.mBtnBack);
        mBtnBack.setOnClickListener(this);
        
        mBtnMore = findViewById(R.id.mBtnMore);
        mBtnMore.setOnClickListener(this);
        
        mBtnTop = findViewById(R.id.mBtnTop);
        mBtnTop.setOnClickListener(this);
        
        mBtnPaint = findViewById(R.id.mBtnPaint);
        mBtnPaint.setOnClickListener(this);
        
        mBtnBackground = findViewById(R.id.mBtnBackground);
        mBtnBackground.setOnClickListener(this);
        
        mBtnDone = findViewById(R.id.mBtnDone);
        mBtnDone.setOnClickListener(this);
        
        mBtnFrock = findViewById(R.id.mBtnFrock);
        mBtnFrock.setOnClickListener(this);
        
        mBtnSandle = findViewById(R.id.mBtnSandle);
        mBtnSandle.setOnClickListener(this);
        
        mBtnSmallSkirt = findViewById(R.id.mBtnShortSkirt);
        mBtnSmallSkirt.setOnClickListener(this);
    }
    
    public void onClick(View v) {
    	// Checked before the increment, so the delayed post happens on the 4th click of each
    	// 14-click cycle: countads 3 matches, then becomes 4, and on reaching 14 it returns to 0.
    	if(countads==3){
    		Handler handler = new Handler();
        	handler.postDelayed(new Runnable() {
        		public void run() {
        			
        		}
        	}, 1000);
        }
        countads++;
        
        if(countads==14){
        	countads = 0;
        }
    	
    	
    	// Tapping the backdrop closes whichever panel is open and clears every flag, so the next
    	// press of any picker opens its list instead of closing it.
    	if(v == mRlayoutBackGround){
    		if(mScrollViewImage.getVisibility() ==View.VISIBLE)
    		{
    			mScrollViewImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_right));
    			mScrollViewImage.setVisibility(View.GONE);
    			ap = 0;skirtOpen=0;topOpen = 0;
    			frockOpen = 0;hairOpen = 0;
    			paintOpen = 0;sandleOpen = 0;backgroundOpen = 0;
    		}
    	}
    	else if(v == mBtnSmallSkirt){
    		
    	// Every picker button toggles the one shared panel on its own flag, such as skirtOpen. If a
    	// different picker's panel is open, the first press rebuilds the panel with this picker's
    	// thumbnails, and opening clears the other pickers' flags. The second press hides it.
    	if(skirtOpen == 0){
    		mScrollViewImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right));
    		LinearLayout ll = new LinearLayout(this);
		    // ScrollView accepts a single direct child, so the previous picker's column is removed
		    // before the new one is added; adding a second child would throw
		    // IllegalStateException.
		    mScrollViewImage.removeAllViews();
		    ll.setOrientation(LinearLayout.VERTICAL);
		    ll.setPadding(15, 0, 0, 0);
		    mImages = new ImageView[smallicon.length];
		    mScrollViewImage.addView(ll);
		    // floop is a field, so by the time a thumbnail is tapped it holds the array length;
		    // each listener reads the index back from the view id set below instead.
		    for(floop = 0;floop < smallicon.length; floop++) {
		      mImages[floop] = new ImageView(this);
		      mImages[floop].setPadding(0, 20, 0, 20);
		      mImages[floop].setId(floop);
		      mImages[floop].setOnClickListener(new OnClickListener() {
		      public void onClick(View v) {
		    	  System.out.println("Getting id is:- "+v.getId());	          
		    	  		// Skirts go into the paint overlay, the same view the paint picker fills,
		    	  		// so choosing one replaces the other.
		    	  		mImageViewPaint.setImageDrawable(null);
			    		mImageViewPaint.setImageResource(mSkirtImage[v.getId()]);
		    	  }
		      });
		    mImages[floop].setImageResource(smallicon[floop]);
		    ll.addView(mImages[floop]);
		    }
    		System.out.println("P is:- " +skirtOpen);
    		mScrollViewImage.setVisibility(View.VISIBLE);
    		// Clearing every flag before setting this one keeps a single owner. For example, with
    		// topOpen at 1, pressing this button opens the skirt list and leaves topOpen at 0, so
    		// a later Top press reopens the panel rather than closing it.
    		ap = 0;skirtOpen = 0;topOpen = 0;frockOpen = 0;hairOpen = 0;paintOpen = 0;sandleOpen = 0;backgroundOpen = 0;
    		skirtOpen = 1;
    	}
    	else{
    		// Runs only when this picker already owns the panel; only its own flag drops, since
    		// opening left the others at 0.
    		mScrollViewImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_right));
    		System.out.println("P is:- " +skirtOpen);
    		mScrollViewImage.setVisibility(View.GONE);
    		skirtOpen = 0;
    	}
    	}
    	else if(v == mBtnTop){
    	if(topOpen == 0){
    		mScrollViewImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right));
    		LinearLayout ll = new LinearLayout(this);
		    mScrollViewImage.removeAllViews();
		    ll.setOrientation(LinearLayout.VERTICAL);
		    ll.setPadding(10, 0, 0, 0);
		    // Only the top picker sets this panel background, and no branch resets it, so once Top
		    // has been opened the later pickers' lists show it too.
		    mScrollViewImage.setBackgroundResource(R.drawable.dropdown);
		    mImages = new ImageView[topicon.length];
		    mScrollViewImage.addView(ll);
		    for(floop = 0;floop < topicon.length; floop++) {
		      mImages[floop] = new ImageView(this);
		      mImages[floop].setId(floop);
		      mImages[floop].setPadding(0, 15, 0, 15);
		      mImages[floop].setOnClickListener(new OnClickListener() {
		      public void onClick(View v) {
		    	  System.out.println("Getting id is:- "+v.getId());
		    		// Tops and frocks share one overlay view, so picking either replaces the
		    		// other.
		    		mImageViewFrock.setImageDrawable(null);
		    		mImageViewFrock.setImageResource(mTopImage[v.getId()]);
		    	  }
		      });
		    mImages[floop].setImageResource(topicon[floop]);
		    ll.addView(mImages[floop]);
		    }
    		System.out.println("P is:- " +topOpen);
    		mScrollViewImage.setVisibility(View.VISIBLE);
    		ap = 0;skirtOpen = 0;topOpen = 0;frockOpen = 0;hairOpen = 0;paintOpen = 0;sandleOpen = 0;backgroundOpen = 0;
    		topOpen=1;
    	}
    	else{
    		mScrollViewImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_right));
    		System.out.println("P is:- " +topOpen);
    		mScrollViewImage.setVisibility(View.GONE);
    		topOpen=0;
    	}
    	}
    	else if(v == mBtnFrock){
    	// Same toggle and rebuild as the skirt branch, with 24 thumbnails feeding mImageViewFrock.
    	if(frockOpen == 0){
    		mScrollViewImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right));
    		LinearLayout ll = new LinearLayout(this);
		    mScrollViewImage.removeAllViews();
		    ll.setOrientation(LinearLayout.VERTICAL);
		    ll.setPadding(15, 0, 0, 0);
		    mImages = new ImageView[frokicon.length];
		    mScrollViewImage.addView(ll);
		    for(floop = 0;floop < frokicon.length; floop++) {
		      mImages[floop] = new ImageView(this);
		      mImages[floop].setId(floop);
		      mImages[floop].setPadding(0, 15, 0, 15);
		      mImages[floop].setOnClickListener(new OnClickListener() {
		      public void onClick(View v) {
		    	  System.out.println("Getting id is:- "+v.getId());
		    		mImageViewFrock.setImageDrawable(null);
		    		mImageViewFrock.setImageResource(mFrockImage[v.getId()]);
		    	  }
		      });
		    mImages[floop].setImageResource(frokicon[floop]);
		    ll.addView(mImages[floop]);
		    }
    		System.out.println("P is:- " +frockOpen);
    		mScrollViewImage.setVisibility(View.VISIBLE);
    		ap = 0;skirtOpen = 0;topOpen = 0;frockOpen = 0;hairOpen = 0;paintOpen = 0;sandleOpen = 0;backgroundOpen = 0;
    		frockOpen = 1;
    	}
    	else{
    		mScrollViewImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_right));
    		System.out.println("P is:- " +frockOpen);
    		mScrollViewImage.setVisibility(View.GONE);
    		frockOpen = 0;
    	}
    	}
    	else if(v == mBtnHair){
    	// Hair has its own overlay view, so it stays in place when a top, frock or skirt changes.
    	if(hairOpen == 0){
    		mScrollViewImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right));
    		LinearLayout ll = new LinearLayout(this);
		    mScrollViewImage.removeAllViews();
		    ll.setOrientation(LinearLayout.VERTICAL);
		    ll.setPadding(15, 0, 0, 0);
		    mImages = new ImageView[hairicon.length];
		    mScrollViewImage.addView(ll);
		    for(floop = 0;floop < hairicon.length; floop++) {
		      mImages[floop] = new ImageView(this);
		      mImages[floop].setId(floop);
		      mImages[floop].setPadding(0, 15, 0, 15);
		      mImages[floop].setOnClickListener(new OnClickListener() {
		      public void onClick(View v) {
		    	  System.out.println("Getting id is:- "+v.getId());
		    		mImageViewHair.setImageDrawable(null);
		    		mImageViewHair.setImageResource(mHairImage[v.getId()]);
		    	  }
		      });
		    mImages[floop].setImageResource(hairicon[floop]);
		    ll.addView(mImages[floop]);
		    }
    		System.out.println("P is:- " +hairOpen);
    		mScrollViewImage.setVisibility(View.VISIBLE);
    		ap = 0;skirtOpen = 0;topOpen = 0;frockOpen = 0;hairOpen = 0;paintOpen = 0;sandleOpen = 0;backgroundOpen = 0;
    		hairOpen = 1;
    	}
    	else{
    		mScrollViewImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_right));
    		System.out.println("P is:- " +hairOpen);
    		mScrollViewImage.setVisibility(View.GONE);
    		hairOpen = 0;
    	}
    	}
    	else if(v == mBtnPaint){
    	if(paintOpen == 0){
    		mScrollViewImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right));
    		LinearLayout ll = new LinearLayout(this);
		    mScrollViewImage.removeAllViews();
		    ll.setOrientation(LinearLayout.VERTICAL);
		    ll.setPadding(15, 0, 0, 0);
		    // The loop length comes from the full-size paint array while the thumbnails come from
		    // painticon, so both must stay at the same length (4 each).
		    mImages = new ImageView[mPaintImage.length];
		    mScrollViewImage.addView(ll);
		    for(floop = 0;floop < mPaintImage.length; floop++) {
		      mImages[floop] = new ImageView(this);
		      mImages[floop].setId(floop);
		      mImages[floop].setPadding(0, 30, 0, 30);
		      mImages[floop].setOnClickListener(new OnClickListener() {
		      public void onClick(View v) {
		    	  System.out.println("Getting id is:- "+v.getId());
		    		mImageViewPaint.setImageDrawable(null);
		    		mImageViewPaint.setImageResource(mPaintImage[v.getId()]);
		    	  }
		      });
		    mImages[floop].setImageResource(painticon[floop]);
		    ll.addView(mImages[floop]);
		    }
    		System.out.println("P is:- " +paintOpen);
    		mScrollViewImage.setVisibility(View.VISIBLE);
    		ap = 0;skirtOpen = 0;topOpen = 0;frockOpen = 0;hairOpen = 0;paintOpen = 0;sandleOpen = 0;backgroundOpen = 0;
    		paintOpen = 1;
    	}
    	else{
    		mScrollViewImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_right));
    		System.out.println("P is:- " +paintOpen);
    		mScrollViewImage.setVisibility(View.GONE);
    		paintOpen = 0;
    	}
    	}
    	else if(v == mBtnSandle){
    	// Sandals fill their own overlay from 20 thumbnails, through the same toggle as the other
    	// pickers.
    	if(sandleOpen == 0){
    		mScrollViewImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right));
    		LinearLayout ll = new LinearLayout(this);
		    mScrollViewImage.removeAllViews();
		    ll.setOrientation(LinearLayout.VERTICAL);
		    ll.setPadding(15, 0, 0, 0);
		    mImages = new ImageView[sandleicon.length];
		    mScrollViewImage.addView(ll);
		    for(floop = 0;floop < sandleicon.length; floop++) {
		      mImages[floop] = new ImageView(this);
		      mImages[floop].setId(floop);
		      mImages[floop].setPadding(0, 15, 0, 15);
		      mImages[floop].setOnClickListener(new OnClickListener() {
		      public void onClick(View v) {
		    	  System.out.println("Getting id is:- "+v.getId());	          
		    		mImageViewSandle.setImageDrawable(null);
		    		mImageViewSandle.setImageResource(mSandleImage[v.getId()]);
		    	  }
		      });
		    mImages[floop].setImageResource(sandleicon[floop]);
		    ll.addView(mImages[floop]);
		    }
    		System.out.println("P is:- " +sandleOpen);
    		mScrollViewImage.setVisibility(View.VISIBLE);
    		ap = 0;skirtOpen = 0;topOpen = 0;frockOpen = 0;hairOpen = 0;paintOpen = 0;sandleOpen = 0;backgroundOpen = 0;
    		sandleOpen = 1;
    	}
    	else{
    		mScrollViewImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_right));
    		System.out.println("P is:- " +sandleOpen);
    		mScrollViewImage.setVisibility(View.GONE);
    		sandleOpen = 0;
    	}
    	}
    	else if(v == mBtnDone){
    		// Controls and panel go GONE before the capture, so any of them inside the captured
    		// layout are left out of the image.
    		mBtnBackground.setVisibility(View.GONE);
        	mBtnDone.setVisibility(View.GONE);
        	mBtnFrock.setVisibility(View.GONE);
        	mBtnHair.setVisibility(View.GONE);
        	mBtnPaint.setVisibility(View.GONE);
        	mBtnSandle.setVisibility(View.GONE);
        	mBtnSmallSkirt.setVisibility(View.GONE);
        	mBtnTop.setVisibility(View.GONE);
        	mBtnBack.setVisibility(View.GONE);
        	mBtnMore.setVisibility(View.GONE);
        	mScrollViewImage.setVisibility(View.GONE);
        	// All flags reset because the panel is now hidden, so after the user comes back, the
        	// first picker press opens its list.
        	ap = 0;skirtOpen = 0;topOpen = 0;frockOpen = 0;hairOpen = 0;paintOpen = 0;sandleOpen = 0;backgroundOpen = 0;
        	
        	bitmap = null;
        	bmpImage = null;
        	// The capture needs the layout already laid out, because a width or height of zero
        	// makes Bitmap.createBitmap throw; by the time a user taps Done, layout has happened.
        	bmpImage = loadBitmapFromView(mRlayoutBackGround);
        	downloadTempImage(bmpImage);
        	System.out.println("Bitmap is:- "+bmpImage);
        	// downloadTempImage runs synchronously, so the PNG write has finished or failed before
        	// Done_Activity is started.
        	Intent mInDone = new Intent(this,Done_Activity.class);
        	startActivity(mInDone);
        	
        	// The interstitial call goes out on Done presses 1, 4, 7 and so on: countadss 0
        	// triggers it, then the counter counts up to 3 and returns to 0. The call runs one
        	// second later on the main thread, after startActivity has returned.
        	if(countadss==0){
            	Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            	Splash_Screen_Activity.showinterstitialads();
                            }
                          }, 1000);
            }
        	countadss++;
            if(countadss==3){
            	countadss = 0;
            }
        	
    	}
    	else if(v == mBtnBackground){
    	// The backdrop picker fills the panel from 7 thumbnails and, unlike the others, targets
    	// the layout's background instead of an overlay.
    	if(backgroundOpen == 0){
    		mScrollViewImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_right));
    		LinearLayout ll = new LinearLayout(this);
		    mScrollViewImage.removeAllViews();
		    ll.setOrientation(LinearLayout.VERTICAL);
		    ll.setPadding(15, 0, 0, 0);
		    mImages = new ImageView[backgroundicon.length];
		    mScrollViewImage.addView(ll);
		    for(floop = 0;floop < backgroundicon.length; floop++) {
		      mImages[floop] = new ImageView(this);
		      mImages[floop].setId(floop);
		      mImages[floop].setPadding(0, 20, 0, 20);
		      mImages[floop].setOnClickListener(new OnClickListener() {
		      public void onClick(View v) {
		    	  System.out.println("Getting id is:- "+v.getId());
		    		// The backdrop is the background of the same layout Done captures, so the
		    		// chosen backdrop appears in the exported image.
		    		mRlayoutBackGround.setBackgroundDrawable(null);
		    		mRlayoutBackGround.setBackgroundResource(mBackgroundImage[v.getId()]);
		    	  }
		      });
		    mImages[floop].setImageResource(backgroundicon[floop]);
		    ll.addView(mImages[floop]);
		    }
    		System.out.println("P is:- " +backgroundOpen);
    		mScrollViewImage.setVisibility(View.VISIBLE);
    		ap = 0;skirtOpen = 0;topOpen = 0;frockOpen = 0;hairOpen = 0;paintOpen = 0;sandleOpen = 0;backgroundOpen = 0;
    		backgroundOpen = 1;
    	}
    	else{
    		mScrollViewImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_right));
    		System.out.println("P is:- " +backgroundOpen);
    		mScrollViewImage.setVisibility(View.GONE);
    		backgroundOpen = 0;
    	}
    	}
    	else if(v == mBtnBack){
        	// Back starts the splash screen and finishes this activity, so the current outfit is
        	// lost; the choices live only in this activity's views.
        	Intent mInBack = new Intent(this,Splash_Screen_Activity.class);
        	startActivity(mInBack);
        	finish();
        }
    	else if(v == mBtnMore){
        	// More starts the next screen without finishing this one, so this screen and its
        	// outfit stay on the back stack.
        	Intent mInMore = new Intent(this,More_Activity.class);
        	startActivity(mInMore);
        }
    }
    
    /**
     * Writes the bitmap as a PNG to a fixed path on external storage, replacing the previous
     * export each time. The quality argument 100 has no effect for PNG, which is lossless. A
     * failure to open or write is printed and not rethrown, so Done carries on to the next screen
     * either way.
     */
    public void downloadTempImage(Bitmap b) {
    	Uri startDir = Uri.fromFile(new File("/sdcard/DressUpGirl.png"));
        OutputStream outStream;
		try {
			outStream = this.getContentResolver().openOutputStream(startDir);
			b.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
			outStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    /**
     * Keeps the most recent capture in a static field, so it stays reachable for the life of the
     * process, not just this activity.
     */
    static Bitmap b;
    /**
     * Allocates an ARGB_8888 bitmap at the view's current size, four bytes per pixel, then has the
     * view draw itself and its visible children into it through a Canvas. For example, 1080 by
     * 1920 pixels needs 8,294,400 bytes, about 8.3 MB.
     */
    public static Bitmap loadBitmapFromView(RelativeLayout v) {
        b= Bitmap.createBitmap(v.getWidth(),v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }
    
    /**
     * The buttons hidden by Done are shown again when the user comes back from the Done screen.
     * The panel stays hidden until a picker is pressed.
     */
    @Override
    protected void onRestart() {
    	super.onRestart();
    	mBtnBackground.setVisibility(View.VISIBLE);
    	mBtnDone.setVisibility(View.VISIBLE);
    	mBtnFrock.setVisibility(View.VISIBLE);
    	mBtnHair.setVisibility(View.VISIBLE);
    	mBtnPaint.setVisibility(View.VISIBLE);
    	mBtnSandle.setVisibility(View.VISIBLE);
    	mBtnSmallSkirt.setVisibility(View.VISIBLE);
    	mBtnTop.setVisibility(View.VISIBLE);
    	mBtnBack.setVisibility(View.VISIBLE);
    	mBtnMore.setVisibility(View.VISIBLE);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// The back key behaves like the Back button: it starts the splash screen and finishes this
    	// activity. super.onKeyDown still runs afterwards for every key, this one included.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
        	Intent mInBack = new Intent(this,Splash_Screen_Activity.class);
        	startActivity(mInBack);
        	finish();
        }
    	return super.onKeyDown(keyCode, event);
    }

}
