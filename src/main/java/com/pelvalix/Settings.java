/*
 * Shows the settings screen and reacts to taps on it. onCreate inflates the layout, lets
 * ButterKnife attach the listeners held in Settings_ViewBinding, wires the more-apps and purchase
 * images directly, and asks the application's ad manager to fill the bottom container. Every tap
 * on a bound view arrives in onViewClicked or onViewClicked2, which pick an action by view id.
 * Some ids have no action.
 */
package com.pelvalix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ads.MoreApp;
import com.ads.TeamIAPActivityImpl;
import com.app.MyApp;
import com.solsalix.Config;
import com.vuong.slide.R;

import core.activities.DialogRate;
import core.activities.TeamPolicyActivity;
import core.ads.callback.OnAdStateEvent;
import core.ads.objects.MyAd;
import core.ads.objects.TeamAdZone;

public class Settings extends AppCompatActivity {

    private MyApp myApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables vector drawables from resources for compat views. It runs before setContentView
        // so the layout inflated next can use them.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        setContentView(R.layout.settings);
        // This must follow setContentView, because the binding looks up its views in the window's
        // decor view.
        ButterKnife.bind(this);

        findViewById(R.id.imv_more_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.this, MoreApp.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.imv_iap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.this, TeamIAPActivityImpl.class);
                startActivity(intent);
            }
        });
        // The application object is cast to MyApp, so the app must be declared with that class or
        // this line throws ClassCastException.
        myApp = (MyApp) getApplication();
        // The ad goes into the lladx container. The state callback has an empty body, so nothing
        // on this screen depends on how the ad load turns out.
        myApp.getAdManager(this).loadAndShowAdToView("videoreverse_banner_setting_bottom_150323"
                , findViewById(R.id.lladx), new TeamAdZone(this),
                new OnAdStateEvent() {
                    @Override
                    public void onEventAdState(MyAd ad) {

                    }
                });

    }


    // onclick performer
    @OnClick({R.id.ic_arrow_back, R.id.rate_us, R.id.policy, R.id.save_location, R.id.check_update, R.id.view_rate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_arrow_back:
                finish();
                break;
            case R.id.rate_us:
                break;

            case R.id.policy:
                TeamPolicyActivity.Open_Policy(this, "https://policy.example/home");
                break;
            case R.id.save_location:
                // Only shows the output folder from Config.DIR_OUTPUT in a short toast and changes
                // nothing.
                Toast.makeText(this, "Save in: " + Config.DIR_OUTPUT, Toast.LENGTH_SHORT).show();
                break;
            case R.id.check_update:
                break;
            case R.id.view_rate:
                // The star images are listed from zero to five stars, so each one's array position
                // matches the star count in its name.
                DialogRate.showDialogRateAndFeedback(this, new DialogRate.RateResource(new int[]{
                                R.drawable.ic_rate_0star, R.drawable.ic_rate_1star,
                                R.drawable.ic_rate_2star, R.drawable.ic_rate_3star,
                                R.drawable.ic_rate_4star, R.drawable.ic_rate_5star},
                        R.drawable.btn_x_close_rate, R.drawable.btn_x_close_rate,
                        R.drawable.ic_re_feedback, R.drawable.bg_btn_submit, my.core.R.drawable.bg_dialog_rate
                ), new DialogRate.OnRate() {
                    @Override
                    public void onDone() {

                    }
                });
                break;
        }
    }

    @OnClick({R.id.share_app, R.id.instagram})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.share_app:
                break;
            case R.id.instagram:
                break;
        }
    }
}
