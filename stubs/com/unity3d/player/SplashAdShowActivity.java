// Stand-in for the Unity game's first activity, which PrivacyActivity hands on to. The game is not
// rebuilt: this only does its part that this module relies on, reporting resume and pause to UpushApi.
package com.unity3d.player;

import android.app.Activity;

import com.selvivan.utils.UpushApi;

public class SplashAdShowActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        UpushApi.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UpushApi.onPause();
    }
}
