package com.vuong.slide;

import android.app.Activity;

import com.pelvalix.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): launches the app in Robolectric as the launcher does, follows the screens it
 * opens until Home, and saves each as a PNG under target/screenshots. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity screen = Host.launch();
        int n = 0;
        while (true) {
            System.out.println("Screen: " + screen.getClass().getName() + " -> "
                    + Host.screenshot(screen, (n++) + "_" + screen.getClass().getSimpleName()));
            if (screen instanceof Home) break;
            Activity current = screen;
            Host.waitFor("the next screen after " + current.getClass().getSimpleName(), 30,
                    () -> org.robolectric.Shadows.shadowOf(Host.app()).peekNextStartedActivity() != null);
            screen = Host.next();
        }
    }
}
