/*
 * Opens the home screen after an interstitial step by handing the base activity an ad key, an
 * Intent for Home, a color, a loading message and a splash background.
 */
package com.ads;

import android.content.Intent;

import com.pelvalix.Home;

import core.activities.AdInterstitialBackActivity;

import my.core.R;

public class BackFromTutorial extends AdInterstitialBackActivity {

	@Override
	public Component setupComponent() {
        // The argument order follows the Component constructor used by the other Next screens,
        // with the Intent second and the drawable last.
        return new Component(
                "videoreverse_full_backfromtutorial_150323",
                new Intent(this, Home.class),
                R.color.colorWhile,
                "Loading Home...\n(This Action contains ads)",
                com.vuong.slide.R.drawable.bg_splash);
	}

}
