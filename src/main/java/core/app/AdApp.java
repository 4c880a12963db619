/*
 * Application base class that starts the ad, billing, analytics and remote-config services when
 * the process starts and exposes them through a static instance. onCreate registers the remove-ad
 * purchase listener, initialises ads and the managers, restores cached Config values and then
 * starts the Firebase Remote Config fetch. Subclasses supply the open-ad screen id, whether native
 * ads may load, and the tracking hooks. Static flags are shared across the process: MyAd.setEvent
 * writes INTER_IS_SHOWING, and setAdAppConfigLoader reads the config-loaded flag to replay the
 * result to a listener that registers late.
 */
package core.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import com.aemerse.iap.DataWrappers;
import com.aemerse.iap.IapConnector;
import com.aemerse.iap.PurchaseServiceListener;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.onesignal.OneSignal;

import core.ads.callback.OnAdRemoteLoader;
import core.ads.objects.AdManager;
import core.ads.objects.MyAd;
import core.analytics.AnalyticManager;
import core.config.Config;
import core.trackings.Data;
import core.trackings.Event;
import core.utils.Debug;
import core.utils.MyCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import my.core.R;

public abstract class AdApp extends MultiDexApplication {
    /**
     * Set once by initOpenAds so the open ad is created at most once per process.
     */
    public static boolean INITED;
    /**
     * MyAd.setEvent sets this for interstitials: true on Init, false on Error, Done or Dismiss.
     */
    public static boolean INTER_IS_SHOWING;
    private static AdApp instance;
    private static AdAppConfigLoader adAppConfigLoader;
    /**
     * Becomes true once the first fetch attempt ends, whether it succeeded or failed.
     */
    private static boolean isLoadedConfig;
    AdManager adManager;
    AnalyticManager analyticManager;
    /**
     * Last activity passed to getAdManager.
     */
    private Activity currentAcvitiy;
    private ArrayList<MyAd> myAds;
    private boolean isInitIAP;

    public static AdApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Assigned first so that getInstance works for anything the rest of onCreate reaches, such
        // as EventFirebase.
        instance = this;

        // The only product is the SKU read from manifest metadata. A purchase or restore stores
        // true under that SKU name, and initOpenAds checks that value to skip open ads.
        new IapConnector(getApplicationContext(), Arrays.asList(MyCache.getStringMetadata(getApplicationContext(), "com.module.REMOVE_AD")), Arrays.asList(), Arrays.asList()).addPurchaseListener(new PurchaseServiceListener() {
            @Override
            public void onPricesUpdated(Map<String, DataWrappers.ProductDetails> iapKeyPrices) {
                if (!isInitIAP) isInitIAP = true;
            }

            @Override
            public void onProductPurchased(DataWrappers.PurchaseInfo purchaseInfo) {
                MyCache.putBooleanValueByName(getApplicationContext(), purchaseInfo.getSku(), true);
            }

            @Override
            public void onProductRestored(DataWrappers.PurchaseInfo purchaseInfo) {
                MyCache.putBooleanValueByName(getApplicationContext(), purchaseInfo.getSku(), true);
            }
        });

        initAds();
        // Restores the last cached values and falls back to the current Config defaults when
        // nothing is cached.
        Config.CONFIG_ADS = MyCache.getStringValueByName(this,"CONFIG_ADS_240723", Config.CONFIG_ADS);
        Config.isAllowShowInterSplash = MyCache.getBooleanValueByName(this, "isAllowShowInterSplash", Config.isAllowShowInterSplash );
        super.onCreate();

        initConfig();
    }

    private void initConfig() {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Fetched values are reused for up to 3600 seconds before a new fetch goes to the server.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            loadConfig(mFirebaseRemoteConfig);
                            if (adAppConfigLoader != null)
                                adAppConfigLoader.onLoadedSuccess();
                        } else {
                            if (adAppConfigLoader != null)
                                adAppConfigLoader.onError();
                        }
                        // Set for both outcomes, and setAdAppConfigLoader then replays
                        // onLoadedSuccess whichever one occurred.
                        isLoadedConfig = true;
                    }
                });
        mFirebaseRemoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener() {
            @Override
            public void onUpdate(ConfigUpdate configUpdate) {
                // Real-time updates are activated and reloaded into Config, but the config loader
                // is not notified.
                mFirebaseRemoteConfig.activate().addOnCompleteListener(new OnCompleteListener() {
                    @Override
                    public void onComplete(@NonNull Task task) {
                        loadConfig(mFirebaseRemoteConfig);
                    }
                });
            }

            @Override
            public void onError(FirebaseRemoteConfigException error) {

            }
        });
    }

    private void loadConfig(FirebaseRemoteConfig mFirebaseRemoteConfig) {
        // Copies only these two remote keys into the static Config.
        Config.TIME_DELAY_SHOW_FULL = mFirebaseRemoteConfig.getLong("TIME_DELAY_SHOW_FULL");
        Config.URL_ROOT = mFirebaseRemoteConfig.getString("URL_ROOT");
    }

    public void initOneSignal() {
        try {
            OneSignal.initWithContext(this);
            OneSignal.setAppId(Config.ONE_SIGNAL_APP_ID);
            OneSignal.promptForPushNotifications();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void TrackingScreen(Context context, String screenName, String screenClass);

    public abstract void TrackingFirebase(String eventName);

    public abstract void LogFirebase(String key, String value);

    public static void EventFirebase(Context context, String event) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        mFirebaseAnalytics.logEvent(event, bundle);
    }

    public static void EventFirebase(String event, int callShow) {
        Bundle bundle = new Bundle();
        bundle.putString("count_show_ads", "count_" + callShow);
        // A name longer than 40 characters is cut to its first 39: a 45-character name becomes 39
        // characters, while a name of exactly 40 is kept.
        if (event != null && event.length() > 40) {
            event = event.substring(0, 39);
        }
        if (event != null) {
            // Uses the static instance, so this works only after onCreate has assigned it.
            FirebaseAnalytics.getInstance(AdApp.getInstance()).logEvent(event, bundle);
        }
    }

    public void EventLog(Event event) {
    }

    public void DataLog(Data mainDataEvent) {
    }

    private void initAds() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Registers this device id as a test device for all ad requests.
        List<String> testDeviceIds = Arrays.asList("B72D52DE1A5B7E8B7CB669636D5115B7");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        // Each manager is created only when absent, so a repeated initAds keeps the existing ones.
        if (analyticManager == null)
            analyticManager = new AnalyticManager(this);
        if (adManager == null)
            adManager = new AdManager(this, isAllowNativeLoaded());
        // Both callbacks for remote ad loading are left empty.
        adManager.initAds(new OnAdRemoteLoader() {
            @Override
            public void onAdxLoaded() {

            }

            @Override
            public void onAdxLoadFailed() {

            }
        });

        // Tells AppLovin that the user has consented, is age-restricted and opts out of sale.
        AppLovinPrivacySettings.setHasUserConsent(true, this);
        AppLovinPrivacySettings.setIsAgeRestrictedUser(true, this);
        AppLovinPrivacySettings.setDoNotSell(true, this);
    }

    protected abstract boolean isAllowNativeLoaded();

    public static void setAdAppConfigLoader(AdAppConfigLoader adAppConfigLoader) {
        AdApp.adAppConfigLoader = adAppConfigLoader;
        // Replays the result to a listener that registers after the fetch finished; a listener set
        // earlier gets it from the fetch callback instead.
        if (isLoadedConfig && adAppConfigLoader != null)
            adAppConfigLoader.onLoadedSuccess();
    }

    protected abstract String getIdOpenAd();

    public void initOpenAds() {
        // Skips open ads entirely once the remove-ad SKU is stored as purchased.
        if (MyCache.getBooleanValueByName(this, MyCache.getStringMetadata(this, "com.module.REMOVE_AD"))) {
            return;
        }

        // The guard is set before the list is read, so an empty or disabled list is not tried
        // again later.
        if (INITED) return;
        INITED = true;
        Debug.elog("init open ads ne");

        myAds = adManager.getAdxsFromScreen(getIdOpenAd(), this);
        // Only the first ad configured for the open-ad screen is used, and only when it is
        // enabled.
        if (myAds.size() > 0 && myAds.get(0).isAd_enable()) {
            initOpenAdObject(this, myAds.size() > 0 ? myAds.get(0).getAd_id() : "");
        }
    }

    public void initOpenAdObject(AdApp adApp, String adKey) {
        // Posts to the main looper so AppOpenManager is built and starts fetching on the UI
        // thread, whichever thread calls this.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                new AppOpenManager(adApp, adKey).fetchAd();
            }
        });
    }

    public Activity getCurrentAcvitiy() {
        return currentAcvitiy;
    }

    /**
     * Also records the given activity as current, so getCurrentAcvitiy returns whatever activity
     * was last passed here.
     */
    public AdManager getAdManager(Activity acvitiy) {
        this.currentAcvitiy = acvitiy;
        return adManager;
    }

    public AnalyticManager getAnalyticManager() {
        return analyticManager;
    }

}
