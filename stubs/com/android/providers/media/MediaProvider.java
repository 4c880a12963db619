// Stand-in for the device's media store (the provider behind content://media): indexes the real files on
// shared storage, bucketed by folder as a device does; no database. The host (src/test Host) installs it in
// place of Robolectric's fake, which buckets every file under its top folder.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore.MediaColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Answers .../external/images/media and .../external/video/media with the matching files found under
 * shared storage, newest first (selection and sort order are not read), and .../media/ID with that
 * item alone; internal volumes are empty.
 * Inserted items get a file at RELATIVE_PATH/DISPLAY_NAME (or DATA) and stay hidden while pending.
 */
public class MediaProvider extends ContentProvider {
    private static final String[] COLUMNS = {MediaColumns.DATA, MediaColumns._ID,
            MediaColumns.BUCKET_DISPLAY_NAME, MediaColumns.DISPLAY_NAME, MediaColumns.SIZE,
            MediaColumns.DATE_TAKEN, MediaColumns.MIME_TYPE};
    private static final List<String> IMAGE_EXTENSIONS = List.of("jpg", "jpeg", "png", "gif", "webp");
    private static final List<String> VIDEO_EXTENSIONS = List.of("mp4", "3gp", "mkv", "webm", "mov");
    // The rest are kind/extension (video/mp4, image/png, ...).
    private static final Map<String, String> MIME_TYPES = Map.of("jpg", "image/jpeg", "3gp", "video/3gpp",
            "mkv", "video/x-matroska", "mov", "video/quicktime");

    // Every file handed an id so far, and the ids still pending.
    private final Map<Long, File> files = new HashMap<>();
    private final Set<Long> pending = new HashSet<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    // Shared storage: the external storage directory, which holds the public folders.
    private static File root() {
        return Environment.getExternalStorageDirectory();
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection,
                                     String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 2 || !"external".equals(segments.get(0))) {
            return cursor;
        }
        String kind = segments.get(1).equals("video") ? "video" : segments.get(1).equals("images") ? "image" : null;
        if (kind == null) {
            return cursor;
        }
        List<File> found = new ArrayList<>();
        collect(root(), getContext().getExternalCacheDir(), kind.equals("video") ? VIDEO_EXTENSIONS : IMAGE_EXTENSIONS, found);
        found.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        // .../media/ID asks for that one item.
        long only = segments.size() > 3 ? Long.parseLong(segments.get(3)) : -1;
        for (File file : found) {
            long id = idOf(file);
            if (pending.contains(id) || (only != -1 && id != only)) {
                continue;
            }
            cursor.newRow()
                    .add(MediaColumns.DATA, file.getAbsolutePath())
                    .add(MediaColumns._ID, id)
                    .add(MediaColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName())
                    .add(MediaColumns.DISPLAY_NAME, file.getName())
                    .add(MediaColumns.SIZE, file.length())
                    .add(MediaColumns.DATE_TAKEN, file.lastModified())
                    .add(MediaColumns.MIME_TYPE, MIME_TYPES.getOrDefault(extensionOf(file), kind + "/" + extensionOf(file)));
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        File file = values.containsKey(MediaColumns.DATA)
                ? new File(values.getAsString(MediaColumns.DATA))
                : new File(new File(root(), values.getAsString(MediaColumns.RELATIVE_PATH)),
                values.getAsString(MediaColumns.DISPLAY_NAME));
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException e) {
            return null;
        }
        long id = idOf(file);
        Integer isPending = values.getAsInteger(MediaColumns.IS_PENDING);
        if (isPending != null && isPending == 1) {
            pending.add(id);
        }
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = files.get(ContentUris.parseId(uri));
        if (file == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        long id = ContentUris.parseId(uri);
        if (!files.containsKey(id)) {
            return 0;
        }
        Integer isPending = values.getAsInteger(MediaColumns.IS_PENDING);
        if (isPending != null && isPending == 0) {
            pending.remove(id);
        }
        return 1;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        long id = ContentUris.parseId(uri);
        pending.remove(id);
        File file = files.remove(id);
        if (file == null) {
            return 0;
        }
        file.delete();
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private long idOf(File file) {
        for (Map.Entry<Long, File> entry : files.entrySet()) {
            if (entry.getValue().equals(file)) {
                return entry.getKey();
            }
        }
        files.put(nextId, file);
        return nextId++;
    }

    // The app's own cache folder is not shared media.
    private static void collect(File dir, File skip, List<String> extensions, List<File> out) {
        File[] children = dir == null || dir.equals(skip) ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, skip, extensions, out);
            } else if (extensions.contains(extensionOf(child))) {
                out.add(child);
            }
        }
    }

    private static String extensionOf(File file) {
        String name = file.getName();
        return name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }
}
