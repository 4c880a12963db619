// Stand-in for TedImagePicker: a chooser listing the video files in the device's shared Movies and DCIM folders.
package gun0912.tedimagepicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import gun0912.tedimagepicker.builder.listener.OnSelectedListener;

public class TedImagePicker {

    private TedImagePicker() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private static final String[] VIDEO_EXTENSIONS = {".mp4", ".3gp", ".mkv", ".webm", ".mov"};
        private static final String[] FOLDERS = {Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_DCIM};

        private final Context context;
        private String title;

        Builder(Context context) {
            this.context = context;
        }

        // The app only picks videos.
        public Builder video() {
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /** Shows the chooser; the tapped file goes to the listener as a file Uri. */
        public void start(final OnSelectedListener listener) {
            final List<File> files = new ArrayList<>();
            for (String folder : FOLDERS) {
                collect(Environment.getExternalStoragePublicDirectory(folder), files);
            }
            // Newest first, as a gallery lists them.
            Collections.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            String[] names = new String[files.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = files.get(i).getName();
            }
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setItems(names, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            listener.onSelected(Uri.fromFile(files.get(which)));
                        }
                    })
                    .show();
        }

        private void collect(File dir, List<File> out) {
            File[] children = dir == null ? null : dir.listFiles();
            if (children == null) {
                return;
            }
            for (File child : children) {
                if (child.isDirectory()) {
                    collect(child, out);
                } else {
                    String name = child.getName().toLowerCase(Locale.ROOT);
                    for (String extension : VIDEO_EXTENSIONS) {
                        if (name.endsWith(extension)) {
                            out.add(child);
                            break;
                        }
                    }
                }
            }
        }
    }
}
