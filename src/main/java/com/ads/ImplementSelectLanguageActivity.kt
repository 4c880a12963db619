package com.ads

import android.content.Intent
import com.app.MyApp
import com.lib.language.activity.SelectLanguageScreen
import core.ads.objects.TeamAdZone

class ImplementSelectLanguageActivity : SelectLanguageScreen() {
    /**
     * Called from setUpView after the binding is inflated, so getLayoutAds already has its view.
     */
    override fun initAds() {
        (application as MyApp).getAdManager(this).loadAndShowAdToView(
            "Exit_Inter",
            getLayoutAds(),
            TeamAdZone(this)
        ) {
        }
        (application as MyApp).getAdManager(this).loadAdToCache("videoreverse_full_gotomydesign_150323", null) {
        }
    }

    /**
     * Runs when the user picked a different row, and on accept from the splash.
     */
    override fun startAndFinish() {
        startActivity(Intent(this, GoToHome::class.java))
        finish()
    }
}
