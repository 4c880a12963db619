// Stand-in for Firebase Remote Config. There is no remote server here: fetches succeed with no remote
// values, so the active values are the defaults read from the XML resource given to setDefaultsAsync.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    // Like Firebase, it takes no Context: the running application is asked for through ActivityThread.
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            try {
                Context application = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                instance = new FirebaseRemoteConfig(application);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no running application", e);
            }
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    // Reads <defaultsMap><entry><key>..</key><value>..</value></entry>...</defaultsMap>.
    public Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "key".equals(parser.getName())) {
                    key = parser.nextText();
                } else if (event == XmlPullParser.START_TAG && "value".equals(parser.getName())) {
                    value = parser.nextText();
                } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                    if (key != null) defaults.put(key, value == null ? "" : value);
                    key = null;
                    value = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(null);
    }

    // No server: the fetch succeeds and brings nothing new.
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(true);
    }

    // Nothing fetched to activate.
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    // No server, so no real-time update is ever sent.
    public void addOnConfigUpdateListener(ConfigUpdateListener listener) {
    }

    // 0 when the key is absent or not a number.
    public long getLong(String key) {
        String value = defaults.get(key);
        if (value == null) return 0;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // "" when the key is absent.
    public String getString(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }
}
