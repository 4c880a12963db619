package core.ads.callback;

import core.ads.objects.MyAd;

/**
 * Hears each state of an ad request; the state is myAd.getAdState().
 */
public interface OnAdStateEvent {
    void onEventAdState(MyAd myAd);
}
