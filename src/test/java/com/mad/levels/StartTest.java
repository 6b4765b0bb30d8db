/*
 * Checks the home screen reached through the launch intent: its two buttons, the banner's place,
 * and what each button opens.
 */
package com.mad.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsHomeWithTwoButtonsAndBanner() throws Exception {
		Activity home = Launch.launcher();
		assertEquals(Start.class, home.getClass());
		assertEquals(home.getString(R.string.play), ((Button) home.findViewById(R.id.button1)).getText());
		assertEquals(View.VISIBLE, home.findViewById(R.id.button2).getVisibility());
		View banner = home.findViewById(R.id.adView);
		assertTrue(banner instanceof AdView);
		// The stub banner sets no size of its own, so its height comes from the layout, and it
		// must stay under a quarter of the content height.
		assertTrue(banner.getHeight() < home.findViewById(android.R.id.content).getHeight() / 4);
	}

	@Test
	public void playOpensEveryLevelAtRandomAndHomeStays() throws Exception {
		Activity home = Launch.launcher();
		assertEquals(Taps.LEVELS, Taps.opened(home, home.findViewById(R.id.button1)));
		// Home stays open after play, unlike Win and Lose, whose buttons finish them.
		assertFalse(home.isFinishing());
	}

	@Test
	public void secondButtonOpensRegWhichShowsTheRules() throws Exception {
		Activity home = Launch.launcher();
		home.findViewById(R.id.button2).performClick();
		assertEquals(Reg.class, Taps.next(home));
		// Robolectric only records the started intent and launches nothing, so Reg is built
		// directly.
		Activity reg = Robolectric.buildActivity(Reg.class).setup().get();
		// The content frame's first child is the reg layout's root, so that root must be the
		// TextView holding the rules.
		TextView rules = (TextView) ((ViewGroup) reg.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(reg.getString(R.string.rules_text), rules.getText().toString());
		Taps.back(reg);
		assertTrue(reg.isFinishing());
	}
}
