/*
 * Supplies the purchase screen's resources, text, target screen and product id to the IAPActivity
 * base, which calls these getters to build its layout.
 */
package com.ads;

import com.pelvalix.Home;
import com.vuong.slide.R;

import core.activities.IAPActivity;
import core.utils.MyCache;

public class TeamIAPActivityImpl extends IAPActivity {
    @Override
    protected int getImageResIcClose() {
        return R.drawable.ic_team_close_iap;
    }

    @Override
    protected int getDBackground() {
        return R.drawable.banner_bg_iap;
    }

    @Override
    protected int getImageLogoIAP() {
        // The value 0 is returned in place of a logo drawable, and Android never assigns 0 as a
        // resource id.
        return 0;
    }

    @Override
    protected String getProductTitle() {
        // No product title is given here, so the base class receives null.
        return null;
    }

    @Override
    protected String getDescription() {
        return getString(R.string.remove_all_ads_and_enjoy_all_features);
    }

    @Override
    protected int getDesTextColor() {
        return R.color.white;
    }

    @Override
    protected int getButtonPayBackgroud() {
        return R.drawable.banner_bg_btn_pay;
    }

    @Override
    protected int getButtonPayTextColor() {
        return R.color.black;
    }

    @Override
    protected Class<?> getClassMain() {
        return Home.class;
    }

    @Override
    protected String getProductID() {
        // The product id is read from the app metadata entry named com.module.REMOVE_AD, so it
        // changes with the manifest and not the code.
        return MyCache.getStringMetadata(this, "com.module.REMOVE_AD");
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

}
