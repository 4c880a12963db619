/*
 * Picks the splash ad key and the first screen shown after the splash, then returns them to the
 * splash base activity with a false flag, a message and a background.
 */
package com.ads;

import android.content.Intent;

import com.lib.language.activity.SelectLanguageScreen;
import com.pelvalix.Home;
import com.vuong.slide.R;

import core.activities.AdInterstitalSplashActivity;
import core.config.Config;

public class SplashGoApp extends AdInterstitalSplashActivity {

    @Override
    protected Component setupComponent() {
        // The static Config.isAllowShowInterSplash flag chooses between the interstitial key and
        // the open-ad key.
        String key = Config.isAllowShowInterSplash ? "RV_And_Inter_Start_070823" : "RV_Splash_OpenAd_301022";
        return new Component(
                key,
                SelectLanguageScreen.Companion.getPrefIsFirstTimeLaunch(this)
                        ? new Intent(this, ImplementSelectLanguageActivity.class).putExtra(SelectLanguageScreen.EXTRA_IS_FROM_SPLASH, true)
                        : new Intent(this, Home.class),
                false,
                "Loading app content...\n(This Action contains ads)",
                R.drawable.bg_splash
        );
    }

}
