/*
 * Routes the user to the MyDesign screen through the interstitial base activity, passing an ad
 * key, the target Intent, a color, a loading message and a background.
 */
package com.ads;

import android.content.Intent;

import com.pelvalix.MyDesign;

import core.activities.AdInterstitialNextActivity;

import my.core.R;

public class GoToMyDesign extends AdInterstitialNextActivity {

	@Override
	public Component setupComponent() {
		return new Component(
				"videoreverse_full_gotomydesign_150323", 
                new Intent(this, MyDesign.class), 
                R.color.colorWhile,
                "Loading My Design...\n(This Action contains ads)",
                com.vuong.slide.R.drawable.bg_splash
                );
	}

}
