package core.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import core.app.AdApp;
import core.app.AdAppConfigLoader;
import core.utils.Debug;
import my.core.R;

/**
 * The launcher's screen: shows the message over the image, waits for the remote config (loaded or
 * failed), runs the slot's full-screen ad step, then opens the Component's Intent and finishes.
 */
public abstract class AdInterstitalSplashActivity extends AppCompatActivity {
    private Component component;

    public static class Component {
        final String key;
        final Intent intent;
        // Given by the subclass; this screen has no use for it.
        final boolean flag;
        final String message;
        final int drawable;

        public Component(String key, Intent intent, boolean flag, String message, int drawable) {
            this.key = key;
            this.intent = intent;
            this.flag = flag;
            this.message = message;
            this.drawable = drawable;
        }
    }

    protected abstract Component setupComponent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_activity_ad_full);
        component = setupComponent();
        ((ImageView) findViewById(R.id.core_image)).setImageResource(component.drawable);
        ((TextView) findViewById(R.id.core_message)).setText(component.message);
        AdApp.setAdAppConfigLoader(new AdAppConfigLoader() {
            @Override
            public void onLoadedSuccess() {
                showAd();
            }

            @Override
            public void onError() {
                showAd();
            }
        });
    }

    private void showAd() {
        ((AdApp) getApplication()).getAdManager(this).showFullAd(this, component.key,
                myAd -> Debug.elog(myAd.toEvent()), this::open);
    }

    private void open() {
        startActivity(component.intent);
        finish();
    }

    // The screen stays until its ad step ends.
    @Override
    public void onBackPressed() {
    }
}
