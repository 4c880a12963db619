// Stand-in for the OneSignal push SDK: there is no push service here, each call is written to the log.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {
    private static final String TAG = "OneSignal";

    public static void initWithContext(Context context) {
        Log.i(TAG, "initWithContext " + context.getPackageName());
    }

    public static void setAppId(String appId) {
        Log.i(TAG, "setAppId " + appId);
    }

    public static void promptForPushNotifications() {
        Log.i(TAG, "promptForPushNotifications");
    }
}
