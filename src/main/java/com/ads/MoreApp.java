/*
 * Builds the more-apps screen from the ma.json asset text, an image resource and an Intent that
 * opens the in-app purchase screen.
 */
package com.ads;

import android.content.Intent;

import com.vuong.slide.R;

import core.activities.MoreAppActivity;
import core.utils.MyFile;

public class MoreApp extends MoreAppActivity {

    @Override
    public Component setupComponent() {
        return new Component(
                MyFile.getJSONFromAsset(this, "ma.json", "[]"),
                R.drawable.imv_iap,
                new Intent(this, TeamIAPActivityImpl.class));
    }

}
