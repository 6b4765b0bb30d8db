/*
 * Sets the reg layout as its content and adds no behaviour of its own.
 */
package com.mad.levels;

import android.app.Activity;
import android.os.Bundle;

/**
 * Rules screen (regole), opened by the home screen's second button. Back closes it.
 */
public class Reg extends Activity {

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.reg);
	}
}
