package core.ads.objects;

import android.app.Activity;

/**
 * The screen a banner is requested for: its ad view is built on this activity.
 */
public class TeamAdZone {
    private final Activity activity;

    public TeamAdZone(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
