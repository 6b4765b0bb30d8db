/*
 * Starts the app under Robolectric the way a phone would and prints the first screen's view tree.
 * launcher asks the package manager for the launch intent, so it follows whichever activity the
 * manifest marks rather than a named class. The other tests reuse launcher and hostMedia.
 * hostMedia must run before any activity that creates a MediaPlayer is built. print walks the tree
 * depth first, one line per view.
 */
package com.mad.levels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app here, where Robolectric is its host: the activity that the manifest names as
 * launcher opens, and the screen it shows is printed. Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	/** The host's media setup: without media info, MediaPlayer.create returns null under Robolectric. */
	static void hostMedia() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	/** Resolves the launcher activity through the package manager and starts it. */
	static Activity launcher() throws ClassNotFoundException {
		hostMedia();
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The intent names the activity only as a string, so the class is loaded by name;
		// asSubclass throws ClassCastException if it is not an Activity.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup runs create, start, post-create, resume and visible, so views have been measured
		// and their sizes in print are real.
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}

	@Test
	public void start() throws ClassNotFoundException {
		Activity activity = launcher();
		System.out.println(activity.getClass().getName());
		// Printing starts at the content frame, so only the app's own views appear, not the window
		// decor.
		print(activity.findViewById(android.R.id.content), "  ");
	}

	private static void print(View view, String indent) {
		// Views without an id return View.NO_ID (-1), so only a positive id is looked up and
		// named; others print just their class.
		String id = view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text + " "
				+ view.getWidth() + "x" + view.getHeight());
		// Each nesting level adds two spaces: the content frame prints at two, its child at four,
		// that child's child at six.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
