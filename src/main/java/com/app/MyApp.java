/*
 * Application class that sets the video output folder at startup and loads local media on a
 * background thread. It watches process lifecycle events to repeat that load.
 */
package com.app;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.solsalix.Config;
import com.utils.LocalMediaProvider;
import com.utils.PermissionChecker;

import core.app.AdApp;

public class MyApp extends AdApp implements LifecycleObserver {
    @Override
    protected boolean isAllowNativeLoaded() {
        return false;
    }

    @Override
    protected String getIdOpenAd() {
        return "RV_BackToApp_OpenAd_301022";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The output path is the external cache directory followed by "/Video Reverse/", stored in
        // the static Config.DIR_OUTPUT for other code to read.
        Config.DIR_OUTPUT = getExternalCacheDir().getAbsoluteFile() + "/Video Reverse/";
        loadVideo();
        // Registering with ProcessLifecycleOwner makes onStart run whenever the whole app comes to
        // the foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private void loadVideo() {
        // Media is loaded only when the read permissions check passes, and each call starts a new
        // thread.
        if (PermissionChecker.INSTANCE.isPermissionAllReader(this)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    LocalMediaProvider.INSTANCE.loadAll(MyApp.this);
                }
            }).start();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart() {
        loadVideo();
    }

    /**
     * The three tracking hooks below are empty, so events sent to them are dropped.
     */
    @Override
    public void TrackingFirebase(String event) {
    }

    @Override
    public void LogFirebase(String tag, String event) {

    }

    @Override
    public void TrackingScreen(Context context, String screen, String key) {
    }
}
