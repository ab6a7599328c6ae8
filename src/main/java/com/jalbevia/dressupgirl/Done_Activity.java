package com.jalbevia.dressupgirl;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import fou.fiukyiodre.doragam.R;

/**
 * This is the result screen. It shows the picture that Done saved on the dress-up screen.
 */
public class Done_Activity extends Activity{

	/**
	 * The dress-up screen's Done writes this file; a missing file decodes to null and leaves the
	 * view blank.
	 */
	ImageView mImageViewDone;

	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.done);

        mImageViewDone = findViewById(R.id.mImageViewDone);
        // Reads the picture the dress-up screen's Done wrote; a missing file decodes to null and
        // leaves the view blank.
        mImageViewDone.setImageBitmap(BitmapFactory.decodeFile("/sdcard/DressUpGirl.png"));
    }
}
