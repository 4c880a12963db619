/*
 * Runs FFmpeg edits on the video path held in Config.VIDEO_EDITING, choosing the edit from the
 * "WHICH_RENDER" extra of each intent. runRender dispatches to one render method, which builds an
 * FFmpeg argument array, writes to Config.getVideoEditing(this) and starts the job with
 * FFmpeg.executeAsync. Callbacks report back by broadcasting "ACTION_RESULT_RENDER" through
 * sendEventToUI. Each final success goes through renderEventV2, which sets Config.VIDEO_PREVIEW,
 * while every failure or cancel sets Config.VIDEO_EDITING back to Config.VIDEO_BACKUP. Reverse and
 * loop renders chain two FFmpeg runs, and the second run starts only from the first run's success
 * callback.
 */
package com.lannonia;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.solsalix.Config;

import core.utils.Debug;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Intents are handled one at a time on the IntentService worker thread, but each handler returns
 * as soon as FFmpeg is started, so callers get the result only through the broadcast.
 */
public class RenderIntentService extends IntentService {

    /**
     * The name given to super names the worker thread.
     */
    public RenderIntentService() {
        super("RenderIntentService");
    }

    private ArrayList<String> cmdArr;
    FFmpeg mFFmpeg;

    @Override
    protected void onHandleIntent(Intent intent) {
        // Returns once the first FFmpeg job is queued, not when it ends.
        runRender(intent);
    }


    /**
     * Replaces any existing contents of file with data, using the platform default charset.
     * Try-with-resources closes the writer even when write throws, and the IOException reaches the
     * caller.
     */
    public static void writeToFile(File file, String data, Context context) throws IOException {
        try (FileWriter fos = new FileWriter(file)) {
            fos.write(data);
        }
    }

    /**
     * Two passes: the first joins the clip with a reversed copy of itself, and the second
     * concatenates that result twice. A 5 s clip becomes 10 s of forward-then-backward, then 20 s.
     */
    public void renderLoopVideo() {

        String input = Config.VIDEO_EDITING;
        final String output = Config.getVideoEditing(this);

        String[] strings = new String[]{
                "-i",
                input,
                "-filter_complex",
                "[0:v]reverse,fifo[r];[0:v][0:a][r] [0:a]concat=n=2:v=1:a=1 [v] [a]",
                "-map",
                "[v]",
                "-map",
                "[a]",
                "-an",
                "-y",
                output
        };

        Debug.elog("renderLoopVideo","  long executionId = FFmpeg.exec");
        FFmpeg.executeAsync(strings, new ExecuteCallback() {
            @Override
            public void apply(final long executionId, final int returnCode) {

                Debug.elog("renderLoopVideo","  long executionId = FFmpeg.exec");

                // Return code 0 means success and 255 means cancelled. Any other code is a failure:
                // it is logged and, like a cancel, restores the backup and broadcasts FAIL.
                if (returnCode == 0) {

                    // The concat demuxer reads one "file '<path>'" line per segment, so listing
                    // the same output twice plays it twice back to back.
                    String concatList = "file '"+output+"'\nfile '"+output+"'";

                    // The list is written as in.txt inside the directory returned by
                    // Config.getReleaseFile.
                    File concatListFile = new File(Config.getReleaseFile(RenderIntentService.this) + "/in.txt");

                    try {
                        writeToFile(concatListFile, concatList, RenderIntentService.this);

                        // "-safe 0" lets the demuxer accept the absolute paths in the list, and
                        // "-c copy" joins the segments without re-encoding.
                        String[] strings = new String[]{
                                "-f",
                                "concat",
                                "-safe",
                                "0",
                                "-i",
                                concatListFile.getAbsolutePath(),
                                "-c",
                                "copy",
                                "-an",
                                Config.getVideoEditing(RenderIntentService.this)
                        };

                        Debug.elog("renderLoopVideo", "RETURN_CODE_SUCCESS");
                        // renderEventV2 reports the final result of the loop render under
                        // LOOP_VIDEO.
                        FFmpeg.executeAsync(strings, renderEventV2(Config.WhichRender.LOOP_VIDEO));
                        Debug.elog("renderLoopVideo", " renderEventV2 RETURN_CODE_SUCCESS");
                    } catch (Exception e) {
                        // If the list cannot be written, the second pass never starts; the backup
                        // is restored and FAIL is sent so the UI still gets a result.
                        Debug.elog("renderLoopVideo", "RETURN_CODE_SUCCESS Exception", e.getMessage());
                        Config.VIDEO_EDITING = Config.VIDEO_BACKUP;
                        sendEventToUI(Config.ResultRender.FAIL, Config.WhichRender.LOOP_VIDEO);
                    }
                } else if (returnCode == 255) {
                    Debug.elog("renderLoopVideo", "RETURN_CODE_CANCEL Exception");

                    Config.VIDEO_EDITING = Config.VIDEO_BACKUP;

                    sendEventToUI(Config.ResultRender.FAIL, Config.WhichRender.LOOP_VIDEO);

                    Debug.elog("renderLoopVideo", "Async command execution cancelled by user.");
                } else {
                    Debug.elog("renderLoopVideo", String.format("Async command execution failed with rc=%d.", returnCode));
                    Config.VIDEO_EDITING = Config.VIDEO_BACKUP;
                    sendEventToUI(Config.ResultRender.FAIL, Config.WhichRender.LOOP_VIDEO);
                }
            }

        });

    }

    /**
     * Builds, but does not run, FFmpeg arguments that reverse the video, the audio or both of
     * input into output. Returns null when both flags are false.
     */
    public ArrayList<String> reverse(String input,
                                     String output,
                                     boolean isReverseVideo,
                                     boolean isReverseAudio) {

        if (!isReverseVideo && !isReverseAudio) {
            Log.e("ffmpeg", "parameter error");
            return null;
        }

        ArrayList<String> argv = new ArrayList<>();

        argv.add("-i");
        argv.add(input);

        argv.add("-filter_complex");

        // Each chosen stream adds one "...;" graph segment; with both flags set the string is
        // "[0:v]reverse[v];[0:a]areverse[a];".
        String vFilterR = "";

        if (isReverseVideo)
            vFilterR = "[0:v]reverse[v];";
        if (isReverseAudio)
            vFilterR += "[0:a]areverse[a];";
        // Drops the trailing ';'. The guard above ensures at least one segment exists, so the
        // string is never empty here.
        argv.add(vFilterR.substring(0, vFilterR.length() - 1));

        if (isReverseVideo) {
            argv.add("-map");
            argv.add("[v]");
        }

        if (isReverseAudio) {
            argv.add("-map");
            argv.add("[a]");
        }

        // Audio-only output is encoded with libmp3lame.
        if (isReverseAudio && !isReverseVideo) {
            argv.add("-acodec");
            argv.add("libmp3lame");
        }
        argv.add("-preset");
        argv.add("superfast");

        argv.add(output);
        return argv;
    }

    private void runRender(Intent intent) {
        // A missing extra yields null, and a switch on a null enum throws NullPointerException.
        // Values without a case below start no job and send no broadcast.
        Config.WhichRender mWhichRender = (Config.WhichRender) intent.getSerializableExtra("WHICH_RENDER");

        switch (mWhichRender) {
            case REVERSE_VIDEO:

                File file = new File(Config.VIDEO_EDITING);
                int width = Config.getWitdhVideo(file);
                // Video wider than 480 pixels goes through a scale pass first, which then starts
                // the reverse. For example, 1280 wide is scaled to 480, while exactly 480 is
                // reversed directly.
                if (width > 480) {
                    renderScaleVideo();
                } else {
                    renderRevereseVideo();
                }

                break;
            case MUSIC_TO_VIDEO:
                renderMusicToVideo();
                break;
            case MUTE_VIDEO:
                renderMuteVideo();
                break;
            case LOOP_VIDEO:
                renderLoopVideo();
                break;
        }

    }

    private void sendEventToUI(Config.ResultRender resultRender, Config.WhichRender whichRender) {
        // Receivers must listen for the action "ACTION_RESULT_RENDER" and read the WHICH_RENDER
        // and RESULT_RENDER extras as serializable enums.
        Intent intent = new Intent();
        intent.setAction("ACTION_RESULT_RENDER");
        intent.putExtra("WHICH_RENDER", whichRender);
        intent.putExtra("RESULT_RENDER", resultRender);
        sendBroadcast(intent);
    }

    /**
     * This is the shared completion handler. On success it publishes VIDEO_EDITING as the preview
     * and broadcasts SUCC. On cancel or any other code it restores the backup and broadcasts FAIL.
     */
    private ExecuteCallback renderEventV2(final Config.WhichRender whichRender) {
        return new ExecuteCallback() {
            @Override
            public void apply(final long executionId, final int returnCode) {
                if (returnCode == 0) {

                    // The preview is set before the broadcast, so a receiver reacting to SUCC
                    // already sees the new value.
                    Config.VIDEO_PREVIEW = Config.VIDEO_EDITING;

                    sendEventToUI(Config.ResultRender.SUCC, whichRender);

                    Debug.elog("renderEventV2", "Async command execution completed successfully.");

                    Debug.elog(Config.VIDEO_EDITING);

                } else if (returnCode == 255) {

                    Config.VIDEO_EDITING = Config.VIDEO_BACKUP;

                    sendEventToUI(Config.ResultRender.FAIL, whichRender);

                    Debug.elog("renderEventV2", "Async command execution cancelled by user.");
                } else {
                    Debug.elog("loi roif---------------------------------");
                    Config.VIDEO_EDITING = Config.VIDEO_BACKUP;
                    sendEventToUI(Config.ResultRender.FAIL, whichRender);
                }
            }
        };
    }

    /**
     * Re-encodes with the mpeg4 encoder at a 5097152 bit/s target (about 5.1 Mbit/s), reverses the
     * frames and drops audio with -an. The input is whatever Config.VIDEO_EDITING holds at call
     * time.
     */
    public void renderRevereseVideo() {


        ArrayList<String> strings = new ArrayList<>();

        strings.add("-i");
        strings.add(Config.VIDEO_EDITING);
        // "-strict experimental" allows encoders that FFmpeg marks as experimental.
        strings.add("-strict");
        strings.add("experimental");
        strings.add("-vcodec");
        strings.add("mpeg4");
        strings.add("-b");
        strings.add("5097152");
        strings.add("-vf");
        strings.add("reverse");
        strings.add("-an");
        strings.add(Config.getVideoEditing(this));

        Debug.elog(strings.toString());
        FFmpeg.executeAsync(strings.toArray(new String[strings.size()]), renderEventV2(Config.WhichRender.REVERSE_VIDEO));

    }


    private void renderScaleVideo() {
        // Each path is one argument, so a path may contain spaces. "-2" keeps the aspect ratio with
        // an even height: 1920x1080 becomes 480x270.
        String[] strings = {"-i", Config.VIDEO_EDITING, "-vf", "scale=480:-2", Config.getVideoEditing(this)};

        Debug.elog(strings);

        // Success starts the reverse pass, which reports the final result. Failure or cancel here
        // is reported under REVERSE_VIDEO, since that is the render the caller asked for.
        FFmpeg.executeAsync(strings, new ExecuteCallback() {
            @Override
            public void apply(long executionId, int returnCode) {
                if (returnCode == 0) {
                    renderRevereseVideo();
                } else if (returnCode == 255) {
                    Config.VIDEO_EDITING = Config.VIDEO_BACKUP;
                    sendEventToUI(Config.ResultRender.FAIL, Config.WhichRender.REVERSE_VIDEO);
                } else {
                    Debug.elog("-------------renderScaleVideo - error -------------------");
                    Config.VIDEO_EDITING = Config.VIDEO_BACKUP;
                    sendEventToUI(Config.ResultRender.FAIL, Config.WhichRender.REVERSE_VIDEO);
                }
            }
        });
    }


    public void renderMusicToVideo() {
        // All three paths are read from Config when the method runs; MUSIC_ADD supplies the audio
        // track.
        String inputVideo = Config.VIDEO_EDITING;
        String output = Config.getVideoEditing(this);
        String inputMusic = Config.MUSIC_ADD;

        // Each path is one argument, so a song name may contain commas. The video comes from the
        // first input and the audio from the second, both stream-copied. -shortest ends the output
        // with the shorter stream.
        String[] strings = {"-i", inputVideo,
                "-i",
                inputMusic,
                "-c:v", "copy",
                "-map", "0:v:0", "-map", "1:a:0", "-c:a", "copy", "-shortest",
                output};

        FFmpeg.executeAsync(strings, renderEventV2(Config.WhichRender.MUSIC_TO_VIDEO));
    }

    /**
     * Stream-copies the input with -c copy so nothing is re-encoded, drops every audio stream with
     * -an and overwrites output with -y.
     */
    public void renderMuteVideo() {

        ArrayList<String> strings = new ArrayList<>();

        String input = Config.VIDEO_EDITING;
        String output = Config.getVideoEditing(this);

        strings.add("-i");
        strings.add(input);
        strings.add("-c");
        strings.add("copy");
        strings.add("-an");
        strings.add("-y");

        strings.add(output);

        // renderEventV2 reports the result under MUTE_VIDEO.
        FFmpeg.executeAsync(strings.toArray(new String[strings.size()]), renderEventV2(Config.WhichRender.MUTE_VIDEO));
    }
}
