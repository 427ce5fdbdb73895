/*
 * Makes the game wait for one-time consent. The dialog shows only when PrivacyParams.need_privacy
 * is "1" and the isPrivacy flag in utils_config is unset. The message carries two tappable links,
 * to the user agreement and to the privacy policy. The tests read the key and file name
 * "isPrivacy" and "utils_config" as well, so those strings must match everywhere.
 */
package com.google.privacy.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

public class PrivacyDialog {

	/**
	 * Returns true, showing nothing, when no consent is needed or it is already stored; otherwise
	 * shows the consent dialog, whose only button stores isPrivacy, and returns false.
	 */
	public static boolean show_dialog_if_not_agree(final Activity activity) {
		// Any value other than exactly "1", null included, means no consent is needed, so the
		// stored flag is never read.
		if (!"1".equals(PrivacyParams.need_privacy)
				|| PreferenceUtils.getBoolean(activity, "isPrivacy", false, "utils_config")) {
			return true;
		}
		SpannableStringBuilder text = new SpannableStringBuilder("欢迎进入游戏！请阅读并同意");
		append_link(text, "《用户协议》", PrivacyParams.user_agreement_url);
		text.append("和");
		append_link(text, "《隐私政策》", PrivacyParams.privacy_url);
		text.append("，点击“同意”即开始游戏。");

		TextView view = new TextView(activity);
		view.setText(text);
		// Without LinkMovementMethod the links would still be drawn, but taps would not reach the
		// spans.
		view.setMovementMethod(LinkMovementMethod.getInstance());
		// This relies on ViewUtils.init having run. Before that, density is 1, so the padding is
		// 20 px.
		int padding = ViewUtils.dp2px(20);
		view.setPadding(padding, padding, padding, padding);

		new AlertDialog.Builder(activity)
				.setTitle("用户协议与隐私政策")
				.setView(view)
				.setCancelable(false)
				// The positive button closes the dialog by itself.
				.setPositiveButton("同意", (dialog, which) ->
						PreferenceUtils.setBoolean(activity, "isPrivacy", true, "utils_config"))
				.show();
		return false;
	}

	private static void append_link(SpannableStringBuilder text, String label, String url) {
		// start is read before the append so that the span covers exactly the label. The first
		// link, for example, spans 13 to 19: a 13-character intro followed by a 6-character label.
		int start = text.length();
		text.append(label);
		// URLSpan opens its address with ACTION_VIEW when tapped.
		text.setSpan(new URLSpan(url), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

}
