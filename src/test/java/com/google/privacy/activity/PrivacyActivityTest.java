/*
 * Runs the app's launcher activity under Robolectric to check the consent flow from start to
 * finish. On a first run, the dialog shows both links, and agreeing leads to a permission request
 * and then the splash activity. When consent is already stored, the dialog is skipped and
 * permissions are asked only on the first launch. When consent is not needed, the helper returns
 * true at once. Started activities are read from the shadow's queue one at a time, and delayed
 * steps are reached by advancing the main looper's clock.
 */
package com.google.privacy.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.google.privacy.utils.PreferenceUtils;
import com.google.privacy.utils.PrivacyDialog;
import com.google.privacy.utils.PrivacyParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

	/**
	 * Started intents are compared against this name by string.
	 */
	private static final String SPLASH = "com.unity3d.player.SplashAdShowActivity";

	/** Launches the manifest's launcher activity, as the device does. */
	@SuppressWarnings("unchecked")
	private static ShadowActivity launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launcher comes from the manifest rather than being named here, so the test follows
		// whichever activity the manifest marks as launcher. If there is none, intent is null and
		// this line throws.
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup() runs create, start, postCreate, resume and visible, so the launcher's start-up
		// logic has finished before any assertion.
		return shadowOf(Robolectric.buildActivity(launcher, intent).setup().get());
	}

	@Test
	public void firstLaunch_showsConsent_thenAgreeLeadsToPermissionsAndGame() throws Exception {
		ShadowActivity activity = launch();
		// No activity may start before consent is given.
		assertNull(activity.getNextStartedActivity());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());

		TextView text = (TextView) shadowOf(dialog).getView();
		// The asserts expect index 0 to be the agreement link and index 1 the policy link, the
		// order in which the dialog attaches them.
		URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
		assertEquals(PrivacyParams.user_agreement_url, links[0].getURL());
		assertEquals(PrivacyParams.privacy_url, links[1].getURL());
		// Calling onClick directly starts an ACTION_VIEW intent from the TextView's activity, and
		// the shadow records it instead of opening a browser.
		links[1].onClick(text);
		Intent view = activity.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(PrivacyParams.privacy_url, view.getDataString());

		// Agreeing only stores the flag. The permission request shows up only after the looper has
		// been advanced.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The request must hold READ_PHONE_STATE at index 2, so reordering the requested
		// permissions breaks this check.
		assertEquals("android.permission.READ_PHONE_STATE", activity.getLastRequestedPermission().requestedPermissions[2]);
		// Robolectric records requestPermissions as a started activity, so that entry is drained
		// before the next check.
		activity.getNextStartedActivity(); // the permission prompt
		// The splash activity must not start together with the prompt. It appears only after a
		// further second of looper time.
		assertNull(activity.getNextStartedActivity());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(SPLASH, activity.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void storedConsent_skipsDialog_andAsksPermissionsOnce() throws Exception {
		// Seeding the flag before launch makes the helper return true, so no dialog is ever built.
		PreferenceUtils.setBoolean(RuntimeEnvironment.getApplication(), "isPrivacy", true, "utils_config");
		ShadowActivity first = launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// All three permissions are asked in a single request.
		assertEquals(3, first.getLastRequestedPermission().requestedPermissions.length);
		first.getNextStartedActivity(); // the permission prompt
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(SPLASH, first.getNextStartedActivity().getComponent().getClassName());
		// The splash activity starts exactly once.
		assertNull(first.getNextStartedActivity());

		// The second launch runs in the same process as the first, with the first launch's state
		// still there, and must request nothing.
		ShadowActivity second = launch();
		assertNull(second.getLastRequestedPermission());
	}

	@Test
	public void consentNotNeeded_showsNoDialog() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// need_privacy is a static field. Setting it to "0" makes the helper skip both the stored
		// flag and the dialog.
		PrivacyParams.need_privacy = "0";
		assertTrue(PrivacyDialog.show_dialog_if_not_agree(activity));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
