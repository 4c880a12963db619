/*
 * Supplies the parent interstitial activity with a Component holding the ad key that the language
 * screen preloads, an Intent opening Home, a color, a loading message and a splash drawable.
 */
package com.ads

import android.content.Intent
import com.pelvalix.Home
import core.activities.AdInterstitialNextActivity
import my.core.R

class GoToHome : AdInterstitialNextActivity() {
    override fun setupComponent(): Component {
        return Component(
            "videoreverse_full_gotomydesign_150323",
            Intent(this, Home::class.java),
            R.color.colorWhile,
            "Loading My Design...\n(This Action contains ads)",
            com.vuong.slide.R.drawable.bg_splash
        )
    }
}
