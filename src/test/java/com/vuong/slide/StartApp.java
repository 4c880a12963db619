package com.vuong.slide;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.language.activity.SelectLanguageScreen;
import com.pelvalix.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): launches the app in Robolectric as the launcher does, follows the screens it
 * opens until Home (on the first launch's language screen it taps a language and accepts), and
 * saves each as a PNG under target/screenshots. Not part of the test run.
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
            if (screen instanceof SelectLanguageScreen) {
                // First launch: the user taps a language and accepts.
                RecyclerView list = screen.findViewById(R.id.recyclerview);
                Host.click(list.findViewHolderForAdapterPosition(1).itemView);
                Host.click(screen.findViewById(R.id.iv_accept));
                System.out.println("Language saved: " + SelectLanguageScreen.Companion.getPrefLanguage(screen));
            }
            Activity current = screen;
            Host.waitFor("the next screen after " + current.getClass().getSimpleName(), 30,
                    () -> org.robolectric.Shadows.shadowOf(Host.app()).peekNextStartedActivity() != null);
            screen = Host.next();
        }
    }
}
