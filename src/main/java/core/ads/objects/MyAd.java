/*
 * Holds one ad slot's settings, mostly as strings, and tracks its runtime state. getAdFormat and
 * getAdNet turn the ad_format and ad_network strings into enums on every call and overwrite the
 * cached enum fields. showed and isCanShow share a per-id show count and one interstitial
 * timestamp in MyCache, so showed must run after each display for the limits to apply. setEvent
 * moves the state forward, manages the cached ad object, logs every second show to Firebase and
 * toggles the app-wide AdApp.INTER_IS_SHOWING flag for interstitials.
 */
package core.ads.objects;

import android.content.Context;

import androidx.annotation.NonNull;

import core.ads.enums.AdFormat;
import core.ads.enums.AdNet;
import core.ads.enums.AdState;
import core.app.AdApp;
import core.utils.Debug;
import core.utils.MyCache;

import java.io.Serializable;

public class MyAd implements Serializable {
    public String ad_network;
    String ad_id;
    String app_id;
    String app_version_code;
    String app_version_name;
    String ad_name;
    String ad_format;
    /**
     * Cap on recorded shows that isCanShow checks; it stays 10000 until setAd_impressions changes
     * it.
     */
    int ad_impressions = 10000;
    String ad_note;
    String id;
    int ad_ctr;
    int ad_max_load = 20;
    int ad_index;
    boolean ad_enable;
    String ad_tag;
    /**
     * Loaded ad object, kept from a Loaded event until the next Show, Done or Dismiss event in
     * setEvent.
     */
    Object ad_cache;
    boolean isNextAd;
    /**
     * setEvent reads this field directly, so it holds whatever setAdFormat or the latest
     * getAdFormat call left, not ad_format itself.
     */
    AdFormat adFormat = AdFormat.Null;
    AdState adState = AdState.Error;
    AdNet adNet = AdNet.Null;
    /**
     * Counts the Show events passed to setEvent on this instance and decides when the Firebase
     * show event fires.
     */
    private int callShow;

    public MyAd(String ad_name) {
        this.ad_name = ad_name;
    }

    public void showed(Context context) {
        // The count is stored under the ad's id, so ads that share an id share one counter.
        int count_show = MyCache.getIntValueByName(context, getId());
        if (getAdFormat().equals(AdFormat.Interstitial)) {
            // One key covers all interstitials, so isCanShow refuses any interstitial for 15
            // seconds after this stamp.
            MyCache.putLongValueByName(context, "inter_show", System.currentTimeMillis());
        }
        MyCache.putIntValueByName(context, getId(), ++count_show);
    }

    public boolean isCanShow(Context context) {
        int count_show = MyCache.getIntValueByName(context, getId(), 0);
        if (getAdFormat().equals(AdFormat.Interstitial)) {
            long inter_show = MyCache.getLongValueByName(context, "inter_show", 0L);
            // Elapsed milliseconds are cut to whole seconds. A check 14.9 s after the stamp gives
            // 14 and is refused, while a check at 15.0 s is allowed.
            if ((System.currentTimeMillis() - inter_show) / 1000 < 15) {
                return false;
            }
        }
        // With the default cap of 10000, once 10000 shows are recorded every later check returns
        // false.
        if (count_show >= getAd_impressions()) {
            return false;
        }
        return getAd_impressions() >= 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "MyAd{" +
                "ad_network='" + ad_network + '\'' +
                ", ad_id='" + ad_id + '\'' +
                ", app_id='" + app_id + '\'' +
                ", app_version_code='" + app_version_code + '\'' +
                ", app_version_name='" + app_version_name + '\'' +
                ", ad_name='" + ad_name + '\'' +
                ", ad_format='" + ad_format + '\'' +
                ", ad_impressions=" + ad_impressions +
                ", ad_note='" + ad_note + '\'' +
                ", id='" + id + '\'' +
                ", ad_ctr=" + ad_ctr +
                ", ad_max_load=" + ad_max_load +
                ", ad_index=" + ad_index +
                ", ad_enable=" + ad_enable +
                ", ad_tag='" + ad_tag + '\'' +
                ", ad_cache=" + ad_cache +
                ", isNextAd=" + isNextAd +
                ", adFormat=" + adFormat +
                ", adState=" + adState +
                ", adNet=" + adNet +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAd_impressions() {
        return ad_impressions;
    }

    public void setAd_impressions(int ad_impressions) {
        this.ad_impressions = ad_impressions;
    }

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getApp_version_code() {
        return app_version_code;
    }

    public void setApp_version_code(String app_version_code) {
        this.app_version_code = app_version_code;
    }

    public String getApp_version_name() {
        return app_version_name;
    }

    public void setApp_version_name(String app_version_name) {
        this.app_version_name = app_version_name;
    }

    public String getAd_name() {
        return ad_name;
    }

    public void setAd_name(String ad_name) {
        this.ad_name = ad_name;
    }

    public String getAd_format() {
        return ad_format;
    }

    public void setAd_format(String ad_format) {
        this.ad_format = ad_format;
    }

    public String getAd_note() {
        return ad_note;
    }

    public void setAd_note(String ad_note) {
        this.ad_note = ad_note;
    }

    public int getAd_ctr() {
        return ad_ctr;
    }

    public void setAd_ctr(int ad_ctr) {
        this.ad_ctr = ad_ctr;
    }

    public int getAd_max_load() {
        return ad_max_load;
    }

    public void setAd_max_load(int ad_max_load) {
        this.ad_max_load = ad_max_load;
    }

    public int getAd_index() {
        return ad_index;
    }

    public void setAd_index(int ad_index) {
        this.ad_index = ad_index;
    }

    public boolean isAd_enable() {
        return ad_enable;
    }

    public void setAd_enable(boolean ad_enable) {
        this.ad_enable = ad_enable;
    }

    public String getAd_tag() {
        return ad_tag;
    }

    public void setAd_tag(String ad_tag) {
        this.ad_tag = ad_tag;
    }

    public Object getAd_cache() {
        return ad_cache;
    }

    public void setAd_cache(Object ad_cache) {
        this.ad_cache = ad_cache;
    }

    public String getAd_network() {
        return ad_network;
    }

    public void setAd_network(String ad_network) {
        this.ad_network = ad_network;
    }

    public boolean isNextAd() {
        return isNextAd;
    }

    public void setNextAd(boolean nextAd) {
        isNextAd = nextAd;
    }

    public boolean isLast() {
        return !isNextAd;
    }

    public String toEvent() {
        String event;
        try {
            // getAdNet reads ad_network without a guard, so a null there ends in the catch and the
            // fixed ad_null event.
            event = ad_name + "_" + getAdNet() + "_" + getAdState();
        } catch (Exception e) {
            return "ad_null";
        }
        return event;
    }

    /**
     * Stores the new state and the next-ad flag. The first switch handles the cached object and
     * the show count, and the second handles the interstitial flag.
     */
    public void setEvent(Object ad_cache, AdState adState, boolean isNextAd) {
        this.adState = adState;
        this.isNextAd = isNextAd;
        switch (adState) {
            case Loaded:
                // Keeps the first non-null object, so a later Loaded event with another object
                // leaves the earlier one cached.
                if (this.ad_cache == null && ad_cache != null)
                    this.ad_cache = ad_cache;
                break;
            case Error:
                break;
            case Init:
                break;
            case Show:
                callShow++;
                // Fires on shows 2, 4, 6 and so on, and puts the running count in the event
                // bundle.
                if (callShow % 2 == 0) {
                    AdApp.EventFirebase("ad_show_" + ad_name, callShow);
                }
            // Show has no break and falls into this case, so a Show event also drops the cached
            // object.
            case Done:
            case Dismiss:
                this.ad_cache = null;
                break;
            default:
                break;
        }
        // This uses the adFormat field rather than getAdFormat, so it matches only after the
        // format has been set or derived.
        if (adFormat.equals(AdFormat.Interstitial)) {
            switch (adState) {
                case Error:
                case Done:
                case Dismiss:
                    // Load failure, completion or dismissal clears the flag. Loaded and Show leave
                    // it unchanged.
                    AdApp.INTER_IS_SHOWING = false;
                    break;
                case Init:
                    AdApp.INTER_IS_SHOWING = true;
                    break;
            }
            Debug.elog("INTER_IS_SHOWING", AdApp.INTER_IS_SHOWING);
        }
    }

    public AdFormat getAdFormat() {
        try {
            // Matches each enum's toString text exactly. A null ad_format throws inside the try
            // and yields Null.
            if (ad_format.equals(AdFormat.Banner.toString())) {
                adFormat = AdFormat.Banner;
            } else if (ad_format.equals(AdFormat.Native.toString())) {
                adFormat = AdFormat.Native;
            } else if (ad_format.equals(AdFormat.Interstitial.toString())) {
                adFormat = AdFormat.Interstitial;
            } else if (ad_format.equals(AdFormat.Reward.toString())) {
                adFormat = AdFormat.Reward;
            } else if (ad_format.equals(AdFormat.Open.toString())) {
                adFormat = AdFormat.Open;
            } else if (ad_format.equals(AdFormat.Reward_Interstitial.toString())) {
                adFormat = AdFormat.Reward_Interstitial;
            } else {
                adFormat = AdFormat.Null;
            }
        } catch (Exception e) {
            adFormat = AdFormat.Null;
        }
        return adFormat;
    }

    public void setAdFormat(AdFormat adFormat) {
        this.adFormat = adFormat;
    }

    public AdState getAdState() {
        return adState;
    }

    public void setAdState(AdState adState) {
        this.adState = adState;
    }

    public AdNet getAdNet() {
        // There is no try here, so a null ad_network throws to the caller; toEvent catches that
        // case.
        if (ad_network.equals(AdNet.Admob.toString())) {
            adNet = AdNet.Admob;
        } else if (ad_network.equals(AdNet.Cross.toString())) {
            adNet = AdNet.Cross;
        } else {
            adNet = AdNet.Null;
        }
        return adNet;
    }

    public void setAdNet(AdNet adNet) {
        this.adNet = adNet;
    }
}
