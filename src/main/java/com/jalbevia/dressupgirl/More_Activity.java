package com.jalbevia.dressupgirl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * This screen hands the user to the store's list of more games and closes, so that Back leads to
 * the dress-up screen.
 */
public class More_Activity extends Activity{

	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a store app handles the market scheme; without one, startActivity throws
        // ActivityNotFoundException.
        Intent mInMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=dress+up+games"));
        startActivity(mInMarket);
        finish();
    }
}
