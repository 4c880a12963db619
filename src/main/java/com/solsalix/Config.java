package com.solsalix;

import android.content.Context;
import android.os.Environment;

import com.vuong.slide.R;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Shared paths and render types. The working folders sit under the external cache; DIR_OUTPUT is
 * set by MyApp.
 */
public class Config {
    public static String DIR_OUTPUT;
    public static String VIDEO_EDITING;
    public static String VIDEO_BACKUP;
    public static String VIDEO_PREVIEW;
    public static String MUSIC_ADD;

    // Clips the render progress dialog loops.
    public static int[] ArrayLoad = new int[]{R.raw.loading_clip};

    // 1.5 GB, as the free space dialog says.
    private static final long MIN_FREE_SPACE = 1536L * 1024 * 1024;

    private static int count;

    public enum WhichRender {
        REVERSE_VIDEO, MUSIC_TO_VIDEO, MUTE_VIDEO, LOOP_VIDEO
    }

    public enum ResultRender {
        SUCC, FAIL
    }

    public static String getEditDir(Context context) {
        return context.getExternalCacheDir().getAbsolutePath() + "/edit";
    }

    public static String getSourceDir(Context context) {
        return context.getExternalCacheDir().getAbsolutePath() + "/source";
    }

    public static String getReleaseFile(Context context) {
        return context.getExternalCacheDir().getAbsolutePath() + "/release";
    }

    /**
     * Hands out a new file in the edit folder: the current editing file becomes the backup and the
     * new one the editing file. The counter keeps two calls in the same millisecond apart.
     */
    public static synchronized String getVideoEditing(Context context) {
        File dir = new File(getEditDir(context));
        dir.mkdirs();
        VIDEO_BACKUP = VIDEO_EDITING;
        VIDEO_EDITING = new File(dir, "video_" + System.currentTimeMillis() + "_" + (count++) + ".mp4").getAbsolutePath();
        return VIDEO_EDITING;
    }

    /**
     * The widest track of the MP4 file (moov > trak > tkhd), in pixels; 0 when it can't be read.
     */
    public static int getWitdhVideo(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            return readWidth(in, 0, in.length());
        } catch (Exception e) {
            return 0;
        }
    }

    // Walks the boxes between start and end, going into moov and trak.
    private static int readWidth(RandomAccessFile in, long start, long end) throws IOException {
        int width = 0;
        long pos = start;
        while (pos + 8 <= end) {
            in.seek(pos);
            long size = in.readInt() & 0xFFFFFFFFL;
            int type = in.readInt();
            long header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            } else if (size == 0) {
                size = end - pos;
            }
            if (size < header) {
                break;
            }
            if (type == 0x6D6F6F76 || type == 0x7472616B) { // moov, trak
                width = Math.max(width, readWidth(in, pos + header, pos + size));
            } else if (type == 0x746B6864) { // tkhd
                // version 1 has 64-bit times: 32 bytes of times/ids instead of 20, then 52 bytes
                // of layer, volume and matrix before the 16.16 width.
                int version = in.readUnsignedByte();
                in.seek(pos + header + 4 + (version == 1 ? 32 : 20) + 52);
                width = Math.max(width, in.readInt() >>> 16);
            }
            pos += size;
        }
        return width;
    }

    /**
     * True while the storage the renders write to has 1.5 GB free.
     */
    public static boolean checkAliableFreeSpace() {
        return Environment.getExternalStorageDirectory().getUsableSpace() >= MIN_FREE_SPACE;
    }
}
