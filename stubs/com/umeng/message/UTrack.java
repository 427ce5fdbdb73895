// Stand-in for the Umeng push SDK's UTrack: a tracked click is logged, not sent.
package com.umeng.message;

import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {
    private static final UTrack instance = new UTrack();

    public static UTrack getInstance() {
        return instance;
    }

    public void trackMsgClick(UMessage msg) {
        Log.i("UTrack", "click on message: " + msg.title);
    }
}
