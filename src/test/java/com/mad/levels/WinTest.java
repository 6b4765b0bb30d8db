/*
 * Checks the win screen built with a value from 1 to 10 in the intVariableName extra. It shows the
 * message for that value and plays its sound once. Its button or back stop the sound and finish
 * it, and the button also opens a random level.
 */
package com.mad.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class WinTest {
	/**
	 * Index n - 1 holds the message expected for value n.
	 */
	private static final int[] MESSAGES = { R.string.a, R.string.b, R.string.c, R.string.d, R.string.e,
			R.string.f, R.string.g, R.string.h, R.string.i, R.string.j };

	/**
	 * Runs before every test because Win creates its player during setup, which would otherwise
	 * give null.
	 */
	@Before
	public void hostMedia() {
		Launch.hostMedia();
	}

	private static Win win(int value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Win.class);
		// The extra key is the same one the levels put when they open Win.
		return Robolectric.buildActivity(Win.class, intent.putExtra("intVariableName", value)).setup().get();
	}

	@Test
	public void playsItsSoundOnceAndShowsTheMessageOfItsValue() {
		for (int n = 1; n <= 10; n++) {
			Win win = win(n);
			assertEquals(win.getString(MESSAGES[n - 1]), ((TextView) win.findViewById(R.id.textView1)).getText());
			assertEquals(State.STARTED, shadowOf(win.player).getState());
			assertFalse(win.player.isLooping());
		}
	}

	@Test
	public void buttonClosesWinAndOpensEveryLevelAtRandom() throws Exception {
		Win win = win(1);
		assertEquals(Taps.LEVELS, Taps.opened(win, win.findViewById(R.id.button1)));
		assertTrue(win.isFinishing());
		// The button leaves the player STOPPED, not released, while finishing Win.
		assertEquals(State.STOPPED, shadowOf(win.player).getState());
	}

	@Test
	public void backStopsTheSoundAndClosesWin() {
		Win win = win(1);
		Taps.back(win);
		assertEquals(State.STOPPED, shadowOf(win.player).getState());
		assertTrue(win.isFinishing());
	}
}
