package core.analytics;

import android.content.Context;

/**
 * Holds the context analytics are reported from.
 */
public class AnalyticManager {
    private final Context context;

    public AnalyticManager(Context context) {
        this.context = context;
    }
}
