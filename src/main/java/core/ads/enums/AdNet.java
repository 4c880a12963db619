/*
 * The ad networks a slot's ad_network can name; every entry in Config names Admob.
 */
package core.ads.enums;

public enum AdNet {
    Null, Admob, Cross
}
