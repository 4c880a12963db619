// Stand-in for the Mobile FFmpeg library: runs Debian's ffmpeg program.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {

    private static final String TAG = "mobile-ffmpeg";
    private static final AtomicLong nextExecutionId = new AtomicLong(3000);

    private FFmpeg() {
    }

    /**
     * Runs `ffmpeg` with exactly these arguments on a worker thread, with no standard input.
     * The callback gets ffmpeg's exit code (255 when the run is interrupted) on the main looper.
     */
    public static long executeAsync(final String[] arguments, final ExecuteCallback callback) {
        final long executionId = nextExecutionId.incrementAndGet();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                final int returnCode = runFfmpeg(arguments);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.apply(executionId, returnCode);
                    }
                });
            }
        }, "ffmpeg-" + executionId);
        worker.setDaemon(true);
        worker.start();
        return executionId;
    }

    private static int runFfmpeg(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.addAll(Arrays.asList(arguments));
        Log.d(TAG, "Running " + command);
        Process process = null;
        try {
            process = new ProcessBuilder(command)
                    .redirectInput(new File("/dev/null"))
                    .redirectErrorStream(true)
                    .start();
            // Drains ffmpeg's output so the pipe never fills and blocks it.
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                Log.d(TAG, line);
            }
            int returnCode = process.waitFor();
            Log.d(TAG, "ffmpeg exited with rc=" + returnCode);
            return returnCode;
        } catch (InterruptedException e) {
            process.destroy();
            // Mobile FFmpeg's code for a cancelled run.
            return 255;
        } catch (Exception e) {
            Log.e(TAG, "ffmpeg could not run", e);
            if (process != null) {
                process.destroy();
            }
            return 1;
        }
    }
}
