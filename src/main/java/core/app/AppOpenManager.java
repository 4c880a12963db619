/*
 * Keeps one app-open ad loaded and shows it each time the process returns to the foreground. The
 * constructor subscribes to activity callbacks, which track the activity to show on, and to the
 * process lifecycle, whose ON_START calls showAdIfAvailable. A show is skipped while one is
 * already showing, when no ad or activity is held, while an interstitial is showing, or when the
 * open-ad slot's matching MyAd refuses it. The class never loads its first ad itself: a caller
 * must run fetchAd once, and after that each dismissal loads the next ad.
 */
package core.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import core.ads.objects.MyAd;
import core.utils.Debug;

/**
 * Shows an app-open ad each time the app comes back to the foreground, unless an interstitial is
 * showing, and then loads the next one.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private final AdApp adApp;
    private final String adUnitId;
    /**
     * The ad waiting to show. It is null until a load succeeds and again after each dismissal.
     */
    private AppOpenAd appOpenAd;
    /**
     * Set while a request is in flight so that fetchAd never starts a second one.
     */
    private boolean isLoading;
    /**
     * True from the show call until dismissal, so a repeated ON_START cannot show the same ad
     * twice.
     */
    private boolean isShowing;
    /**
     * The last started or resumed activity, cleared when that activity is destroyed; the ad is
     * shown on it.
     */
    private Activity currentActivity;

    public AppOpenManager(AdApp adApp, String adUnitId) {
        this.adApp = adApp;
        this.adUnitId = adUnitId;
        adApp.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void fetchAd() {
        // A held ad or a pending load makes this call do nothing. After a failed load, appOpenAd
        // stays null, and no request is made again until something calls fetchAd.
        if (appOpenAd != null || isLoading) return;
        isLoading = true;
        AppOpenAd.load(adApp, adUnitId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                isLoading = false;
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                isLoading = false;
                Debug.elog("AppOpenManager", loadAdError.getMessage());
            }
        });
    }

    // The app came to the foreground.
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
    }

    private void showAdIfAvailable() {
        if (isShowing || appOpenAd == null || currentActivity == null || AdApp.INTER_IS_SHOWING) return;
        MyAd myAd = myAd();
        // A null MyAd means no entry in the open-ad slot has this unit id, so no cap or cooldown
        // is applied.
        if (myAd != null && !myAd.isCanShow(currentActivity)) return;
        isShowing = true;
        // Captured so that the show is counted against the activity the ad appeared on, even if
        // currentActivity changes before the callback.
        Activity activity = currentActivity;
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                if (myAd != null) myAd.showed(activity);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                isShowing = false;
                // The used ad must be dropped first, because fetchAd returns at once while
                // appOpenAd is still set.
                appOpenAd = null;
                fetchAd();
            }
        });
        appOpenAd.show(currentActivity);
    }

    // The open-ad slot's MyAd with this ad unit id: its cap and show count apply to this ad.
    private MyAd myAd() {
        // getAdxsFromScreen rereads CONFIG_ADS when it has changed and orders the slot by
        // ad_index, so the first entry with this unit id wins.
        for (MyAd ad : adApp.adManager.getAdxsFromScreen(adApp.getIdOpenAd(), adApp)) {
            if (adUnitId.equals(ad.getAd_id())) return ad;
        }
        return null;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Only the tracked activity clears the reference, so destroying a background activity
        // leaves the foreground one in place.
        if (currentActivity == activity) currentActivity = null;
    }
}
