package core.ads.objects;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import core.ads.callback.OnAdRemoteLoader;
import core.ads.callback.OnAdStateEvent;
import core.ads.enums.AdFormat;
import core.ads.enums.AdState;
import core.app.AdApp;
import core.config.Config;
import core.utils.Debug;
import core.utils.MyCache;

/**
 * Reads the ad slots of Config.CONFIG_ADS and runs their requests. The MyAd objects are kept here,
 * so every screen asking for a slot gets the same instances (and the ad one of them has cached).
 * Every state goes through MyAd.setEvent and is told to the caller's OnAdStateEvent.
 */
public class AdManager {
    private final Context context;
    private final ArrayList<MyAd> myAds = new ArrayList<>();
    // The CONFIG_ADS text that myAds were read from.
    private String readConfig;

    // Native ads are not served here, so allowNative changes nothing (the app passes false).
    public AdManager(Context context, boolean allowNative) {
        this.context = context;
    }

    public void initAds(OnAdRemoteLoader onAdRemoteLoader) {
        try {
            readAds(Config.CONFIG_ADS);
            onAdRemoteLoader.onAdxLoaded();
        } catch (JSONException e) {
            Debug.elog("initAds", e.getMessage());
            onAdRemoteLoader.onAdxLoadFailed();
        }
    }

    private void readAds(String config) throws JSONException {
        JSONArray array = new JSONArray(config);
        ArrayList<MyAd> ads = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            MyAd ad = new MyAd(object.getString("ad_name"));
            ad.ad_format = object.optString("ad_format", null);
            ad.ad_network = object.optString("ad_network", null);
            ad.ad_id = object.optString("ad_id", null);
            ad.id = object.optString("id", null);
            ad.ad_enable = object.optBoolean("ad_enable", false);
            ad.ad_index = object.optInt("ad_index", 0);
            ad.ad_impressions = object.optInt("ad_impressions", ad.ad_impressions);
            ads.add(ad);
        }
        myAds.clear();
        myAds.addAll(ads);
        readConfig = config;
    }

    /**
     * The slot's ads ordered by ad_index; all but the last have a next ad. AdApp applies the
     * CONFIG_ADS cached on the device after initAds, so a changed CONFIG_ADS is read again here.
     */
    public ArrayList<MyAd> getAdxsFromScreen(String screen, Context context) {
        if (!Config.CONFIG_ADS.equals(readConfig)) {
            try {
                readAds(Config.CONFIG_ADS);
            } catch (JSONException e) {
                Debug.elog("getAdxsFromScreen", e.getMessage());
            }
        }
        ArrayList<MyAd> ads = new ArrayList<>();
        for (MyAd ad : myAds) {
            if (screen.equals(ad.getAd_name())) ads.add(ad);
        }
        Collections.sort(ads, new Comparator<MyAd>() {
            @Override
            public int compare(MyAd a, MyAd b) {
                return Integer.compare(a.getAd_index(), b.getAd_index());
            }
        });
        for (int i = 0; i < ads.size(); i++) {
            ads.get(i).setNextAd(i < ads.size() - 1);
        }
        return ads;
    }

    // The remove-ads product is recorded as owned: no ad is requested at all.
    private boolean isRemoveAdsOwned(Context context) {
        return MyCache.getBooleanValueByName(context, MyCache.getStringMetadata(context, "com.module.REMOVE_AD"));
    }

    // The slot's enabled ads of the given formats, in order, with isNextAd set among them.
    private ArrayList<MyAd> enabledAds(String screen, Context context, AdFormat... formats) {
        ArrayList<MyAd> ads = new ArrayList<>();
        for (MyAd ad : getAdxsFromScreen(screen, context)) {
            if (!ad.isAd_enable()) continue;
            for (AdFormat format : formats) {
                if (ad.getAdFormat() == format) ads.add(ad);
            }
        }
        for (int i = 0; i < ads.size(); i++) {
            ads.get(i).setNextAd(i < ads.size() - 1);
        }
        return ads;
    }

    private static void event(MyAd ad, Object cache, AdState state, boolean isNextAd, OnAdStateEvent onAdStateEvent) {
        ad.setEvent(cache, state, isNextAd);
        if (onAdStateEvent != null) onAdStateEvent.onEventAdState(ad);
    }

    /**
     * Loads the slot's banner into the view, trying its ads in order. The view is hidden when none
     * fills, none is configured, or the remove-ads product is owned.
     */
    public void loadAndShowAdToView(String screen, ViewGroup view, TeamAdZone teamAdZone, OnAdStateEvent onAdStateEvent) {
        if (isRemoveAdsOwned(context)) {
            view.setVisibility(View.GONE);
            return;
        }
        loadBanner(enabledAds(screen, context, AdFormat.Banner), 0, view, teamAdZone, onAdStateEvent);
    }

    private void loadBanner(ArrayList<MyAd> ads, int index, ViewGroup view, TeamAdZone teamAdZone, OnAdStateEvent onAdStateEvent) {
        if (index >= ads.size()) {
            view.setVisibility(View.GONE);
            return;
        }
        MyAd ad = ads.get(index);
        boolean isNextAd = index < ads.size() - 1;
        event(ad, null, AdState.Init, isNextAd, onAdStateEvent);
        AdView adView = new AdView(teamAdZone.getActivity());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(ad.getAd_id());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                event(ad, adView, AdState.Loaded, isNextAd, onAdStateEvent);
                view.removeAllViews();
                view.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                view.setVisibility(View.VISIBLE);
                event(ad, null, AdState.Show, isNextAd, onAdStateEvent);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Debug.elog("banner", ad.getAd_name(), loadAdError.getMessage());
                event(ad, null, AdState.Error, isNextAd, onAdStateEvent);
                loadBanner(ads, index + 1, view, teamAdZone, onAdStateEvent);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Preloads the slot's full-screen ad into its MyAd's cache, trying its ads in order, so a later
     * showFullAd with the same slot shows it at once. The second argument is not used.
     */
    public void loadAdToCache(String screen, Object object, OnAdStateEvent onAdStateEvent) {
        if (isRemoveAdsOwned(context)) return;
        cacheFullAd(enabledAds(screen, context, AdFormat.Interstitial, AdFormat.Open), 0, onAdStateEvent);
    }

    private void cacheFullAd(ArrayList<MyAd> ads, int index, OnAdStateEvent onAdStateEvent) {
        if (index >= ads.size()) return;
        loadFullAd(context, ads.get(index), index < ads.size() - 1, onAdStateEvent, new OnFullAdLoaded() {
            @Override
            public void onLoaded(MyAd ad) {
                // A preload shows nothing: the Init event's showing flag must not stay set.
                AdApp.INTER_IS_SHOWING = false;
            }

            @Override
            public void onFailed() {
                cacheFullAd(ads, index + 1, onAdStateEvent);
            }
        });
    }

    /**
     * The full-screen ad step of a screen (interstitial or app-open ad). Each ad of the slot is
     * tried in order: skipped when MyAd.isCanShow forbids it (caps, interstitial cooldown), its cached
     * ad used or a new one loaded, then shown and counted with MyAd.showed. onDone runs once when the
     * ad is dismissed, or when none could show (failed, not allowed, none configured, or the
     * remove-ads product is owned).
     */
    public void showFullAd(Activity activity, String screen, OnAdStateEvent onAdStateEvent, Runnable onDone) {
        if (isRemoveAdsOwned(activity)) {
            onDone.run();
            return;
        }
        showFullAd(activity, enabledAds(screen, activity, AdFormat.Interstitial, AdFormat.Open), 0, onAdStateEvent, onDone);
    }

    private void showFullAd(Activity activity, ArrayList<MyAd> ads, int index, OnAdStateEvent onAdStateEvent, Runnable onDone) {
        if (index >= ads.size()) {
            onDone.run();
            return;
        }
        MyAd ad = ads.get(index);
        boolean isNextAd = index < ads.size() - 1;
        if (!ad.isCanShow(activity)) {
            event(ad, null, AdState.Done, isNextAd, onAdStateEvent);
            showFullAd(activity, ads, index + 1, onAdStateEvent, onDone);
            return;
        }
        loadFullAd(activity, ad, isNextAd, onAdStateEvent, new OnFullAdLoaded() {
            @Override
            public void onLoaded(MyAd loaded) {
                showLoaded(activity, loaded, isNextAd, onAdStateEvent, onDone);
            }

            @Override
            public void onFailed() {
                showFullAd(activity, ads, index + 1, onAdStateEvent, onDone);
            }
        });
    }

    private void showLoaded(Activity activity, MyAd ad, boolean isNextAd, OnAdStateEvent onAdStateEvent, Runnable onDone) {
        FullScreenContentCallback callback = new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                ad.showed(activity);
                event(ad, null, AdState.Show, isNextAd, onAdStateEvent);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                event(ad, null, AdState.Dismiss, isNextAd, onAdStateEvent);
                onDone.run();
            }
        };
        Object cache = ad.getAd_cache();
        if (cache instanceof InterstitialAd) {
            ((InterstitialAd) cache).setFullScreenContentCallback(callback);
            ((InterstitialAd) cache).show(activity);
        } else {
            ((AppOpenAd) cache).setFullScreenContentCallback(callback);
            ((AppOpenAd) cache).show(activity);
        }
    }

    private interface OnFullAdLoaded {
        void onLoaded(MyAd ad);

        void onFailed();
    }

    // Loads the ad into its cache; an ad already cached counts as loaded.
    private void loadFullAd(Context context, MyAd ad, boolean isNextAd, OnAdStateEvent onAdStateEvent, OnFullAdLoaded onFullAdLoaded) {
        if (ad.getAd_cache() != null) {
            onFullAdLoaded.onLoaded(ad);
            return;
        }
        event(ad, null, AdState.Init, isNextAd, onAdStateEvent);
        if (ad.getAdFormat() == AdFormat.Open) {
            AppOpenAd.load(context, ad.getAd_id(), new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd appOpenAd) {
                    event(ad, appOpenAd, AdState.Loaded, isNextAd, onAdStateEvent);
                    onFullAdLoaded.onLoaded(ad);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Debug.elog("open ad", ad.getAd_name(), loadAdError.getMessage());
                    event(ad, null, AdState.Error, isNextAd, onAdStateEvent);
                    onFullAdLoaded.onFailed();
                }
            });
        } else {
            InterstitialAd.load(context, ad.getAd_id(), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    event(ad, interstitialAd, AdState.Loaded, isNextAd, onAdStateEvent);
                    onFullAdLoaded.onLoaded(ad);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Debug.elog("interstitial", ad.getAd_name(), loadAdError.getMessage());
                    event(ad, null, AdState.Error, isNextAd, onAdStateEvent);
                    onFullAdLoaded.onFailed();
                }
            });
        }
    }
}
