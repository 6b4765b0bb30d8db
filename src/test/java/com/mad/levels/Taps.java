/*
 * Helpers shared by the screen tests. LEVELS lists the eighteen level activities, and opened
 * gathers the classes that repeated taps start. next pops the latest recorded intent, so each call
 * sees only what was started since the last one. back sends a full back key press.
 */
package com.mad.levels;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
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

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** What the tests do to a screen as a user would: taps, back, and the screens that opened. */
class Taps {
	static final Set<Class<?>> LEVELS = new HashSet<>(Arrays.asList(Liv1.class, Liv2.class, Liv3.class,
			Liv4.class, Liv5.class, Liv6.class, Liv7.class, Liv8.class, Liv9.class, Liv10.class,
			Liv11.class, Liv12.class, Liv13.class, Liv14.class, Liv15.class, Liv16.class, Liv17.class,
			Liv18.class));

	/** The screens that taps on a button open; enough taps that each of 18 shows up. */
	static Set<Class<?>> opened(Activity activity, View button) throws ClassNotFoundException {
		Set<Class<?>> opened = new HashSet<>();
		// If each of the 18 levels is picked uniformly, one is missed in 400 taps with chance
		// (17/18)^400, about 1e-10, so the set almost surely comes out full.
		for (int i = 0; i < 400; i++) {
			button.performClick();
			// A tap that starts nothing adds null, which makes the set differ from LEVELS.
			opened.add(next(activity));
		}
		return opened;
	}

	/** The screen that the activity opened last, or null. */
	static Class<?> next(Activity activity) throws ClassNotFoundException {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : Class.forName(intent.getComponent().getClassName());
	}

	static void back(Activity activity) {
		// Activity handles back on key-up after a tracked key-down, so both events are needed for
		// onBackPressed to run.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
