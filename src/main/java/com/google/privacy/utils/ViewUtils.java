/*
 * Converts dp to rounded whole pixels using the screen density that init saves. Before init runs,
 * density is 1, so dp equals px.
 */
package com.google.privacy.utils;

import android.app.Activity;

public class ViewUtils {

	private static float density = 1f;

	public static void init(Activity activity) {
		density = activity.getResources().getDisplayMetrics().density;
	}

	public static int dp2px(float dp) {
		return (int) (dp * density + 0.5f);
	}

}
