// Stand-in for the AppLovin SDK's privacy settings: takes the flags and keeps none (there is no AppLovin service here).
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    public static void setHasUserConsent(boolean value, Context context) {
    }

    public static void setIsAgeRestrictedUser(boolean value, Context context) {
    }

    public static void setDoNotSell(boolean value, Context context) {
    }
}
