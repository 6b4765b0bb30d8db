/*
 * Plays one timing round for a level: a tap on the picture starts its frame animation, a sound
 * clip and a counter that ticks every 200 ms, and a later tap on the button wins only while the
 * count is inside a short window, otherwise loses. Ticks and taps change the same fields on the UI
 * thread, and whichever ends the round first stops the sound and timer, then opens Win or Lose.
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

public class Liv12 extends Activity {

	Context context = this;
	Button playButton;
	Random randomPicker = new Random();

	Random altRandom = new Random();

	int pickedValue;

	/**
	 * Zero until the picture is first tapped; while zero the button does nothing, and once set the
	 * picture does nothing, so at most one timer exists.
	 */
	int startCount;
	int spareCounter;

	Timer timer;
	int tickCount;

	MediaPlayer player;

	int min = 1, max = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.play);

		playButton = this.findViewById(R.id.button1);

		startCount = 0;
		tickCount = 0;
		player = MediaPlayer.create(this, R.raw.playc);
		player.setLooping(false);
		
		// banner implementation --->
		
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		// banner implementation <---
		
		playButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (startCount > 0 && timer != null)
					// win only when pressed inside the target tick window
					if (tickCount > 81 && tickCount < 85) {
						player.stop();
						timer.cancel();
						// Clearing timer makes any tick already posted to the UI thread skip the
						// time-out branch, so the round cannot end twice.
						timer = null;
						finish();

						Intent myIntent = new Intent(Liv12.this, Win.class);

						myIntent.putExtra("intVariableName", pickedValue);
						startActivity(myIntent);
					} else {
						player.stop();
						timer.cancel();
						timer = null;
						finish();
						startActivity(new Intent(context, Lose.class));
					}
			}
		});

		ImageView imgvw_animazione = this
				.findViewById(R.id.imageView1);
		imgvw_animazione.setBackgroundResource(R.anim.l12);
		final AnimationDrawable animazione = (AnimationDrawable) imgvw_animazione
				.getBackground();

		imgvw_animazione.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (startCount < 1) {
					animazione.start();
					player.start();
					startCount++;

					// nextInt(10) yields 0 to 9 and the + 1 shifts it to 1 to 10; every value has
					// a case below.
					pickedValue = randomPicker.nextInt((max - min) + 1) + min;

					switch (pickedValue) {
					case 1:
						playButton.setBackgroundResource(R.drawable.a);
						break;
					case 2:
						playButton.setBackgroundResource(R.drawable.b);
						break;
					case 3:
						playButton.setBackgroundResource(R.drawable.c);
						break;
					case 4:
						playButton.setBackgroundResource(R.drawable.d);
						break;
					case 5:
						playButton.setBackgroundResource(R.drawable.e);
						break;
					case 6:
						playButton.setBackgroundResource(R.drawable.f);
						break;
					case 7:
						playButton.setBackgroundResource(R.drawable.g);
						break;
					case 8:
						playButton.setBackgroundResource(R.drawable.h);
						break;
					case 9:
						playButton.setBackgroundResource(R.drawable.i);
						break;
					case 10:
						playButton.setBackgroundResource(R.drawable.j);
						break;

					}

					TimerTask task = new TimerTask() {
						@Override
						public void run() {

							// The test comes before the increment, so the time-out fires on the
							// run that sees 111, at 111 × 200 = 22 200 ms; the null test drops
							// ticks queued after a tap ended the round.
							if (tickCount > 110 && timer != null) {
								tickCount = 0;
								player.stop();
								timer.cancel();
								timer = null;
								finish();
								startActivity(new Intent(context, Lose.class));
							}
							tickCount++;
						}
					};

					timer = new Timer();
					// Each tick runs on the UI thread, as button taps do, so a tap and the time-out never
					// run at once.
					timer.schedule(new TimerTask() {
						// Runs on the Timer's thread and only posts task to the UI thread; delay 0
						// makes the first tick immediate.
						public void run() {
							runOnUiThread(task);
						}
					}, 0, 200);
				}

			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back never reaches the default Activity handling; all other keys do.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return false;

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// A round left mid-way ends with the level, so no later tick opens Lose.
		if (timer != null)
			timer.cancel();
		timer = null;
		player.release();
		super.onDestroy();
	}
}
