/*
 * Runs one timed round with three separate win windows instead of one. The first tap on the image
 * starts the animation and the sound, gives the button a random face and starts a 200 ms tick
 * counter. A button press in any window opens Win with the picked number, a press outside them
 * opens Lose, and a tick task opens Lose if the count runs past its limit. The click handlers and
 * the tick task share started, tick, timer and pick, and a null timer marks a round that is over.
 */
package com.mad.levels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Liv9 extends Activity {
	Button button;
	MediaPlayer player;
	Timer timer;
	/**
	 * Not set in onCreate; as an int field it starts at 0, which keeps the button idle until the
	 * image is tapped.
	 */
	int started;
	int tick;
	Context context = this;
	int pick;
	Random random = new Random();
	Random spareRandom = new Random();
	int min = 1;
	int max = 10;
	int spare;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.play);
		button = findViewById(R.id.button1);
		
		tick = 0;
		player = MediaPlayer.create(this, R.raw.playb);
		player.setLooping(false);
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Ignores taps before the start and after the round has ended, when timer is null.
				if (started > 0 && timer != null) {
					// a press counts as a win only inside one of these tick windows
					if ((tick > 94 && tick < 100) || (tick > 108 && tick < 113)
							|| (tick > 129 && tick < 134)) {

						player.stop();
						timer.cancel();
						timer = null;
						// This level closes first, and Win opens in its place.
						Liv9.this.finish();
						Intent myIntent = new Intent(Liv9.this, Win.class);
						myIntent.putExtra("intVariableName", pick);

						startActivity(myIntent);
					} else {
						player.stop();
						timer.cancel();
						timer = null;
						Liv9.this.finish();
						startActivity(new Intent(context, Lose.class));

					}

				}
			}

		});

		final ImageView imgvw_animazione = findViewById(R.id.imageView1);
		imgvw_animazione.setBackgroundResource(R.anim.l9);

		final AnimationDrawable animazione = (AnimationDrawable) imgvw_animazione
				.getBackground(); 
		imgvw_animazione.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (!(started > 0)) {
					animazione.start();
					player.start();

					started += 1;
				
					// Picks 1..10 from nextInt(10) + 1; for example a draw of 4 gives pick 5 and
					// face e.
					pick = random.nextInt((max - min) + 1) + min;
					switch (pick) {
					case 1:
						button.setBackgroundResource(R.drawable.a);
						break;
					case 2:
						button.setBackgroundResource(R.drawable.b);
						break;
					case 3:
						button.setBackgroundResource(R.drawable.c);
						break;
					case 4:
						button.setBackgroundResource(R.drawable.d);
						break;
					case 5:
						button.setBackgroundResource(R.drawable.e);
						break;
					case 6:
						button.setBackgroundResource(R.drawable.f);
						break;
					case 7:
						button.setBackgroundResource(R.drawable.g);
						break;
					case 8:
						button.setBackgroundResource(R.drawable.h);
						break;
					case 9:
						button.setBackgroundResource(R.drawable.i);
						break;
					case 10:
						button.setBackgroundResource(R.drawable.j);
						break;
					}
					// ticks every 200 ms; too many ticks means the round is lost
					TimerTask task = new TimerTask() {
						@Override
						public void run() {
							// tick is tested before it grows, so the run that finds 144 comes
							// about 28.8 s after the start tap. The windows are ticks 95 to 99
							// (about 18.8 s to 19.8 s), 109 to 112 (21.6 s to 22.4 s) and 130 to
							// 133 (25.8 s to 26.6 s).
							if (tick > 143 && timer != null) {
								tick = 0;
								player.stop();
								timer.cancel();
								timer = null;
								Liv9.this.finish();
								startActivity(new Intent(context, Lose.class));

							}
							tick += 1;
						}
					};
					timer = new Timer();
					// Each tick runs on the UI thread, as button taps do, so a tap and the time-out never
					// run at once.
					timer.schedule(new TimerTask() {
						public void run() {
							runOnUiThread(task);
						}
					}, 0, 200);
				}
			}
		});
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// The back key stops here and never reaches super's handling.
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

	protected void onDestroy() {
		// A round left mid-way ends with the level, so no later tick opens Lose.
		if (timer != null)
			timer.cancel();
		timer = null;
		// Freed after the timer is cancelled.
		player.release();
		super.onDestroy();
	}
}
