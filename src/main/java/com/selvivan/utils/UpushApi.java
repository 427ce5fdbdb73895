/*
 * Wires the Umeng push, analytics and remote-config SDKs into app startup and exposes integer
 * feature flags read from remote config. onAppCreate must run first: it stores the context, seeds
 * the flag map with zeros, registers for push and reads the app key and channel from assets. It
 * then schedules get_web_config 500 ms later, which initialises the SDK once and refreshes each
 * seeded flag from remote values. That refresh repeats every 1500 ms while "web_config_version"
 * stays 0, and also after each remote activation, until a shared request budget runs out.
 */
package com.selvivan.utils;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.cconfig.RemoteConfigSettings;
import com.umeng.cconfig.UMRemoteConfig;
import com.umeng.cconfig.listener.OnConfigStatusChangedListener;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

public class UpushApi {
    private final static int GET_CONFIG = 0;
    private final static String TAG = "UpushApi_xyz";

    /**
     * Set by onAppCreate; every other method dereferences it, so none may run before that call.
     */
    public static Context mContext;
    /**
     * Holds only the keys seeded in init_remote_confit; get_web_config refreshes exactly these
     * keys and adds none.
     */
    private static HashMap<String, Integer> config_map = new HashMap<>();

    /**
     * Bound to the looper of whichever thread initialises this class, so get_web_config runs on
     * that thread.
     */
    public static Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_CONFIG) {
                get_web_config();
            }
        }
    };

    /**
     * Placeholder values that init_umeng_config overwrites before the delayed SDK initialisation
     * reads them.
     */
    private static String APP_KEY = "YOUR_UMENG_APP_KEY";
    private static String CHANNEL_ID = "";

    /**
     * getNotification only logs the builder id and keeps the SDK's default notification.
     */
    public static UmengMessageHandler messageHandler = new UmengMessageHandler() {

        @Override
        public Notification getNotification(Context context, UMessage msg) {
            if (msg.builder_id == 1) {
                Log.d(TAG, "getNotification msg.builder_id : " + msg.builder_id);
            }

            Log.d(TAG, "getNotification msg.builder_id : " + msg.builder_id);
            return super.getNotification(context, msg);
        }

        @Override
        public void dealWithCustomMessage(Context context, UMessage msg) {
            super.dealWithCustomMessage(context, msg);
            // Posting to the main looper moves click tracking off the thread that delivered the
            // custom message.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    //自定义消息的点击统计
                    UTrack.getInstance().trackMsgClick(msg);
                }
            });
        }
    };

    public static void onAppCreate(Context context) {
        mContext = context;
        init_remote_confit();

        // 获取消息推送代理
        PushAgent mPushAgent = PushAgent.getInstance(mContext.getApplicationContext());
        mPushAgent.register(new UPushRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Log.d(TAG, "pushAgent.register ===>  success : " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.d(TAG, "pushAgent.register ===>  onFailure : " + s + "  =====> " + s1);
            }
        });
        mPushAgent.setMessageHandler(messageHandler);


        // 从 assets 读取 APP_KEY 与 CHANNEL_ID
        init_umeng_config();
        post_get_web_config(500);
    }

    public static void onResume() {
        MobclickAgent.onResume(mContext); // SDK在统计Activity时，要将onResume 的代码加在该方法
    }

    public static void onPause() {
        MobclickAgent.onPause(mContext);
    }

    /**
     * Any failure, such as a missing asset or a missing key whose trim throws, is caught and
     * printed. APP_KEY and CHANNEL_ID then keep their earlier values.
     */
    public static void init_umeng_config() {
        try {
            InputStream inp = mContext.getAssets().open("umeng.properties");
            Properties properties = new Properties();
            properties.load(inp);

            APP_KEY = properties.getProperty("APP_KEY").trim();
            CHANNEL_ID = properties.getProperty("CHANNEL_ID").trim();

            if (inp != null) {
                inp.close();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    /**
     * Unknown keys yield 0, the same as a seeded flag that was never updated.
     */
    public static int get_config_value(String key) {
        if (config_map.containsKey(key)) {
            return config_map.get(key);
        }
        return 0;
    }

    // 从服务器获取 参数
    public static String get_config_value(String key, Object def_value) {
        String ret_value = UMRemoteConfig.getInstance().getConfigValue(key);
        Log.d(TAG, key + "  ===>  " + ret_value);

        // With no remote value the default is stringified, so a default of Integer 0 returns "0".
        if (ret_value == null) {
            return def_value + "";
        }
        return ret_value;
    }

    public static void post_get_web_config(long delay) {
        // Removing the pending message first keeps at most one refresh queued, with only the
        // newest delay applying.
        mHandler.removeMessages(GET_CONFIG);
        mHandler.sendEmptyMessageDelayed(GET_CONFIG, delay);
    }

    private static boolean first_init_umeng = true;
    private static int request_web_config_count = 0;

    private static void get_web_config() {
        // 限制请求次数
        if (request_web_config_count > 10) {
            return;
        }

        request_web_config_count++;

        // SDK initialisation, manual page mode, push start and the first activation happen only on
        // the first call. They use the keys read from assets during onAppCreate.
        if (first_init_umeng) {
            Log.d(TAG, "first_init_umeng : " + first_init_umeng);
            first_init_umeng = false;

            Log.d(TAG, "CHANNEL_ID : " + CHANNEL_ID);
            UMConfigure.init(mContext.getApplicationContext(), APP_KEY, CHANNEL_ID, UMConfigure.DEVICE_TYPE_PHONE, null);

            //应用使用采用手工结合自动统计，需要调用setPageCollectionMode 接口设置为MANUAL 模式。
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);

            // 通知统计
            PushAgent.getInstance(mContext.getApplicationContext()).onAppStart();

            UMRemoteConfig.getInstance().activeFetchConfig();
        }

        // put only replaces values of existing keys, so the key set is not structurally changed
        // during iteration. A remote value of "1" becomes the Integer 1.
        for (String key: config_map.keySet()) {
            String web_value = get_config_value(key, config_map.get(key));
            config_map.put(key, Integer.parseInt(web_value));
        }

        Integer web_conf_version = config_map.get("web_config_version");
        // While the remote version is still 0, polling continues every 1500 ms until the budget
        // runs out.
        if (web_conf_version == 0) {
            post_get_web_config(1500);
        }

        Log.d(TAG, "web_config_version : " + web_conf_version);
    }

    /**
     * Auto update is disabled, so fetched values apply only after activeFetchConfig. Each
     * activation then triggers another get_web_config pass.
     */
    public static void init_remote_confit() {
        config_map.put("web_config_version", 0);
        config_map.put("need_verify_real_name", 0);

        UMRemoteConfig.getInstance().init(mContext.getApplicationContext());
        UMRemoteConfig.getInstance().setConfigSettings(new RemoteConfigSettings.Builder()
                .setAutoUpdateModeEnabled(false)
                .build());

        UMRemoteConfig.getInstance().setOnNewConfigfecthed(new OnConfigStatusChangedListener() {
            // 参数下发完成时调用
            @Override
            public void onFetchComplete() {
                Log.i(TAG, "onFetchComplete");
                // 激活配置数据
                UMRemoteConfig.getInstance().activeFetchConfig();
            }

            // 当配置激活完成后，该回调才执行
            @Override
            public void onActiveComplete() {
                Log.i(TAG, "new config actived");
                String test = UMRemoteConfig.getInstance().getConfigValue("test");
                Log.d(TAG, "test : " + test);

                String test2 = UMRemoteConfig.getInstance().getConfigValue("test2");
                Log.d(TAG, "test2 : " + test2);

                get_web_config();
            }
        });
    }
}
