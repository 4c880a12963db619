/*
 * Robolectric tests that drive the app's real screens and check what the ad library leaves behind:
 * which screen starts next, whether ad views appear, and the show counts stored in preferences
 * under each slot's id. Tests may rewrite Config.CONFIG_ADS through setAd. resetStatics saves that
 * text and clears static flags before each test, and restoreAds puts the text back afterwards, so
 * one test's edits cannot leak into the next. Ad steps are checked from outside: start the step
 * activity, wait for the next screen's intent, then assert the step finished. The interstitial
 * cooldown is driven by moving the stored inter_show time back instead of waiting.
 */
package com.vuong.slide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ads.BackFromTutorial;
import com.ads.ExitApp;
import com.ads.GoToMyDesign;
import com.ads.GoToHome;
import com.ads.GoToMySave;
import com.ads.ImplementSelectLanguageActivity;
import com.ads.MoreApp;
import com.ads.SplashGoApp;
import com.ads.TeamIAPActivityImpl;
import com.app.MyApp;
import com.google.android.gms.ads.AdView;
import com.lib.language.activity.SelectLanguageScreen;
import com.pelvalix.Congrat;
import com.pelvalix.Home;
import com.pelvalix.MyDesign;
import com.pelvalix.Settings;
import com.pelvalix.Tutorial;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import core.app.AdApp;
import core.config.Config;
import core.utils.MyCache;

/** J1, J12, J15 to J19, J21 and the rate dialog: the core library through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    /**
     * These must match ad_name values in Config.CONFIG_ADS; ad() fails the test as soon as one no
     * longer exists.
     */
    private static final String HOME_BANNER = "videoreverse_banner_home_bottom_150323";
    private static final String EXIT_BANNER = "videoreverse_banner_exit_150323";
    private static final String DESIGN = "videoreverse_full_gotomydesign_150323";
    private static final String SAVE = "video_reverse_full_gotomysave_150323";
    private static final String TUTORIAL = "videoreverse_full_backfromtutorial_150323";
    private static final String SPLASH = "RV_Splash_OpenAd_301022";
    private static final String BACK_TO_APP = "RV_BackToApp_OpenAd_301022";
    /**
     * Needed because setAd overwrites the static CONFIG_ADS, which outlives a single test.
     */
    private String configAds;

    @Before
    public void resetStatics() {
        configAds = Config.CONFIG_ADS;
        // These statics survive from one test's application to the next, so each test starts with
        // ads not set up and no interstitial flagged as showing. isLoadedConfig is reset through
        // reflection.
        AdApp.INITED = false;
        AdApp.INTER_IS_SHOWING = false;
        AdApp.setAdAppConfigLoader(null);
        ReflectionHelpers.setStaticField(AdApp.class, "isLoadedConfig", false);
    }

    @After
    public void restoreAds() {
        Config.CONFIG_ADS = configAds;
    }

    /**
     * Returns the first object whose ad_name matches. A missing slot throws an AssertionError
     * rather than returning null, so the failure names the slot.
     */
    private static JSONObject ad(JSONArray ads, String slot) throws JSONException {
        for (int i = 0; i < ads.length(); i++) {
            if (slot.equals(ads.getJSONObject(i).getString("ad_name"))) return ads.getJSONObject(i);
        }
        throw new AssertionError("no slot " + slot);
    }

    /**
     * Edits one key of one slot and writes the whole array back. The next getAdxsFromScreen sees
     * the text differ from what it read and rereads every slot. For example, an empty ad_id makes
     * that slot's load fail.
     */
    private static void setAd(String slot, String key, Object value) throws JSONException {
        JSONArray ads = new JSONArray(Config.CONFIG_ADS);
        ad(ads, slot).put(key, value);
        Config.CONFIG_ADS = ads.toString();
    }

    /**
     * Reads the int stored under the slot's id, which defaults to 0. In Config each id is the slot
     * name plus "_0", so SAVE is counted under "video_reverse_full_gotomysave_150323_0".
     */
    private static int shows(String slot) throws JSONException {
        return MyCache.getIntValueByName(Host.app(), ad(new JSONArray(Config.CONFIG_ADS), slot).getString("id"));
    }

    /**
     * Subtracts 15 000 ms from the stored inter_show time, treating a missing value as 0; for
     * example, 100 000 becomes 85 000. The cooldown then reads as elapsed without any real
     * waiting.
     */
    private static void fifteenSecondsPass() {
        MyCache.putLongValueByName(Host.app(), "inter_show", MyCache.getLongValueByName(Host.app(), "inter_show", 0) - 15_000);
    }

    private static Activity start(Class<? extends Activity> screen) {
        return Host.start(new Intent(Host.app(), screen));
    }

    /**
     * Peeking leaves the intent queued while polling; the final get takes it. If an intent for
     * another class is queued ahead of it, the condition never becomes true and the wait times
     * out.
     */
    private static Intent awaitStart(Class<?> screen) {
        Host.waitFor(screen.getSimpleName(), 10, () -> {
            Intent i = shadowOf(Host.app()).peekNextStartedActivity();
            return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName());
        });
        return shadowOf(Host.app()).getNextStartedActivity();
    }

    /**
     * Whether or not its ad showed, an ad step must start the next screen and finish itself.
     */
    private static void step(Class<? extends Activity> adStep, Class<?> next) {
        Activity activity = start(adStep);
        awaitStart(next);
        assertTrue(activity.isFinishing());
    }

    /**
     * Walks the view tree depth first, adding each ImageView, including one that is also a
     * ViewGroup, before visiting its children.
     */
    private static void collectImages(View view, List<ImageView> out) {
        if (view instanceof ImageView) out.add((ImageView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectImages(((ViewGroup) view).getChildAt(i), out);
        }
    }

    // J1 + J18: the first launch waits for the config, shows the open ad and opens the language
    // screen (back ignored); accept saves, goes on through GoToHome; a later launch opens Home.
    @Test
    public void launchRunsSplashAdThenLanguageOnceThenHome() throws Exception {
        // Deliberately wrong values: the assertions after the language screen appears prove the
        // remote config replaced both statics.
        Config.TIME_DELAY_SHOW_FULL = -1;
        Config.URL_ROOT = "unset";
        Activity splash = Host.launch();
        assertTrue(splash instanceof SplashGoApp);
        assertTrue(Host.app() instanceof MyApp);
        Activity language = Host.waitForScreen(ImplementSelectLanguageActivity.class, 10);
        assertTrue(splash.isFinishing());
        // The splash step showed its open ad exactly once.
        assertEquals(1, shows(SPLASH));
        assertEquals(1000, Config.TIME_DELAY_SHOW_FULL);
        assertEquals("https://policy.example/", Config.URL_ROOT);

        // Back is ignored on the first-launch language screen, so it stays open.
        language.onBackPressed();
        assertFalse(language.isFinishing());
        Host.click(language.findViewById(R.id.iv_accept));
        assertEquals("VN", SelectLanguageScreen.Companion.getPrefLanguage(language));
        assertFalse(SelectLanguageScreen.Companion.getPrefIsFirstTimeLaunch(language));
        Host.waitForScreen(GoToHome.class, 5);
        awaitStart(Home.class);
        assertTrue(language.isFinishing());

        // The second launch skips the language screen because the first-launch flag was cleared
        // when the language was accepted.
        Host.launch();
        awaitStart(Home.class);
    }

    // J12: images shown; back goes through BackFromTutorial's ad to the existing Home.
    @Test
    public void tutorialBackGoesHomeThroughAdStep() throws Exception {
        Activity tutorial = start(Tutorial.class);
        List<ImageView> images = new ArrayList<>();
        collectImages(tutorial.findViewById(android.R.id.content), images);
        // The tutorial holds 19 image views. Each must receive a drawable within the wait.
        assertEquals(19, images.size());
        Host.waitFor("tutorial images", 10, () -> images.stream().allMatch(v -> v.getDrawable() != null));

        tutorial.onBackPressed();
        Host.idle();
        assertTrue(tutorial.isFinishing());
        BackFromTutorial back = Host.waitForScreen(BackFromTutorial.class, 5);
        Intent home = awaitStart(Home.class);
        // FLAG_ACTIVITY_CLEAR_TOP makes the return reuse the existing Home instead of stacking a
        // new one.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(back.isFinishing());
        assertEquals(1, shows(TUTORIAL));
    }

    // J15: More apps lists ma.json; a tap opens the store, or the web page without a store app; banner opens IAP.
    @Test
    public void moreAppsOpensStorePagesAndRemoveAds() throws Exception {
        Activity home = start(Home.class);
        Host.click(home.findViewById(R.id.imv_more_app));
        MoreApp more = Host.waitForScreen(MoreApp.class, 5);
        JSONArray apps;
        // The \A delimiter makes Scanner return the whole asset as a single token.
        try (Scanner s = new Scanner(Host.app().getAssets().open("ma.json")).useDelimiter("\\A")) {
            apps = new JSONArray(s.next());
        }
        ListView list = more.findViewById(my.core.R.id.core_list);
        assertEquals(apps.length(), list.getCount());
        assertEquals(apps.getJSONObject(0).getString("name"), list.getItemAtPosition(0));
        String id = apps.getJSONObject(0).getString("id");

        list.performItemClick(null, 0, 0);
        Intent market = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + id, market.getDataString());

        // From here on, a start that resolves to no activity fails. The market link therefore has
        // no handler, and the next tap must fall back to the web page served by the fake browser
        // registered below.
        shadowOf(Host.app()).checkActivities(true);
        ComponentName browser = new ComponentName("org.browser", "org.browser.Web");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        web.addDataScheme("https");
        web.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(Host.app().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(Host.app().getPackageManager()).addIntentFilterForActivity(browser, web);
        list.performItemClick(null, 0, 0);
        Intent page = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Dots in the package id are escaped so that they match only literal dots in the store
        // URL.
        assertTrue(page.getDataString(), page.getDataString().matches("https?://play\\.google\\.com/.*id=" + id.replace(".", "\\.")));

        Host.click(more.findViewById(my.core.R.id.core_banner));
        awaitStart(TeamIAPActivityImpl.class);
    }

    // J16: the product screen; pay asks billing, which records nothing; close opens Home.
    @Test
    public void removeAdsScreenPaysThroughBillingAndCloses() {
        Activity iap = start(TeamIAPActivityImpl.class);
        assertEquals(Host.app().getString(R.string.remove_all_ads_and_enjoy_all_features),
                ((TextView) iap.findViewById(my.core.R.id.core_description)).getText().toString());
        Host.click(iap.findViewById(my.core.R.id.core_pay));
        // Billing only logs the purchase request. Nothing records remove_ads as owned.
        assertTrue(ShadowLog.getLogsForTag("IapConnector").stream().anyMatch(l -> l.msg.contains("purchase of remove_ads")));
        assertFalse(MyCache.getBooleanValueByName(Host.app(), "remove_ads"));
        Host.click(iap.findViewById(my.core.R.id.core_close));
        awaitStart(Home.class);
        assertTrue(iap.isFinishing());
    }

    // J16: once remove_ads is owned no banner, interstitial or open ad is requested.
    @Test
    public void ownedRemoveAdsRequestsNoAd() throws Exception {
        // The test stores the flag under remove_ads and relies on that being the name given by the
        // com.module.REMOVE_AD meta-data that AdManager reads.
        MyCache.putBooleanValueByName(Host.app(), "remove_ads", true);
        Home home = (Home) start(Home.class);
        ViewGroup frame = home.findViewById(R.id.frame_adx);
        // With remove-ads owned the banner frame is hidden and no ad view is added to it.
        assertEquals(View.GONE, frame.getVisibility());
        assertEquals(0, frame.getChildCount());
        grantNotifications(home);
        // Granting notifications does not set up ads while remove-ads is owned.
        assertFalse(AdApp.INITED);

        step(GoToMyDesign.class, MyDesign.class);
        // The ad step still hands on to MyDesign, and no show is counted.
        assertEquals(0, shows(DESIGN));
    }

    // J17: back on Home opens ExitApp with the app name and its banner; then the app closes.
    @Test
    public void backOnHomeExitsThroughExitScreen() {
        Activity home = start(Home.class);
        home.onBackPressed();
        ExitApp exit = Host.waitForScreen(ExitApp.class, 5);
        assertEquals(Host.app().getString(my.core.R.string.app_name),
                ((TextView) exit.findViewById(my.core.R.id.core_app_name)).getText().toString());
        // The exit screen's frame holds a banner AdView as its first child.
        assertTrue(((ViewGroup) exit.findViewById(my.core.R.id.core_frame_ad)).getChildAt(0) instanceof AdView);
        Host.waitFor("the app closing", 5, exit::isFinishing);
    }

    // J19: a banner slot loads its ad into the view; a slot whose ad fails is hidden.
    @Test
    public void bannerSlotShowsItsAdOrHides() throws Exception {
        ViewGroup frame = start(Home.class).findViewById(R.id.frame_adx);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertTrue(frame.getChildAt(0) instanceof AdView);

        // With its only ad failing to load, the home slot has nothing left to try, so the frame is
        // hidden and left empty.
        setAd(HOME_BANNER, "ad_id", "");
        frame = start(Home.class).findViewById(R.id.frame_adx);
        assertEquals(View.GONE, frame.getVisibility());
        assertEquals(0, frame.getChildCount());
    }

    // J19: the 15 s interstitial cooldown and the show cap skip the ad, and the step still hands on.
    @Test
    public void interstitialCooldownAndCapSkipTheAdButHandOn() throws Exception {
        // SAVE is capped at one show. The DESIGN interstitial shows first and starts the 15 s
        // cooldown.
        setAd(SAVE, "ad_impressions", 1);
        step(GoToMyDesign.class, MyDesign.class);
        assertEquals(1, shows(DESIGN));
        // Still inside the cooldown, SAVE is skipped (count 0), but the step still starts Congrat.
        step(GoToMySave.class, Congrat.class);
        assertEquals(0, shows(SAVE));

        // After the cooldown has passed, SAVE shows and its count becomes 1.
        fifteenSecondsPass();
        step(GoToMySave.class, Congrat.class);
        assertEquals(1, shows(SAVE));

        // The cooldown has passed again, but the cap of 1 now skips SAVE, so the count stays at 1.
        fifteenSecondsPass();
        step(GoToMySave.class, Congrat.class);
        assertEquals(1, shows(SAVE));
    }

    // J19: splash, interstitial and exit steps hand on when their ad fails to load.
    @Test
    public void adStepsHandOnWhenTheirAdFails() throws Exception {
        // Empty unit ids make the splash open ad, the SAVE interstitial and the exit banner all
        // fail to load.
        setAd(SPLASH, "ad_id", "");
        setAd(SAVE, "ad_id", "");
        setAd(EXIT_BANNER, "ad_id", "");
        Activity splash = Host.launch();
        awaitStart(ImplementSelectLanguageActivity.class);
        assertTrue(splash.isFinishing());
        // The splash hands on to the language screen without counting a show.
        assertEquals(0, shows(SPLASH));

        step(GoToMySave.class, Congrat.class);
        assertEquals(0, shows(SAVE));

        Activity exit = start(ExitApp.class);
        // The failed exit banner leaves its frame hidden, and the app still closes.
        assertEquals(View.GONE, exit.findViewById(my.core.R.id.core_frame_ad).getVisibility());
        Host.waitFor("the app closing", 5, exit::isFinishing);
    }

    /**
     * Answers Home's permission request as granted, after checking that POST_NOTIFICATIONS was the
     * first permission requested. The grant is recorded with the shadow app before the result is
     * delivered, so any later permission check sees it as granted.
     */
    private static void grantNotifications(Home home) {
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        shadowOf(Host.app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Host.idle();
    }

    /**
     * Pause and stop, then restart and resume. To the process lifecycle this is leaving and
     * returning, and the return's ON_START reaches AppOpenManager.onStart. The one-second idle
     * lets the process lifecycle's delayed stop dispatch run first.
     */
    private static void backgroundThenForeground(ActivityController<Home> controller) {
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.restart().resume();
        Host.idle();
    }

    // J21 + J19: the notification grant sets up OneSignal and open ads; the open ad shows on return unless an interstitial shows.
    @Test
    public void notificationGrantSetsUpPushAndOpenAdOnReturn() throws Exception {
        Host.createProviders();
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
        Host.idle();
        grantNotifications(controller.get());
        assertTrue(AdApp.INITED);
        // OneSignal logs the configured app id when it is set up.
        assertTrue(ShadowLog.getLogsForTag("OneSignal").stream().anyMatch(l -> l.msg.contains(Config.ONE_SIGNAL_APP_ID)));

        // With INTER_IS_SHOWING set, showAdIfAvailable returns early, so the back-to-app open ad
        // count stays 0.
        AdApp.INTER_IS_SHOWING = true;
        backgroundThenForeground(controller);
        assertEquals(0, shows(BACK_TO_APP));

        AdApp.INTER_IS_SHOWING = false;
        backgroundThenForeground(controller);
        // With the flag cleared, the return shows the open ad and counts it once.
        assertEquals(1, shows(BACK_TO_APP));
    }

    // J21 + J19: after a declined prompt the next Home sets up open ads without asking; leaving the
    // language screen (which preloads an interstitial) unchanged, the open ad shows on return.
    @Test
    public void declinedPromptSetsUpOpenAdsAndLanguagePreloadLetsThemShow() throws Exception {
        Host.createProviders();
        ActivityController<Home> first = Robolectric.buildActivity(Home.class).setup();
        ShadowActivity.PermissionsRequest request = shadowOf(first.get()).getLastRequestedPermission();
        first.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(AdApp.INITED);
        // Declined: ads stay unset, and this Home is destroyed before a second one is built.
        first.pause().stop().destroy();
        // Android records the decline.
        shadowOf(Host.app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
        Host.idle();
        // The second Home asks for nothing, yet open ads are set up anyway.
        assertEquals(null, shadowOf(controller.get()).getLastRequestedPermission());
        assertTrue(AdApp.INITED);

        // Home stops while the language screen starts and preloads an interstitial. The preload's
        // callback clears INTER_IS_SHOWING, so the return can still show the open ad.
        controller.pause().stop();
        ActivityController<ImplementSelectLanguageActivity> language = Robolectric.buildActivity(ImplementSelectLanguageActivity.class).setup();
        Host.idle();
        language.get().onBackPressed();
        // Pausing the language screen, resuming Home and only then stopping the language screen
        // follows back navigation, so the process stays in the foreground here.
        language.pause();
        controller.restart().resume();
        language.stop().destroy();
        backgroundThenForeground(controller);
        assertEquals(1, shows(BACK_TO_APP));
    }

    // Rate dialog: Settings shows it every time; Congrat asks until rated once; 5 stars -> store, 2 -> mail.
    @Test
    public void rateDialogIsAskedUntilRatedOnce() {
        // Back on Congrat shows the rate dialog. A 5-star submit opens the store page for this
        // app's own package and finishes the screen.
        Activity congrat = start(Congrat.class);
        congrat.onBackPressed();
        Host.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Host.click(dialog.findViewById(my.core.R.id.core_star_5));
        Host.click(dialog.findViewById(my.core.R.id.core_rate_submit));
        Intent store = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + Host.app().getPackageName(), store.getDataString());
        assertTrue(congrat.isFinishing());

        // Once a rating has been submitted, back on a new Congrat shows no further dialog and
        // finishes at once.
        Activity again = start(Congrat.class);
        int shown = ShadowDialog.getShownDialogs().size();
        again.onBackPressed();
        Host.idle();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertTrue(again.isFinishing());

        // Settings builds a new rate dialog on every tap, whether or not the user has rated.
        Activity settings = start(Settings.class);
        Host.click(settings.findViewById(R.id.view_rate));
        Dialog rate = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, rate);
        assertTrue(rate.isShowing());
        // A 2-star submit sends a mailto intent instead of opening the store.
        Host.click(rate.findViewById(my.core.R.id.core_star_2));
        Host.click(rate.findViewById(my.core.R.id.core_rate_submit));
        Intent mail = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // Tapping rate again on Settings opens yet another new dialog.
        Host.click(settings.findViewById(R.id.view_rate));
        assertNotSame(rate, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
