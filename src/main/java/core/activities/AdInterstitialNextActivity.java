package core.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import core.app.AdApp;
import core.config.Config;
import core.utils.Debug;
import my.core.R;

/**
 * Shows the message over the background colour and image while the slot's full-screen ad step
 * runs (after Config.TIME_DELAY_SHOW_FULL ms); when the step ends (dismissed, failed or not allowed)
 * opens the Component's Intent and finishes.
 */
public abstract class AdInterstitialNextActivity extends AppCompatActivity {
    private Component component;

    public static class Component {
        final String key;
        final Intent intent;
        final int colorRes;
        final String message;
        final int bgDrawable;

        public Component(String key, Intent intent, int colorRes, String message, int bgDrawable) {
            this.key = key;
            this.intent = intent;
            this.colorRes = colorRes;
            this.message = message;
            this.bgDrawable = bgDrawable;
        }
    }

    protected abstract Component setupComponent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_activity_ad_full);
        component = setupComponent();
        findViewById(R.id.core_root).setBackgroundColor(ContextCompat.getColor(this, component.colorRes));
        ((ImageView) findViewById(R.id.core_image)).setImageResource(component.bgDrawable);
        ((TextView) findViewById(R.id.core_message)).setText(component.message);
        new Handler(Looper.getMainLooper()).postDelayed(this::showAd, Config.TIME_DELAY_SHOW_FULL);
    }

    private void showAd() {
        ((AdApp) getApplication()).getAdManager(this).showFullAd(this, component.key,
                myAd -> Debug.elog(myAd.toEvent()), () -> open(component.intent));
    }

    void open(Intent intent) {
        startActivity(intent);
        finish();
    }

    // The screen stays until its ad step ends.
    @Override
    public void onBackPressed() {
    }
}
