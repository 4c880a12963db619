/*
 * Configures the exit screen by returning a Component with an ad key, a false flag, a loading
 * message, two black colors, the launcher icon and the app name.
 */
package com.ads;

import com.vuong.slide.R;

import core.activities.AdInterstitalExitActivity;

public class ExitApp extends AdInterstitalExitActivity {

    @Override
    protected Component setupComponent() {
        return new Component(
                "videoreverse_banner_exit_150323",
                false,
                "Loading content app..\n(This action may contains Ads!)",
                R.color.colorBlack,
                R.color.colorBlack,
                R.mipmap.ic_launcher,
                my.core.R.string.app_name
        );
    }

}
