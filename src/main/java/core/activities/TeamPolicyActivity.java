/*
 * Open_Policy starts the screen with the page URL as an extra, and onCreate loads that extra into
 * the WebView.
 */
package core.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import my.core.R;

/**
 * Shows a policy page in a WebView.
 */
public class TeamPolicyActivity extends AppCompatActivity {
    private static final String EXTRA_URL = "EXTRA_URL";

    public static void Open_Policy(Context context, String url) {
        Intent intent = new Intent(context, TeamPolicyActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_activity_policy);
        WebView web = findViewById(R.id.core_web);
        // Links open inside this screen.
        web.setWebViewClient(new WebViewClient());
        // The URL comes only from the extra that Open_Policy sets. Any other way of starting the
        // screen must put EXTRA_URL as well.
        web.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
