package core.app;

/**
 * Told when the remote config has been fetched (or the fetch failed).
 */
public interface AdAppConfigLoader {
    void onLoadedSuccess();

    void onError();
}
