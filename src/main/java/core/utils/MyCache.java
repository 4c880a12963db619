/*
 * Typed get and put helpers over one preferences file, keyed by name, plus a reader for string
 * meta-data on the manifest's application element. Each call opens the file by name again. Writes
 * use apply, so the in-memory value changes at once while the disk write is queued.
 */
package core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Values kept by name in the app's preferences, and the manifest's application meta-data.
 */
public class MyCache {

    // The same file as the app's default preferences.
    private static SharedPreferences prefs(Context context) {
        // The name packageName + "_preferences" in private mode is the file used for the default
        // preferences, so values written there are seen here.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static boolean getBooleanValueByName(Context context, String name) {
        // A key that was never written reads as false.
        return getBooleanValueByName(context, name, false);
    }

    public static boolean getBooleanValueByName(Context context, String name, boolean defaultValue) {
        return prefs(context).getBoolean(name, defaultValue);
    }

    public static void putBooleanValueByName(Context context, String name, boolean value) {
        prefs(context).edit().putBoolean(name, value).apply();
    }

    public static int getIntValueByName(Context context, String name) {
        // A key that was never written reads as 0. Ad show counts therefore start from 0.
        return getIntValueByName(context, name, 0);
    }

    public static int getIntValueByName(Context context, String name, int defaultValue) {
        return prefs(context).getInt(name, defaultValue);
    }

    public static void putIntValueByName(Context context, String name, int value) {
        prefs(context).edit().putInt(name, value).apply();
    }

    public static long getLongValueByName(Context context, String name, long defaultValue) {
        return prefs(context).getLong(name, defaultValue);
    }

    public static void putLongValueByName(Context context, String name, long value) {
        prefs(context).edit().putLong(name, value).apply();
    }

    public static String getStringValueByName(Context context, String name, String defaultValue) {
        return prefs(context).getString(name, defaultValue);
    }

    // A string of the manifest's <application> meta-data, null when the package can't be read.
    public static String getStringMetadata(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A key missing from the meta-data Bundle yields null.
            return info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
