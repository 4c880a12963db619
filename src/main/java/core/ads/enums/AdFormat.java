/*
 * The formats a slot's ad_format can name; AdManager serves only Banner, Interstitial and Open.
 */
package core.ads.enums;

public enum AdFormat {
    Null, Banner, Native, Interstitial, Reward, Open, Reward_Interstitial
}
