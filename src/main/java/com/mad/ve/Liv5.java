/*
 * Runs a timing round with one late window. Tapping the picture starts the animation, the sound
 * and a 200 ms timer whose ticks go through the UI thread and raise elapsedTicks, and it gives the
 * button one of ten random backgrounds. A button tap is judged by the count, in the window opening
 * Win with the picked number and otherwise opening Lose. The tick ends the round as a loss when
 * the limit passes. Every ending stops the sound, cancels and clears the timer and finishes this
 * activity before the next one starts.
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

public class Liv5 extends Activity{
	Button numberButton;
	/**
	 * elapsedTicks counts ticks from the tap on the picture; the first tick runs at once, so value
	 * v is seen about (v-1)*0.2 s later.
	 */
	int startCount, level, elapsedTicks;
    /**
     * Non-null only during a round; each ending clears it, and the listener and the tick both
     * check it.
     */
    Timer timer;
	Context context = this;
	Random random = new Random();
	Random m = new Random();
	int min = 1, max = 10;
	int pickedValue;
	MediaPlayer player;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play);		
		final AnimationDrawable animazione;
		numberButton = findViewById(R.id.button1);
		startCount = 0;
	    elapsedTicks = 0;
	    player = MediaPlayer.create(this, R.raw.playa);
		player.setLooping(false);
		final AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	    		
		numberButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// win only if tapped inside the timing window
				if (startCount > 0 && timer != null){
					// Values 153–155 win, about 30.4–31.0 s after the start, a 0.6 s window; 152
					// at 30.3 s is still too early.
					if(((elapsedTicks > 152)) && (elapsedTicks < 156)) {
    					player.stop();
    					timer.cancel();
    				    timer = null; 
    					// Finishing here keeps the old round off the back stack behind Win.
    					finish();
    			        Intent myIntent = new Intent(Liv5.this, Win.class);
    			        myIntent.putExtra("intVariableName", pickedValue);
    	    		    startActivity(myIntent);
					}
					else{
						// A tap outside the window loses immediately; a round allows no second
						// tap.
						player.stop();
					    timer.cancel();
					    timer = null;
    					finish();
						startActivity(new Intent(context, Lose.class));	
					}
				}
			}
		}); 
		
		ImageView imgvw_animazione = findViewById(R.id.imageView1);
		// This background is cast to AnimationDrawable just below, so it must be an animation
		// list.
		imgvw_animazione.setBackgroundResource(R.anim.l5);
		animazione = (AnimationDrawable)imgvw_animazione.getBackground();
		
		imgvw_animazione.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if(startCount < 1){//mi fa partire l'ani
					animazione.start();
					player.start();
					startCount = startCount + 1;
			    	// nextInt(10) plus 1 gives 1–10, so the default branch is never used.
			    	pickedValue = random.nextInt(max - min + 1) + min;
			        switch(pickedValue){
			        case 1: numberButton.setBackgroundResource(R.drawable.a);
			        break;
			        case 2: numberButton.setBackgroundResource(R.drawable.b);
			        break;
			        case 3: numberButton.setBackgroundResource(R.drawable.c);
			        break;
			        case 4: numberButton.setBackgroundResource(R.drawable.d);
			        break;
			        case 5: numberButton.setBackgroundResource(R.drawable.e);
			        break;
			        case 6: numberButton.setBackgroundResource(R.drawable.f);
			        break;
			        case 7: numberButton.setBackgroundResource(R.drawable.g);
			        break;
			        case 8: numberButton.setBackgroundResource(R.drawable.h);
			        break;
			        case 9: numberButton.setBackgroundResource(R.drawable.i);
			        break;
			        case 10: numberButton.setBackgroundResource(R.drawable.j);
			        break;
			        default: break;
			        }
			      	
			        TimerTask task = new TimerTask(){
			        	@Override
			        	public void run(){
			        			// The count passes 165 at about 33.0 s and the tick near 33.2 s
			        			// opens Lose, about 2.2 s after the window closes. A tick queued
			        			// with runOnUiThread before a tap ended the round finds the timer
			        			// null and skips this.
			        			if(elapsedTicks > 165 && timer != null){
			        				elapsedTicks = 0;
			        				player.stop();
			        				timer.cancel();
			        			    timer = null;
			    					finish();
			    					startActivity(new Intent(context, Lose.class));
			        			}
			    				elapsedTicks = elapsedTicks + 1;
			        		}
			        	
			        };
			        
			        // Timer ticks are fixed-delay, so any lag on the UI thread pushes the window
			        // later.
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
	
	 
	 @Override
	            public boolean onKeyDown(int keyCode, KeyEvent event) {
	                // Back presses are answered with false here and not passed to the base
	                // Activity; other keys are.
	                if (keyCode == KeyEvent.KEYCODE_BACK) {
	                    return false;
	                }

	                return super.onKeyDown(keyCode, event);
	            }	

	@Override
	protected void onDestroy() {
		// A round left mid-way ends with the level, so no later tick opens Lose.
		if (timer != null)
			timer.cancel();
		timer = null;
		// The endings only stop the player; releasing it happens only here.
		player.release();
		super.onDestroy();
	}
}
