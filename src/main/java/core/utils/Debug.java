package core.utils;

import android.util.Log;

/**
 * Debug log of the app.
 */
public class Debug {
    private static final String TAG = "Debug";

    // Logs the arguments on one line, separated by spaces.
    public static void elog(Object... objects) {
        StringBuilder builder = new StringBuilder();
        for (Object object : objects) {
            if (builder.length() > 0) builder.append(' ');
            builder.append(object);
        }
        Log.e(TAG, builder.toString());
    }
}
