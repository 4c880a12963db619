package core.ads.objects;

import androidx.appcompat.app.AppCompatActivity;

import core.app.AdApp;

/**
 * Activity with access to the app's AdApp.
 */
public class AdActivity extends AppCompatActivity {

    public AdApp getAdApp() {
        return (AdApp) getApplication();
    }
}
