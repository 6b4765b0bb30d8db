/*
 * Runs a timing round with three windows for one button tap. A first tap on the picture starts its
 * animation and the sound, shows one of ten random backgrounds on the button and starts a 200 ms
 * timer whose ticks, run on the UI thread, count elapsedTicks up from 0. The button listener
 * compares the count with the windows and opens Win with the picked number or Lose. Past the limit
 * the tick opens Lose by itself. Each ending stops the sound, cancels and nulls the timer and
 * finishes the activity.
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

public class Liv4 extends Activity{
	Button numberButton;
	/**
	 * elapsedTicks holds the ticks since the start; since the first tick runs with no delay, value
	 * v arrives about (v-1)*0.2 s in.
	 */
	int startCount, level, elapsedTicks;
    /**
     * Set only while a round runs; clearing it on every ending is what the listener and the tick
     * check.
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
					// && binds tighter than ||, so this reads as three ranges: 80–83, 104–107 and
					// 123–126, or about 15.8–16.6 s, 20.6–21.4 s and 24.4–25.2 s, each 0.8 s wide.
					// A tap at 18 s, with the count at 91, loses.
					if(((elapsedTicks > 79)) && (elapsedTicks < 84) || ((elapsedTicks > 103)) && (elapsedTicks < 108) || ((elapsedTicks > 122)) && (elapsedTicks < 127)) {
    					player.stop();
    					timer.cancel();
    				    timer = null; 
    					// Finishing before the next activity starts drops this level from the back
    					// stack.
    					finish();
    			        Intent myIntent = new Intent(Liv4.this, Win.class);
    			        myIntent.putExtra("intVariableName", pickedValue);
    	    		    startActivity(myIntent);
					}
					else{
						// Any tap outside the windows ends the round with a loss on the spot.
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
		// The cast on the next line needs this resource to be an animation list.
		imgvw_animazione.setBackgroundResource(R.anim.l4);
		animazione = (AnimationDrawable)imgvw_animazione.getBackground();
		
		imgvw_animazione.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if(startCount < 1){//mi fa partire l'ani
					animazione.start();
					player.start();
					startCount = startCount + 1;
			    	// The result lies in 1–10, so each of the cases below can occur and the
			    	// default never does.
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
			        			// The count passes 139 at about 27.8 s, so the tick near 28.0 s
			        			// loses the round, about 2.8 s after the last window closes. A
			        			// tick queued by runOnUiThread before a tap ended the round finds
			        			// the timer null here and opens nothing.
			        			if(elapsedTicks > 139 && timer != null){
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
			        
			        // Each round gets its own Timer. Fixed-delay scheduling lets late ticks shift
			        // the later ones, so these times are nominal.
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
	                // Back presses return false rather than reaching the base Activity; all other
	                // keys pass through to it.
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
		// The player is released here, after the endings have merely stopped it.
		player.release();
		super.onDestroy();
	}
}
