/*
 * Shows a victory screen: it plays a win sound once, loads a banner ad and displays one of ten
 * messages picked by an integer extra from the launching screen. Pressing the continue button
 * draws a level number from 1 to 18 at random, then finishes this screen, stops the sound and
 * starts the matching level activity. The MediaPlayer field is shared by onCreate, the click
 * listener, the back-key handler and onDestroy; it is created in onCreate and released in
 * onDestroy, and the other handlers use it between those two calls.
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
import android.widget.TextView;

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

public class Win extends Activity {
	/**
	 * The ten message fields are filled from string resources in onCreate, and one of them is then
	 * shown according to the received message number.
	 */
	String firstMessage;
	String secondMessage;
	String thirdMessage;
	String fourthMessage;
	String fifthMessage;
	String sixthMessage;
	String seventhMessage;
	String eighthMessage;
	String ninthMessage;
	String tenthMessage;
	
    /** Definizione dell'oggetto di tipo Button */
	Button continueButton;
	TextView text;
	/**
	 * Kept as a field so the anonymous click listener can build Intents, since inside the listener
	 * "this" is the listener, not the activity.
	 */
	Context context = this;
	
	MediaPlayer player;

	 //Genero un numero casuale da 1 al numero di livelli esistenti
	int min = 1;
	/**
	 * Inclusive bounds for the random level draw; max must stay equal to the highest case in the
	 * click switch, or some draws start no level.
	 */
	int max = 18;
	Random random = new Random();
	
    /** Chiamato all'avvio dell'activity */
@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /** Inserimento n uovo layout nell'activity */
        
        setContentView(R.layout.winner);
        //MUSICA
        player = MediaPlayer.create(this, R.raw.win);
        // Plays the sound a single time instead of repeating it while the screen is open.
        player.setLooping(false); // Set looping
        player.start();
        

        // Look up the AdView as a resource and load a request. 
        AdView mAdView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        
        /** Creazione di un riferimento al Button nel layout */
        continueButton = findViewById(R.id.button1);
        text = findViewById(R.id.textView1);
        
        firstMessage = getString(R.string.a);
        secondMessage = getString(R.string.b);
        thirdMessage = getString(R.string.c);
        fourthMessage = getString(R.string.d);
        fifthMessage = getString(R.string.e);
        sixthMessage = getString(R.string.f);
        seventhMessage = getString(R.string.g);
        eighthMessage = getString(R.string.h);
        ninthMessage = getString(R.string.i);
        tenthMessage = getString(R.string.j);
        
        final int messageNumber;
        
        //Acquisizione variabile dal precedente activity
        Intent myIntent = getIntent();
        // If the extra is missing, the default 1 selects the first message.
        messageNumber = myIntent.getIntExtra("intVariableName", 1);
        
        
        
        // A number outside 1..10 matches no case, so the TextView keeps whatever text the layout
        // gives it.
        switch (messageNumber) {
		case 1:
			text.setText(firstMessage);
			break;
			
		case 2:
			text.setText(secondMessage);
			break;
			
		case 3:
			text.setText(thirdMessage);
			break;
			
		case 4:
			text.setText(fourthMessage);
			break;
			
		case 5:
			text.setText(fifthMessage);
			break;
			
		case 6:
			text.setText(sixthMessage);
			break;
			
		case 7:
			text.setText(seventhMessage);
			break;
			
		case 8:
			text.setText(eighthMessage);
			break;
		
		case 9:
			text.setText(ninthMessage);
			break;
			
		case 10:
			text.setText(tenthMessage);
			break;
		}
		

      /* Definizione di azioni */
        continueButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// nextInt((18 - 1) + 1) returns 0..17, and adding 1 gives 1..18; for example, a
				// draw of 0 gives 1 and opens Liv1, and a draw of 17 gives 18 and opens Liv18.
				int rand = random.nextInt((max - min) + 1) + min;
				switch (rand){
				
				case 1:
					// finish() only schedules this activity's closing, so the sound can still be
					// stopped and the next level started on the following lines; the stop keeps
					// the win sound from going on while the new level is showing.
					finish();
					player.stop();
					startActivity(new Intent(context,Liv1.class));
					break;
				case 2:
					finish();
					player.stop();
					startActivity(new Intent(context,Liv2.class));
					break;
				case 3:
					finish();
					player.stop();
					startActivity(new Intent(context,Liv3.class));
					break;
				case 4:
					finish();
					player.stop();
					startActivity(new Intent(context,Liv4.class));
					break;
				case 5:
					finish();
					player.stop();
					startActivity(new Intent(context,Liv5.class));
					break;
				case 6:
					finish();
					player.stop();
					startActivity(new Intent(context,Liv6.class));
					break;
				case 7:
					finish();
					player.stop();
					startActivity(new Intent(context,Liv7.class));
					break;
				case 8:
					finish();
					player.stop();
					startActivity(new Intent(context,Liv8.class));
					break;
				case 9:
					finish();
					player.stop();
					startActivity(new Intent(context,Liv9.class));
					break;
				case 10:
					finish();
					player.stop();
					startActivity(new Intent(context,Liv10.class));
					break;
				case 11:
					finish();
					player.stop();
					startActivity(new Intent(context,Liv11.class));
					break;
				case 12:
					finish();
					player.stop();
					startActivity(new Intent(context,Liv12.class));
					break;
				case 13:
					finish();
					player.stop();
					startActivity(new Intent(context,Liv13.class));
					break;
				case 14:
					finish();
					player.stop();
					startActivity(new Intent(context,Liv14.class));
					break;
				case 15:
					finish();
					player.stop();
					startActivity(new Intent(context,Liv15.class));
					break;
				case 16:
					finish();
					player.stop();
					startActivity(new Intent(context,Liv16.class));
					break;
				case 17:
					finish();
					player.stop();
					startActivity(new Intent(context,Liv17.class));
					break;
				case 18:
					finish();
					player.stop();
					startActivity(new Intent(context,Liv18.class));
					break;
				}
			}	
        });
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) 
{		
        // Only the back key stops the sound; super.onKeyDown still runs afterwards and handles the
        // key in the usual way.
        if (keyCode == KeyEvent.KEYCODE_BACK) 
        {
               player.stop();
        } 
        return super.onKeyDown(keyCode, event);
}

@Override
protected void onDestroy()
{
        // The sound is freed with the screen, however it was left.
        player.release();
        super.onDestroy();
}
}
