package com.selvivan.utils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;

import com.umeng.message.entity.UMessage;
import com.unity3d.player.SplashAdShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpushApiTest {

	/**
	 * Returns the latest message logged under tag. If nothing was logged, get(-1) throws and the
	 * test fails.
	 */
	private static String lastLog(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		return logs.get(logs.size() - 1).msg;
	}

	private static UMessage message() {
		UMessage msg = new UMessage();
		msg.title = "活动开启";
		msg.text = "限时活动";
		return msg;
	}

	@Test
	public void appCreate_startsUmengWithAssetKeys_andLoadsServerConfig() {
		UpushApi.onAppCreate(RuntimeEnvironment.getApplication());
		// The config file is read in a posted task, so without this idle no values would be active
		// yet.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));

		String init = lastLog("UMConfigure");
		assertTrue(init, init.contains("placeholder_app_key") && init.contains("placeholder_channel"));
		// The one-argument form must yield numbers equal to the ints given. The two-argument form
		// must yield strings, and the default 7 comes back as "7" when the key is missing.
		assertEquals(3, UpushApi.get_config_value("web_config_version"));
		assertEquals(1, UpushApi.get_config_value("need_verify_real_name"));
		assertEquals("world", UpushApi.get_config_value("test2", 0));
		assertEquals("7", UpushApi.get_config_value("absent", 7));
	}

	@Test
	public void customMessage_clickIsTracked() {
		// messageHandler is a static field of UpushApi. The idle lets any posted tracking run
		// before the log is read.
		UpushApi.messageHandler.dealWithCustomMessage(RuntimeEnvironment.getApplication(), message());
		shadowOf(getMainLooper()).idle();
		assertTrue(lastLog("UTrack").contains("活动开启"));
	}

	@Test
	public void notification_carriesMessageTitle() {
		Notification notification = UpushApi.messageHandler.getNotification(RuntimeEnvironment.getApplication(), message());
		assertEquals("活动开启", notification.extras.getString(Notification.EXTRA_TITLE));
	}

	@Test
	public void gameResumeThenPause_recordsSession() {
		// This test skips onAppCreate, so mContext is assigned directly.
		UpushApi.mContext = RuntimeEnvironment.getApplication();
		ActivityController<SplashAdShowActivity> game = Robolectric.buildActivity(SplashAdShowActivity.class).create().start().resume();
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
		game.pause();
		String session = lastLog("MobclickAgent");
		assertTrue(session, session.contains("session of 5000 ms"));
	}
}
