/*
 * Builds small synthetic clips with ffmpeg's lavfi sources and measures files for the tests'
 * assertions, using ffprobe or a one-pixel ffmpeg decode. Every tool call goes through run. It
 * starts the process with no input, collects stdout, fails on a nonzero exit and returns the bytes
 * as Latin-1 text. ffmpeg wraps the caller's options with quiet and overwrite flags, then appends
 * the output path.
 */
package com.vuong.slide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Makes and measures test clips with Debian's ffmpeg and ffprobe. */
public final class Clips {
    private Clips() {
    }

    static String run(String... cmd) throws Exception {
        // stderr stays separate, so stdout holds only the probed value or the raw pixels. Reading
        // input from /dev/null keeps ffmpeg from waiting on a keyboard.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(false).redirectInput(new File("/dev/null")).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = p.getInputStream()) {
            // stdout is drained before waitFor, so the child never stalls on a full pipe.
            in.transferTo(out);
        }
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + Arrays.toString(cmd));
        // Latin-1 maps each byte to the char of the same value. This lets firstFrameColour read
        // bytes 0 to 255 with charAt.
        return out.toString("ISO-8859-1");
    }

    static File ffmpeg(File out, String... args) throws Exception {
        out.getParentFile().mkdirs();
        // The path is added last because ffmpeg takes its final argument as the output. The
        // caller's args are therefore input and codec options only.
        List<String> cmd = new ArrayList<>(List.of("ffmpeg", "-v", "error", "-y"));
        cmd.addAll(Arrays.asList(args));
        cmd.add(out.getAbsolutePath());
        run(cmd.toArray(new String[0]));
        return out;
    }

    /** A clip that is red for its first second and blue for its second one, with a tone. */
    static File redThenBlue(File out, int width) throws Exception {
        // Integer division happens before the multiply: 640 gives 640/16*9 = 360, and 320 gives
        // 180.
        String size = width + "x" + (width / 16 * 9);
        // Two one-second 25 fps colour inputs are concatenated into two seconds of video and
        // mapped with the two-second tone from the third input.
        return ffmpeg(out, "-f", "lavfi", "-i", "color=c=red:s=" + size + ":r=25:d=1",
                "-f", "lavfi", "-i", "color=c=blue:s=" + size + ":r=25:d=1",
                "-f", "lavfi", "-i", "sine=frequency=440:duration=2",
                "-filter_complex", "[0:v][1:v]concat=n=2:v=1[v]", "-map", "[v]", "-map", "2:a",
                "-c:v", "mpeg4", "-c:a", "aac", "-pix_fmt", "yuv420p");
    }

    static File tone(File out) throws Exception {
        // ffmpeg picks the container and codec from the extension of out, so .mp3 and .flac names
        // give different files.
        return ffmpeg(out, "-f", "lavfi", "-i", "sine=frequency=300:duration=3");
    }

    static double duration(String path) throws Exception {
        // csv=p=0 prints the bare value without a section name, so the trimmed text parses
        // directly.
        return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", path).trim());
    }

    /** The kinds of stream in the file, e.g. "video,audio". */
    static String streams(String path) throws Exception {
        // Each stream prints on its own line in file order, so "video\naudio\n" becomes
        // "video,audio".
        return run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", path)
                .trim().replace('\n', ',');
    }

    static int width(String path) throws Exception {
        return Integer.parseInt(run("ffprobe", "-v", "error", "-select_streams", "v:0",
                "-show_entries", "stream=width", "-of", "csv=p=0", path).trim());
    }

    /** The mean colour of the first frame as {r, g, b}. */
    static int[] firstFrameColour(String path) throws Exception {
        // Scaling to 1x1 averages the frame into one pixel, and rgb24 raw output writes exactly
        // its three bytes to stdout.
        String rgb = run("ffmpeg", "-v", "error", "-i", path, "-frames:v", "1", "-vf", "scale=1:1",
                "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
        return new int[]{rgb.charAt(0), rgb.charAt(1), rgb.charAt(2)};
    }
}
