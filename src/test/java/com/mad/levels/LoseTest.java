/*
 * Checks the lose screen: it starts its sound once when built, and both its button and back stop
 * the sound and finish it, with the button also opening a level. The test reads the player field
 * directly, so that field must stay visible to this package.
 */
package com.mad.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class LoseTest {
	private Lose lose;

	@Before
	public void open() {
		Launch.hostMedia();
		lose = Robolectric.buildActivity(Lose.class).setup().get();
	}

	@Test
	public void buttonStopsTheSoundClosesLoseAndOpensEveryLevelAtRandom() throws Exception {
		assertEquals(State.STARTED, shadowOf(lose.player).getState());
		assertFalse(lose.player.isLooping());
		// The button finishes Lose on the first tap, yet the 400 taps still each open a level, and
		// all eighteen must appear.
		assertEquals(Taps.LEVELS, Taps.opened(lose, lose.findViewById(R.id.button1)));
		assertTrue(lose.isFinishing());
		assertEquals(State.STOPPED, shadowOf(lose.player).getState());
	}

	@Test
	public void backStopsTheSoundAndClosesLose() {
		Taps.back(lose);
		assertEquals(State.STOPPED, shadowOf(lose.player).getState());
		assertTrue(lose.isFinishing());
	}
}
