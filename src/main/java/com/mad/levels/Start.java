/*
 * Acts as the home screen. It loads the ad banner, and its two buttons either open a level chosen
 * at random from eighteen or open the Reg screen. Liv1 and Liv7 to Liv13 come from this package,
 * and the rest come through the com.mad.ve imports. Start never finishes itself on these paths, so
 * it stays beneath whichever screen it opens.
 */
package com.mad.levels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

public class Start extends Activity {
	Context context = this;
	Button playButton;
	Button rulesButton;
	Random random = new Random();
	int min = 1;
	/**
	 * With min, bounds the draw to 1..18 to match the cases below.
	 */
	int max = 18;

	
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		playButton = findViewById(R.id.button1);

		rulesButton = findViewById(R.id.button2);

		playButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// start a random level
				int pick = random.nextInt((max - min) + 1) + min;
				switch (pick) {
				 case 1: 
					 // Start stays open here, unlike Lose, which finishes before opening a level.
					 startActivity(new Intent (context,Liv1.class));
					 
					 break;
				 case 2:
					 startActivity(new Intent (context,Liv2.class));
					 break;
				 case 3: 
					 startActivity(new Intent (context,Liv3.class));
					 break;
				 case 4:
					 startActivity(new Intent (context,Liv4.class));
					 break;
				 case 5: 
					 startActivity(new Intent (context,Liv5.class));
					 break;
				 case 6:
					 startActivity(new Intent (context,Liv6.class));
					 break;
				 case 7: 
					 startActivity(new Intent (context,Liv7.class));
					 break;
				 case 8:
					 startActivity(new Intent (context,Liv8.class));
					 break;
				 case 9:
					 startActivity(new Intent (context,Liv9.class));
					 break;
				 case 10:
					 startActivity(new Intent (context,Liv10.class));
					 break;
				 case 11:
					 startActivity(new Intent (context,Liv11.class));
					 break;
				 case 12: 
					 startActivity(new Intent (context,Liv12.class));
					 break;
				 case 13:
					 startActivity(new Intent (context,Liv13.class));
					 break;
				 case 14:
					 startActivity(new Intent (context,Liv14.class));
					 break;
				 case 15:
					 startActivity(new Intent (context,Liv15.class));
					 break;
				 case 16:
					 startActivity(new Intent (context,Liv16.class));
					 break;
				 case 17:
					 startActivity(new Intent (context,Liv17.class));
					 break;
				 case 18:
					 startActivity(new Intent (context,Liv18.class));
					 break;
				default: 
					Start.this.finish();
					break;
				 }

			}
		});
		rulesButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Opens Reg on top of this screen.
				startActivity(new Intent (context,Reg.class));

			}

		});

	}

}
