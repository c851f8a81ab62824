package com.zalririx.sdk.internal;

import android.content.SharedPreferences;

/**
 * Provides the {@link SharedPreferences}.
 */
public interface PreferencesProvider2 {

	/**
	 * Single-method interface, so a lambda can supply the preferences.
	 */
	SharedPreferences preferences();

}
