/*
 * Holds privacy settings in static fields with built-in defaults, and overrides them from the
 * assets file privacy.properties when onCreate runs.
 */
package com.google.privacy.utils;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

public class PrivacyParams {

	public static String need_privacy = "1";

	public static String privacy_url = "https://docs.example/doc/privacy";

	public static String user_agreement_url = "https://docs.example/doc/user-agreement";

	private static Context mContext = null;

	private static final String TAG = "PrivacyParams_xyz";

	public static void onCreate(Context context) {
		mContext = context;
		init();
	}

	private static void init() {
		Properties properties = new Properties();
		try {
			// Any failure, such as a missing asset, is logged and keeps the defaults; each
			// getProperty returns the current value when its key is absent.
			properties.load(mContext.getAssets().open("privacy.properties"));
			need_privacy = properties.getProperty("need_privacy", need_privacy);
			privacy_url = properties.getProperty("privacy_url", privacy_url);
			user_agreement_url = properties.getProperty("user_agreement_url", user_agreement_url);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "init error : " + e.toString());
		}
	}

}
