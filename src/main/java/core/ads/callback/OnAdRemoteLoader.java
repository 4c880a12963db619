package core.ads.callback;

/**
 * Told when the ad configuration has been read.
 */
public interface OnAdRemoteLoader {
    void onAdxLoaded();

    void onAdxLoadFailed();
}
