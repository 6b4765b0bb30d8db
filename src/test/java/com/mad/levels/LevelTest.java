/*
 * Drives every level through one round under Robolectric, with one parameter row per level. The
 * tests reach into private fields by reflection: the Random is swapped to fix the pick, the tick
 * counter is written to jump time, the timer is read and cancelled, and the player's shadow state
 * is checked. Each test gets a fresh activity from open. endRound cancels any live timer so its
 * thread does not run into the next test. A level whose timer, player or tick field is renamed
 * fails here with a reflection error.
 */
package com.mad.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import com.mad.ve.Liv14;
import com.mad.ve.Liv15;
import com.mad.ve.Liv16;
import com.mad.ve.Liv17;
import com.mad.ve.Liv18;
import com.mad.ve.Liv2;
import com.mad.ve.Liv3;
import com.mad.ve.Liv4;
import com.mad.ve.Liv5;
import com.mad.ve.Liv6;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.Random;
import java.util.Timer;

/** A round of each level, as its picture and button are tapped. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LevelTest {
	/**
	 * Index n - 1 holds the drawable for value n, and shownValue depends on that order.
	 */
	private static final int[] IMAGES = { R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d,
			R.drawable.e, R.drawable.f, R.drawable.g, R.drawable.h, R.drawable.i, R.drawable.j };

	/** Each level, its tick field, the first tick of its first win window, and its last tick. */
	@Parameters(name = "{0}")
	public static Collection<Object[]> levels() {
		// Levels name their counter differently, so each row gives the field name that setTick
		// writes. windowTick is set before a button tap to land in the first win window. lastTick
		// is set so that the timer ends the round soon after.
		return Arrays.asList(new Object[][] {
				{ Liv1.class, "tickCount", 144, 171 },
				{ Liv2.class, "elapsedTicks", 65, 131 },
				{ Liv3.class, "elapsedTicks", 100, 116 },
				{ Liv4.class, "elapsedTicks", 80, 140 },
				{ Liv5.class, "elapsedTicks", 153, 166 },
				{ Liv6.class, "elapsedTicks", 95, 145 },
				{ Liv7.class, "tick", 124, 151 },
				{ Liv8.class, "tick", 119, 191 },
				{ Liv9.class, "tick", 95, 144 },
				{ Liv10.class, "tickCount", 145, 161 },
				{ Liv11.class, "tickCount", 70, 86 },
				{ Liv12.class, "tickCount", 82, 111 },
				{ Liv13.class, "tickCount", 50, 96 },
				{ Liv14.class, "elapsedTicks", 60, 101 },
				{ Liv15.class, "elapsedTicks", 45, 116 },
				{ Liv16.class, "elapsedTicks", 144, 170 },
				{ Liv17.class, "elapsedTicks", 120, 151 },
				{ Liv18.class, "elapsedTicks", 130, 164 } });
	}

	private final Class<? extends Activity> level;
	private final String tickField;
	private final int windowTick;
	private final int lastTick;
	/**
	 * Kept so roundLeftMidwayEndsWithTheLevel can pause, stop and destroy the same activity the
	 * other fields point into.
	 */
	private ActivityController<? extends Activity> controller;
	private Activity activity;
	private View picture;
	private View button;

	public LevelTest(Class<? extends Activity> level, String tickField, int windowTick, int lastTick) {
		this.level = level;
		this.tickField = tickField;
		this.windowTick = windowTick;
		this.lastTick = lastTick;
	}

	@Before
	public void open() {
		// Registered before setup so any MediaPlayer the level creates is not null under
		// Robolectric.
		Launch.hostMedia();
		controller = Robolectric.buildActivity(level).setup();
		activity = controller.get();
		picture = activity.findViewById(R.id.imageView1);
		button = activity.findViewById(R.id.button1);
	}

	@After
	public void endRound() throws ReflectiveOperationException {
		// A round that never started, or one already won, leaves timer null, so only a live timer
		// is cancelled.
		Timer timer = (Timer) field("timer");
		if (timer != null)
			timer.cancel();
	}

	/** Makes the level's random pick the value n. */
	private void pick(int n) throws ReflectiveOperationException {
		// Every Random field declared by the level is replaced, and nextInt returns n - 1 whatever
		// its bound. The tests expect the level to show nextInt + 1, so for example n = 3 gives 2
		// and value 3. The test calls this after open and before the picture tap.
		for (Field field : level.getDeclaredFields())
			if (field.getType() == Random.class) {
				field.setAccessible(true);
				field.set(activity, new Random() {
					public int nextInt(int bound) {
						return n - 1;
					}
				});
			}
	}

	/**
	 * getDeclaredField sees only fields declared by the level class itself, not by a superclass. A
	 * missing name surfaces as NoSuchFieldException and fails the test.
	 */
	private Field declared(String name) throws ReflectiveOperationException {
		Field field = level.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	private Object field(String name) throws ReflectiveOperationException {
		return declared(name).get(activity);
	}

	private void setTick(int tick) throws ReflectiveOperationException {
		declared(tickField).setInt(activity, tick);
	}

	/**
	 * Reads the shadow state of the level's player field, so STARTED, STOPPED or END reflect what
	 * the level did to it.
	 */
	private State music() throws ReflectiveOperationException {
		return shadowOf((MediaPlayer) field("player")).getState();
	}

	/** The value 1 to 10 whose image is on the button. */
	private int shownValue() {
		// Drawables loaded from one resource share a ConstantState, so identity tells which of the
		// ten images the button shows. 0 means none of them, as before the round starts.
		Drawable shown = button.getBackground();
		for (int n = 1; n <= 10; n++)
			if (activity.getDrawable(IMAGES[n - 1]).getConstantState() == shown.getConstantState())
				return n;
		return 0;
	}

	@Test
	public void firstPictureTapStartsTheRoundAndNothingElseDoes() throws Exception {
		// Before the picture is tapped, the button opens nothing, leaves the level open and shows
		// no value image.
		button.performClick();
		assertNull(Taps.next(activity));
		assertFalse(activity.isFinishing());
		assertEquals(0, shownValue());

		picture.performClick();
		assertTrue(((AnimationDrawable) picture.getBackground()).isRunning());
		assertEquals(State.STARTED, music());
		assertTrue(shownValue() > 0);
		Object timer = field("timer");
		assertNotNull(timer);

		// A second picture tap keeps the same timer and opens nothing, so the round cannot be
		// restarted midway.
		picture.performClick();
		assertSame(timer, field("timer"));
		assertNull(Taps.next(activity));
	}

	@Test
	public void tapInsideTheWindowOpensWinWithThePickedValueWhoseImageIsShown() throws Exception {
		// The first pass uses the activity from @Before; later passes rebuild it with open because
		// the previous pass finished the level.
		for (int n = 1; n <= 10; n++) {
			if (n > 1)
				open();
			pick(n);
			picture.performClick();
			assertEquals(n, shownValue());
			// Writing the counter puts the tap inside the win window without waiting for the
			// timer.
			setTick(windowTick);
			button.performClick();
			Intent win = shadowOf(activity).getNextStartedActivity();
			assertEquals(Win.class.getName(), win.getComponent().getClassName());
			// 0 is the default for a missing extra, so it fails the check for every n from 1 to
			// 10.
			assertEquals(n, win.getIntExtra("intVariableName", 0));
			assertTrue(activity.isFinishing());
			assertEquals(State.STOPPED, music());
			assertNull(field("timer"));
		}
	}

	@Test
	public void tapOutsideTheWindowOpensLose() throws Exception {
		picture.performClick();
		// The counter is still near zero right after the picture tap, below every row's windowTick
		// (the smallest is 45), so this tap lands outside the window.
		button.performClick();
		assertEquals(Lose.class, Taps.next(activity));
		assertTrue(activity.isFinishing());
		assertEquals(State.STOPPED, music());
	}

	@Test
	public void roundThatRunsOutOpensLose() throws Exception {
		picture.performClick();
		setTick(lastTick);
		Class<?> next = null;
		// Sleeping lets the timer thread run, and idling runs whatever it posted to the main
		// looper. This repeats for at most 100 × 20 ms = 2 s until a screen opens.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			next = Taps.next(activity);
		}
		assertEquals(Lose.class, next);
		assertTrue(activity.isFinishing());
		// A tap after the time-out, while the level is still closing, ends nothing a second time.
		button.performClick();
		assertNull(Taps.next(activity));
	}

	@Test
	public void roundLeftMidwayEndsWithTheLevel() throws Exception {
		picture.performClick();
		MediaPlayer player = (MediaPlayer) field("player");
		// The level is torn down mid-round. After the same last-tick setting and a 600 ms wait
		// nothing opens, and the player is in END, the state a released MediaPlayer enters.
		controller.pause().stop().destroy();
		setTick(lastTick);
		Thread.sleep(600);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(Taps.next(activity));
		assertEquals(State.END, shadowOf(player).getState());
	}

	@Test
	public void backDoesNothing() throws Exception {
		picture.performClick();
		// During a round back is swallowed: the level stays, nothing opens and the music keeps
		// playing.
		Taps.back(activity);
		assertFalse(activity.isFinishing());
		assertNull(Taps.next(activity));
		assertEquals(State.STARTED, music());
	}
}
