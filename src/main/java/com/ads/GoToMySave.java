/*
 * Passes the interstitial base activity an ad key, an Intent for the Congrat screen, a color, a
 * loading message and the splash background.
 */
package com.ads;

import android.content.Intent;

import com.pelvalix.Congrat;

import core.activities.AdInterstitialNextActivity;

import my.core.R;

public class GoToMySave extends AdInterstitialNextActivity {

	@Override
	public Component setupComponent() {
		return new Component(
				"video_reverse_full_gotomysave_150323", 
				new Intent(this, Congrat.class), 
		        R.color.colorWhile,
		        "Loading My Design...\n(This Action contains ads)",
		        com.vuong.slide.R.drawable.bg_splash
				);
	}

}
