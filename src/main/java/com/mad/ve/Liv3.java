/*
 * Plays one round of a timing game with a single window. Tapping the picture once starts its
 * animation and the sound, shows one of ten random button backgrounds and starts a timer whose 200
 * ms ticks run on the UI thread and count up elapsedTicks. A button tap during that round is
 * judged by the count: in the window it opens Win carrying the picked number, otherwise Lose. If
 * nobody taps, the tick opens Lose on its own once the count passes its limit. All three endings
 * stop the sound, cancel the timer, set it to null and finish the activity before starting the
 * next one.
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

public class Liv3 extends Activity{
			Button numberButton;
			/**
			 * elapsedTicks is the number of ticks since the start; the first tick fires with no
			 * delay, so value v shows up about (v-1)*0.2 s after the tap on the picture.
			 */
			int startCount, level, elapsedTicks;
		    /**
		     * Null before the round starts and after any ending, which makes later button taps and
		     * still-queued ticks do nothing.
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
	    					// Only values 100–103 win, about 19.8–20.6 s after the start, a window
	    					// of 0.8 s; at 20.7 s the count is already 104.
	    					if(((elapsedTicks > 99)) && (elapsedTicks < 104)) {
	    						player.stop();
		    					timer.cancel();
		    				    timer = null; 
		    					// With this activity finished, the back stack does not hold the
		    					// old round under Win.
		    					finish();
		    			        Intent myIntent = new Intent(Liv3.this, Win.class);
		    			        myIntent.putExtra("intVariableName", pickedValue);
		    	    		    startActivity(myIntent);
	    					}
	    					else{
	    						// One tap decides the round, so a tap outside the window loses
	    						// straight away.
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
				// getBackground is cast to AnimationDrawable on the next line, so this resource
				// has to be an animation list.
				imgvw_animazione.setBackgroundResource(R.anim.l3);
				animazione = (AnimationDrawable)imgvw_animazione.getBackground();
				
				imgvw_animazione.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						if(startCount < 1){//mi fa partire l'ani
							animazione.start();
							player.start();
							startCount = startCount + 1;
					    	// max - min + 1 is 10, giving 1–10; no value reaches the default case.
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
					        			// The count passes 115 at about 23.0 s and the next tick,
					        			// near 23.2 s, opens Lose. A tick already handed to
					        			// runOnUiThread may run after a tap has ended the round;
					        			// the null test stops it from opening Lose a second time.
					        			if(elapsedTicks > 115 && timer != null){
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
					        
					        // Ticks use fixed delay, so a slow UI thread stretches every later
					        // window rather than skipping ticks.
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
	    		                // The back key stops here with false instead of going to the base
	    		                // class; every other key keeps the default handling.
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
		// Only this method releases the player; the endings just stop it.
		player.release();
		super.onDestroy();
	}
	    }
