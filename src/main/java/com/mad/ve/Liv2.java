/*
 * Runs one round of a timing game: tapping the picture starts its frame animation, a sound and a
 * 200 ms timer, and gives the button one of ten backgrounds at random. Each tick is posted to the
 * UI thread and raises elapsedTicks, so the count stands for time since the start. A button tap
 * inside a window opens Win with the picked number, any other tap opens Lose, and running past the
 * limit also opens Lose. Every ending stops the sound, cancels and clears the timer and finishes
 * this activity, and later taps and queued ticks check that cleared field.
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

public class Liv2 extends Activity{
			Button numberButton;
			/**
			 * startCount is 0 until the picture is first tapped and 1 after that; elapsedTicks
			 * counts ticks from that tap, and because the first tick runs at once, a value v is
			 * reached about (v-1)*0.2 s in.
			 */
			int startCount, level, elapsedTicks;
		    /**
		     * Non-null only while a round runs; each ending sets it back to null, and both the
		     * button listener and the tick test that.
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
	    					// Values 65–67 or 103–105 win, which is about 12.8–13.4 s or 20.4–21.0
	    					// s after the start, each 0.6 s wide; a tap at 13.5 s sees 68 and
	    					// loses.
	    					if(((elapsedTicks > 64) && (elapsedTicks < 68))|| ((elapsedTicks > 102) && (elapsedTicks < 106))) {
	    						player.stop();
		    					timer.cancel();
		    				    timer = null;
		    					// Finishing first keeps this level out of the back stack, so
		    					// leaving Win does not come back to a half-played round.
		    					finish();
		    			        Intent myIntent = new Intent(Liv2.this, Win.class);
		    			        myIntent.putExtra("intVariableName", pickedValue);
		    	    		    startActivity(myIntent);
	    					}
	    					else{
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
				imgvw_animazione.setBackgroundResource(R.anim.l2);
				animazione = (AnimationDrawable)imgvw_animazione.getBackground();
				
				imgvw_animazione.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v){
						if(startCount < 1){//mi fa partire l'ani
							animazione.start();//solo quando tocco il tele
							player.start();
							startCount = startCount + 1;
					    	// nextInt(10) yields 0–9, so pickedValue runs 1–10 and the default
					    	// case below is never reached.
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
					        			// elapsedTicks reaches 131 at about 26.0 s, so the tick at
					        			// about 26.2 s opens Lose. The timer test matters because
					        			// a tick posted through runOnUiThread can still be queued
					        			// after a tap has ended the round; with the field cleared,
					        			// that tick only bumps the count.
					        			if(elapsedTicks > 130 && timer != null){
					        				player.stop();
					        				elapsedTicks = 0;
					        				timer.cancel();
					        			    timer = null;
					    					finish();
					    					startActivity(new Intent(context, Lose.class));
					        			}
					    				elapsedTicks = elapsedTicks + 1;
					        		}
					        	
					        };
					        
					        // Timer.schedule with a period is fixed-delay, so a late tick pushes
					        // the later ones back and the times above are approximate.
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
	    		                // Back presses return false without reaching the base Activity, so
	    		                // its default back handling is not started from here; other keys
	    		                // go on to the base class.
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
		// Releasing the player is left to this method; the round endings only stop it.
		player.release();
		super.onDestroy();
	}
	    }
