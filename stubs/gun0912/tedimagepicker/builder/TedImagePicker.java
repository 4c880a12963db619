// Stand-in for TedImagePicker: a chooser listing the device's videos from the media store.
package gun0912.tedimagepicker.builder;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import gun0912.tedimagepicker.builder.listener.OnSelectedListener;

public class TedImagePicker {

    private TedImagePicker() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String title;

        Builder(Context context) {
            this.context = context;
        }

        // The app only picks videos.
        public Builder video() {
            // Changes nothing, since start always queries videos; TedImagePicker itself lists
            // images unless video() is called.
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /** Shows the chooser, newest first; the tapped video goes to the listener as its media store Uri. */
        public void start(final OnSelectedListener listener) {
            final List<Long> ids = new ArrayList<>();
            final List<String> names = new ArrayList<>();
            try (Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME},
                    null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    ids.add(cursor.getLong(0));
                    names.add(cursor.getString(1));
                }
            }
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            listener.onSelected(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ids.get(which)));
                        }
                    })
                    .show();
        }
    }
}
