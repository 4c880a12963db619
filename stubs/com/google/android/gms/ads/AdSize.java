// Stand-in for the Google Mobile Ads SDK: a banner size.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
