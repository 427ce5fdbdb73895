/*
 * Gates app launch on a privacy agreement. onCreate loads parameters, then either starts the
 * launch path at once or polls a stored agreement flag every second through mHandler. Once agreed,
 * it requests storage and phone-state permissions, and after a one-second delay starts another
 * activity in the same package and finishes itself.
 */
package com.google.privacy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.privacy.utils.PreferenceUtils;
import com.google.privacy.utils.PrivacyDialog;
import com.google.privacy.utils.PrivacyParams;
import com.google.privacy.utils.ViewUtils;
import com.zenbevio.hz.SdkHelper;
import com.selvivan.utils.UpushApi;

public class PrivacyActivity extends Activity {

	private static boolean has_request_permission = false;
	private static final int CHECK_PRIVACY_AGREE = 0;
	private static final int GO_TO_NEXT_ACTIVITY = 1;

	private Handler mHandler;

	public PrivacyActivity() {
		super();
		this.mHandler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				super.handleMessage(message);
				switch (message.what) {
					case CHECK_PRIVACY_AGREE: {
						// Checks the "isPrivacy" flag in the "utils_config" preferences; while it
						// is false, check_privacy_agree re-queues this message, so the check
						// repeats every second.
						if (PreferenceUtils.getBoolean(PrivacyActivity.this, "isPrivacy", false, "utils_config")) {
							post_goto_next_activity(1000L);
							check_permission();
							return;
						}
						check_privacy_agree();
						return;
					}
					case GO_TO_NEXT_ACTIVITY: {
						goto_next_activity();
						break;
					}
				}
			}
		};
	}

	@Override
	protected void onCreate(Bundle bundle) {
		// SdkHelper.init runs before super.onCreate; its shown body is empty.
		SdkHelper.init(this);
		super.onCreate(bundle);
		init();
	}

	private void init() {
		PrivacyParams.onCreate(this);
		ViewUtils.init(this);
		// A true result starts the delayed launch and permission check immediately; false leaves
		// it to the handler poll.
		if (PrivacyDialog.show_dialog_if_not_agree(this)) {
			post_goto_next_activity(1000L);
			check_permission();
			return;
		}
		check_privacy_agree();
	}



	private void check_permission() {
		UpushApi.onAppCreate(getApplicationContext());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// The preference is written right after the request, before any answer, so the system
			// prompt appears at most once across launches.
			if (!PreferenceUtils.getBoolean(this, "has_request_permission", false, "utils_config")) {
				requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
						"android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"}, 1001);
				PreferenceUtils.setBoolean(this, "has_request_permission", true, "utils_config");
				return;
			}
			has_request_permission = true;
			return;
		}
		has_request_permission = true;
	}

	private void check_privacy_agree() {
		// Dropping any pending copy first keeps at most one poll queued.
		mHandler.removeMessages(CHECK_PRIVACY_AGREE);
		mHandler.sendEmptyMessageDelayed(CHECK_PRIVACY_AGREE, 1000L);
	}

	private void post_goto_next_activity(long delayMillis) {
		mHandler.removeMessages(GO_TO_NEXT_ACTIVITY);
		mHandler.sendEmptyMessageDelayed(GO_TO_NEXT_ACTIVITY, delayMillis);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 1001) {
			has_request_permission = true;
		}
	}

	private void goto_next_activity() {

		Log.i("test1111", "goto_next_activity: ");
		UpushApi.onAppCreate(getApplicationContext());
		Intent intent = new Intent();
		// The target is named only by class string, so renaming that activity breaks the launch
		// with no compile error.
		intent.setClassName(this.getPackageName(), "com.unity3d.player.SplashAdShowActivity");
		intent.setAction("android.intent.action.MAIN");
		intent.addCategory("android.intent.category.LAUNCHER");
		this.startActivity(intent);
		this.finish();
	}
}
