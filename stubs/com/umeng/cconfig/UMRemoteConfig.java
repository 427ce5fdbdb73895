// Stand-in for the Umeng remote-config SDK. Umeng's config server is the class-path file
// umeng_remote_config.properties (in stubs/), holding what Umeng's console would deliver.
package com.umeng.cconfig;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.cconfig.listener.OnConfigStatusChangedListener;

import java.io.InputStream;
import java.util.Properties;

public class UMRemoteConfig {
    private static final UMRemoteConfig instance = new UMRemoteConfig();

    private RemoteConfigSettings settings = new RemoteConfigSettings.Builder().build();
    private OnConfigStatusChangedListener listener;
    private Properties fetched;
    private Properties active = new Properties();

    public static UMRemoteConfig getInstance() {
        return instance;
    }

    /** Fetches the server's values; the reply arrives later on the main looper, as a network reply does. */
    public void init(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Properties values = new Properties();
            try (InputStream in = UMRemoteConfig.class.getResourceAsStream("/umeng_remote_config.properties")) {
                values.load(in);
            } catch (Exception e) {
                Log.e("UMRemoteConfig", "fetch failed", e);
                return;
            }
            fetched = values;
            if (settings.autoUpdateModeEnabled) {
                active = values;
            }
            if (listener != null) {
                listener.onFetchComplete();
            }
        });
    }

    public void setConfigSettings(RemoteConfigSettings settings) {
        this.settings = settings;
    }

    public void setOnNewConfigfecthed(OnConfigStatusChangedListener listener) {
        this.listener = listener;
    }

    public void activeFetchConfig() {
        if (fetched == null) {
            return;
        }
        active = fetched;
        if (listener != null) {
            listener.onActiveComplete();
        }
    }

    public String getConfigValue(String key) {
        return active.getProperty(key);
    }
}
