/*
 * Runs one timed-tap round. A tap on the animated image starts the animation and the sound, picks
 * a value from 1 to 10 and shows its picture on the button, then starts a 200 ms Timer that counts
 * ticks in elapsedTicks. A button tap while the count is inside this level's window opens Win with
 * the picked value. Any other tap, or a count past the time-out, opens Lose. Each end path stops
 * the sound, cancels the timer and sets it to null, and the other paths check that null, so a
 * round ends only once.
 */
package com.mad.ve;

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
import com.mad.levels.Lose;
import com.mad.levels.R;
import com.mad.levels.Win;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Liv16 extends Activity {
	
	/**
	 * clickCount is 0 until the round starts and 1 after that. elapsedTicks is the number of timer
	 * ticks run since the start tap.
	 */
	int clickCount, i, elapsedTicks; 
	Context context = this;
	MediaPlayer player;
	Timer timer;
	Button  targetButton;
	Random random = new Random();
	Random rand = new Random();
	/**
	 * nextInt(max - min + 1) + min is nextInt(10) + 1, so the picked value is 1 to 10.
	 */
	int min = 1;
	int max = 10;
	int randomTarget;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.play);
		
	    targetButton = findViewById(R.id.button1);
		
	    clickCount = 0;
		elapsedTicks = 0;
		
		player = MediaPlayer.create(Liv16.this, R.raw.playc);
	    player.setLooping(false);
		
		AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
       
        mAdView.loadAd(adRequest);
		
        targetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// A tap before the start finds clickCount at 0 and does nothing. A tap after an
				// end path finds timer null and is ignored.
				if(clickCount > 0 && timer != null)
				{
					// The first tick runs at once and sets the count to 1, and tick k runs at
					// about (k - 1) × 200 ms. So a count of 144 to 148 covers about 28.6 s to 29.6
					// s after the start tap, and only taps in that span win.
					if(elapsedTicks > 143 && elapsedTicks < 149)
					{
						player.stop();
						timer.cancel();
						timer = null;
						finish();
						// The extra is the value from 1 to 10 that was picked when the round started.
						Intent myIntent = new Intent(Liv16.this, Win.class);
						myIntent.putExtra("intVariableName", randomTarget);
						startActivity(myIntent);
					}
					else
					{
						player.stop();
						timer.cancel();
						timer = null;
						finish();
						startActivity(new Intent(context, Lose.class));
					}
				}
			}
		});
		       
        //Animazione
		final ImageView imgvw_animazione = findViewById(R.id.imageView1);
        
        //Imposto un'immagine
		imgvw_animazione.setBackgroundResource(R.anim.l1);
        
      //Recupero l'animazione
        final AnimationDrawable animazione = (AnimationDrawable) imgvw_animazione.getBackground();
                
        //Quando si preme sull'immagine parte l'animazione
        imgvw_animazione.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Only the first image tap starts a round; later taps can't pick again or start a
				// second timer.
				if(clickCount < 1)
				{
					animazione.start();
					
					player.start();
					
					clickCount ++;
					
					randomTarget = random.nextInt(max - min + 1) + min;
				
					// Each value from 1 to 10 has its own picture, so default only runs for values
					// outside that range.
					switch(randomTarget)
					{
						case 1:
							targetButton.setBackgroundResource(R.drawable.a);
						break;
						
						case 2:
							targetButton.setBackgroundResource(R.drawable.b);
						break;
						
						case 3:
							targetButton.setBackgroundResource(R.drawable.c);
						break;
						
						case 4:
							targetButton.setBackgroundResource(R.drawable.d);
						break;
						
						case 5:
							targetButton.setBackgroundResource(R.drawable.e);
						break;
						
						case 6:
							targetButton.setBackgroundResource(R.drawable.f);
						break;
						
						case 7:
							targetButton.setBackgroundResource(R.drawable.g);
						break;
						
						case 8:
							targetButton.setBackgroundResource(R.drawable.h);
						break;
						
						case 9:
							targetButton.setBackgroundResource(R.drawable.i);
						break;
						
						case 10:
							targetButton.setBackgroundResource(R.drawable.j);
						break;
						
						default:
						break;
						
					}
					
					//TIMER
					TimerTask task = new TimerTask() {
						
						@Override
						public void run() 
						{
							// The test comes before the increment, so it first passes when the
							// count reads 170, on the tick about 33.8 s after the start. A tick
							// already queued when an end path ran finds timer null and does not
							// open Lose again.
							if(elapsedTicks > 169 && timer != null)
					        {
								elapsedTicks = 0;
						    	player.stop();
						    	timer.cancel();
					            timer = null;
					            finish();
					            startActivity(new Intent(context, Lose.class));
					        }
							elapsedTicks ++;
						}
					};
					
					timer = new Timer();
					// There is no initial delay, and each tick runs on the UI thread, as button taps do,
					// so a tap and the time-out never run at once.
					timer.schedule(new TimerTask() {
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
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Disabilita il tasto back
			return false;
		}
		// Every key except Back gets the default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// A round left mid-way ends with the level, so no later tick opens Lose.
		if (timer != null)
			timer.cancel();
		timer = null;
		// The player is created once in onCreate and freed here, after any stop made by an end
		// path.
		player.release();
		super.onDestroy();
	}
}
