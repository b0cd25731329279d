/*
 * Stand-in for the Marmalade engine's LoaderActivity (the engine host, not bundled here): a plain
 * Activity that publishes itself in m_Activity, as the engine does for its Java extensions.
 */
package com.ideaworks3d.marmalade;

import android.app.Activity;
import android.os.Bundle;

public class LoaderActivity extends Activity {

	public static LoaderActivity m_Activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_Activity = this;
	}
}
