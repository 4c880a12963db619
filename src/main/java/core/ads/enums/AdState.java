package core.ads.enums;

/**
 * The states an ad goes through, recorded by MyAd.setEvent.
 */
public enum AdState {
    Init, Loaded, Error, Show, Done, Dismiss
}
