/*
 * Runs a timing round with two windows. The first tap on the picture starts its animation and the
 * sound, sets one of ten random button backgrounds and starts a 200 ms timer whose ticks run on
 * the UI thread and count elapsedTicks up. A button tap opens Win with the picked number if the
 * count is in a window, otherwise Lose. The tick opens Lose itself once the count passes its
 * limit. Each ending stops the sound, cancels and clears the timer and finishes the activity
 * first.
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

public class Liv6 extends Activity{
	Button numberButton;
	/**
	 * elapsedTicks is how many ticks have run since the start; the first tick has no delay, so
	 * value v comes about (v-1)*0.2 s in.
	 */
	int startCount, level, elapsedTicks;
    /**
     * Holds a timer only during a round; each ending sets it to null, which the button listener
     * and the tick rely on.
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

				// win only if tapped inside one of the timing windows
				if (startCount > 0 && timer != null){
					// && groups before ||, so the windows are 95–98 and 119–122, or about
					// 18.8–19.6 s and 23.6–24.4 s, each 0.8 s wide; a tap at 21 s, with the count
					// at 106, loses.
					if(((elapsedTicks > 94)) && (elapsedTicks < 99) || ((elapsedTicks > 118)) && (elapsedTicks < 123)) {
    					player.stop();
    					timer.cancel();
    				    timer = null; 
    					// With this activity finished, returning from Win does not land in the old
    					// round.
    					finish();
    			        Intent myIntent = new Intent(Liv6.this, Win.class);
    			        myIntent.putExtra("intVariableName", pickedValue);
    	    		    startActivity(myIntent);
				}
				else{
					// Any tap outside both windows loses at once.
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
		// The next line casts this background to AnimationDrawable, so the resource must be an
		// animation list.
		imgvw_animazione.setBackgroundResource(R.anim.l6);
		animazione = (AnimationDrawable)imgvw_animazione.getBackground();
		
		imgvw_animazione.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if(startCount < 1){//mi fa partire l'ani
					animazione.start();
					player.start();
					startCount = startCount + 1;
			    	// The value falls in 1–10, so every case below can occur and the default
			    	// cannot.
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
			        			// The count passes 144 at about 28.8 s and the tick near 29.0 s
			        			// opens Lose. A tick already posted by runOnUiThread when a tap
			        			// ended the round sees the timer null and does not open Lose.
			        			if(elapsedTicks > 144 && timer != null){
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
			        
			        // Fixed-delay ticks mean a slow UI thread shifts both windows later.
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
	                // False is returned for the back key without calling the base class; all other
	                // keys keep its default handling.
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
		// Only this method releases the player; every ending just stops it.
		player.release();
		super.onDestroy();
	}
}
