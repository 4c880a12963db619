package core.activities;

import android.content.Intent;

/**
 * The ad step of AdInterstitialNextActivity, then back to the existing screen of the Intent
 * (the screens above it are closed).
 */
public abstract class AdInterstitialBackActivity extends AdInterstitialNextActivity {

    @Override
    void open(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        super.open(intent);
    }
}
