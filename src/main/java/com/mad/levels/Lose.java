/*
 * Shows the losing screen and plays its sound once, as soon as the screen opens. One button press
 * stops the sound, closes this screen and opens one of eighteen levels chosen at random. Liv1 and
 * Liv7 to Liv13 come from this package, and the other levels come through the imported com.mad.ve
 * classes. The back key stops the sound and then gets the default handling, and the player is
 * released when the screen is destroyed.
 */
package com.mad.levels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mad.ve.Liv2;
import com.mad.ve.Liv3;
import com.mad.ve.Liv4;
import com.mad.ve.Liv5;
import com.mad.ve.Liv6;
import com.mad.ve.Liv14;
import com.mad.ve.Liv15;
import com.mad.ve.Liv16;
import com.mad.ve.Liv17;
import com.mad.ve.Liv18;

import java.util.Random;

public class Lose extends Activity {
	Button button;
	MediaPlayer player;
	Context context = this;
	Random random = new Random();
	int min = 1;
	/**
	 * With min, sets the random draw to 1..18, one value per level class in the switch.
	 */
	int max = 18;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.lose);
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		button = findViewById(R.id.button1);
		// Created and started at once, and not looping, so the sound plays a single time.
		player = MediaPlayer.create(this, R.raw.lose);
		player.setLooping(false);
		player.start();
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Stops the sound before any level opens, whatever the draw.
				player.stop();
				// jump to a random level
				int pick = random.nextInt((max - min) + 1) + min;
				switch (pick) {
				case 1:
					// Closing first keeps Lose off the back stack, so leaving the next level does
					// not return here.
					Lose.this.finish();
					player.stop();
					startActivity(new Intent(context, Liv1.class));
					break;
				case 2:
					Lose.this.finish();
					player.stop();
					startActivity(new Intent(context, Liv2.class));
					break;
				case 3:
					Lose.this.finish();
					player.stop();
					startActivity(new Intent(context, Liv3.class));
					break;
				case 4:
					Lose.this.finish();
					player.stop();
					startActivity(new Intent(context, Liv4.class));
					break;
				case 5:
					Lose.this.finish();
					player.stop();
					startActivity(new Intent(context, Liv5.class));
					break;
				case 6:
					Lose.this.finish();
					player.stop();
					startActivity(new Intent(context, Liv6.class));
					break;
				case 7:
					Lose.this.finish();
					player.stop();
					startActivity(new Intent(context, Liv7.class));
					break;
				case 8:
					Lose.this.finish();
					player.stop();
					startActivity(new Intent(context, Liv8.class));
					break;
				case 9:
					Lose.this.finish();
					player.stop();
					startActivity(new Intent(context, Liv9.class));
					break;
				case 10:
					Lose.this.finish();
					player.stop();
					startActivity(new Intent(context, Liv10.class));
					break;
				case 11:
					Lose.this.finish();
					player.stop();
					startActivity(new Intent(context, Liv11.class));
					break;
				case 12:
					Lose.this.finish();
					player.stop();
					startActivity(new Intent(context, Liv12.class));
					break;
				case 13:
					Lose.this.finish();
					player.stop();
					startActivity(new Intent(context, Liv13.class));
					break;
				case 14:
					Lose.this.finish();
					player.stop();
					startActivity(new Intent(context, Liv14.class));
					break;
				case 15:
					Lose.this.finish();
					player.stop();
					startActivity(new Intent(context, Liv15.class));
					break;
				case 16:
					Lose.this.finish();
					player.stop();
					startActivity(new Intent(context, Liv16.class));
					break;
				case 17:
					Lose.this.finish();
					player.stop();
					startActivity(new Intent(context, Liv17.class));
					break;
				case 18:
					Lose.this.finish();
					player.stop();
					startActivity(new Intent(context, Liv18.class));
					break;
				}

			}
		});

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			// Only the sound is stopped here; super still handles the key.
			player.stop();
			
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onDestroy() {
		// The sound is freed with the screen, however it was left.
		player.release();
		super.onDestroy();
	}
}
