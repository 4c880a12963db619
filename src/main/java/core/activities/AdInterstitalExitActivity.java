package core.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import core.ads.objects.TeamAdZone;
import core.app.AdApp;
import core.utils.Debug;
import my.core.R;

/**
 * The exit screen: the launcher icon, app name and message on the given colours, with the slot's
 * banner. A moment later, once the banner has loaded or been skipped, the app closes.
 * Back leaves this screen and keeps the app open.
 */
public abstract class AdInterstitalExitActivity extends AppCompatActivity {
    // How long the screen and its banner stay before the app closes.
    private static final long CLOSE_DELAY_MS = 2000;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static class Component {
        final String key;
        // Given by the subclass; this screen has no use for it.
        final boolean flag;
        final String message;
        final int bgColorRes;
        final int textColorRes;
        final int iconRes;
        final int appNameStringRes;

        public Component(String key, boolean flag, String message, int bgColorRes, int textColorRes, int iconRes, int appNameStringRes) {
            this.key = key;
            this.flag = flag;
            this.message = message;
            this.bgColorRes = bgColorRes;
            this.textColorRes = textColorRes;
            this.iconRes = iconRes;
            this.appNameStringRes = appNameStringRes;
        }
    }

    protected abstract Component setupComponent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_activity_exit);
        Component component = setupComponent();
        int textColor = ContextCompat.getColor(this, component.textColorRes);
        // The background colour is around the card that holds the texts, so any text colour reads.
        findViewById(R.id.core_root).setBackgroundColor(ContextCompat.getColor(this, component.bgColorRes));
        ((ImageView) findViewById(R.id.core_icon)).setImageResource(component.iconRes);
        TextView appName = findViewById(R.id.core_app_name);
        appName.setText(component.appNameStringRes);
        appName.setTextColor(textColor);
        TextView message = findViewById(R.id.core_message);
        message.setText(component.message);
        message.setTextColor(textColor);
        ((AdApp) getApplication()).getAdManager(this).loadAndShowAdToView(component.key,
                findViewById(R.id.core_frame_ad), new TeamAdZone(this),
                myAd -> Debug.elog(myAd.toEvent()));
        handler.postDelayed(this::finishAffinity, CLOSE_DELAY_MS);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
