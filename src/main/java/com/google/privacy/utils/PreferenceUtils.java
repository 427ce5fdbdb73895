/*
 * Reads and writes one boolean flag at a time in a named SharedPreferences file that is private to
 * the app. Writes use apply(), so later reads see the new value at once and the disk write
 * finishes in the background.
 */
package com.google.privacy.utils;

import android.content.Context;

public class PreferenceUtils {

	public static boolean getBoolean(Context context, String key, boolean def_value, String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, def_value);
	}

	public static void setBoolean(Context context, String key, boolean value, String name) {
		context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
	}

}
