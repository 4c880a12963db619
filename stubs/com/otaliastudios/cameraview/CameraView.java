// Stand-in for the otaliastudios CameraView library: this host has no camera, so a clip is recorded
// through Debian's ffmpeg from a test picture and a 440 Hz tone.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The preview is a dark panel with a label. Listeners are called on the main thread. */
public class CameraView extends FrameLayout {
    private static final String TAG = "CameraView";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<CameraListener> listeners = new ArrayList<>();
    private final TextView label;
    private boolean front;
    private int videoMaxDuration;
    // The running ffmpeg recording; cleared on the main thread when its end is reported.
    private Process recording;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(24, 24, 24));
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setText("Camera (back)");
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    // There is no camera to open or close with the owner; TakeCamera itself stops and destroys this view.
    public void setLifecycleOwner(LifecycleOwner owner) {
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void clearCameraListeners() {
        listeners.clear();
    }

    public boolean isTakingVideo() {
        return recording != null;
    }

    public void toggleFacing() {
        front = !front;
        label.setText(front ? "Camera (front)" : "Camera (back)");
    }

    /** In milliseconds; 0 records until stopVideo. */
    public void setVideoMaxDuration(int videoMaxDuration) {
        this.videoMaxDuration = videoMaxDuration;
    }

    /** Records in real time (-re) into the file; start, end and taken are reported in that order. */
    public void takeVideo(final File file) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-hide_banner", "-nostats",
                "-re", "-f", "lavfi", "-i", (front ? "testsrc2" : "testsrc") + "=size=640x360:rate=25",
                "-re", "-f", "lavfi", "-i", "sine=frequency=440"));
        if (videoMaxDuration > 0) {
            command.add("-t");
            command.add(String.format(Locale.ROOT, "%.3f", videoMaxDuration / 1000.0));
        }
        command.addAll(Arrays.asList("-c:v", "mpeg4", "-c:a", "aac", "-pix_fmt", "yuv420p", "-y",
                file.getAbsolutePath()));
        final Process process;
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
        } catch (IOException e) {
            Log.e(TAG, "ffmpeg could not run", e);
            return;
        }
        recording = process;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (CameraListener listener : new ArrayList<>(listeners)) {
                    listener.onVideoRecordingStart();
                }
            }
        });
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Drains ffmpeg's output so the pipe never fills and blocks it.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        Log.d(TAG, line);
                    }
                    Log.d(TAG, "recording ended, ffmpeg rc=" + process.waitFor());
                } catch (IOException | InterruptedException e) {
                    process.destroy();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        recording = null;
                        List<CameraListener> current = new ArrayList<>(listeners);
                        for (CameraListener listener : current) {
                            listener.onVideoRecordingEnd();
                        }
                        for (CameraListener listener : current) {
                            listener.onVideoTaken(new VideoResult(file));
                        }
                    }
                });
            }
        }, "camera-recording");
        worker.setDaemon(true);
        worker.start();
    }

    /** Ends a recording early: ffmpeg's 'q' key closes the file with what was recorded so far. */
    public void stopVideo() {
        if (recording == null) {
            return;
        }
        try {
            OutputStream keys = recording.getOutputStream();
            keys.write('q');
            keys.flush();
        } catch (IOException e) {
            // ffmpeg has already finished.
        }
    }

    /** Releases the camera: drops the listeners and ends a running recording. */
    public void destroy() {
        listeners.clear();
        if (recording != null) {
            recording.destroy();
        }
    }
}
