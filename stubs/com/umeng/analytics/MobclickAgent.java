// Stand-in for the Umeng analytics SDK's MobclickAgent: sessions are measured and logged, not sent.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

public class MobclickAgent {
    /**
     * Only MANUAL exists in this stub, whereas the Umeng SDK's PageMode also has automatic
     * collection modes.
     */
    public enum PageMode { MANUAL }

    private static PageMode pageMode;
    private static long resumedAt;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onResume(Context context) {
        resumedAt = SystemClock.elapsedRealtime();
    }

    public static void onPause(Context context) {
        Log.i("MobclickAgent", "session of " + (SystemClock.elapsedRealtime() - resumedAt) + " ms, page mode " + pageMode);
    }
}
