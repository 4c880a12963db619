// Stand-in for the jaiselrahman FilePicker library: lists the shared media files the "CONFIGS" extra asks for.
package com.jaiselrahman.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/** Views are built in code: a single-choice list; a tap returns that file as "MEDIA_FILES". */
public class FilePickerActivity extends Activity {
    private static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png"};
    private static final String[] VIDEO_EXTENSIONS = {".mp4", ".3gp", ".mkv", ".webm", ".mov"};
    private static final String[] AUDIO_EXTENSIONS = {".mp3", ".m4a", ".aac", ".wav", ".ogg", ".flac"};

    private final List<File> files = new ArrayList<>();
    private final List<Integer> types = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Configurations configs = getIntent().getParcelableExtra("CONFIGS");

        List<String> folders = new ArrayList<>();
        folders.add(Environment.DIRECTORY_MUSIC);
        folders.add(Environment.DIRECTORY_DOWNLOADS);
        if (configs.isShowImages() || configs.isShowVideos()) {
            folders.add(Environment.DIRECTORY_PICTURES);
            folders.add(Environment.DIRECTORY_MOVIES);
            folders.add(Environment.DIRECTORY_DCIM);
        }
        List<File> found = new ArrayList<>();
        for (String folder : folders) {
            collect(Environment.getExternalStoragePublicDirectory(folder), found);
        }
        // Newest first.
        Collections.sort(found, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        MediaFile selected = configs.getSelectedMediaFile();
        List<String> names = new ArrayList<>();
        int checked = -1;
        for (File file : found) {
            int type = typeOf(file);
            if ((type == MediaFile.TYPE_AUDIO && configs.isShowAudios())
                    || (type == MediaFile.TYPE_IMAGE && configs.isShowImages())
                    || (type == MediaFile.TYPE_VIDEO && configs.isShowVideos())) {
                if (selected != null && file.getAbsolutePath().equals(selected.getPath())) {
                    checked = files.size();
                }
                files.add(file);
                types.add(type);
                names.add(file.getName());
            }
        }

        ListView listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        if (checked >= 0) {
            listView.setItemChecked(checked, true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<MediaFile> picked = new ArrayList<>();
                picked.add(new MediaFile(files.get(position).getAbsolutePath(), types.get(position)));
                Intent data = new Intent();
                data.putParcelableArrayListExtra("MEDIA_FILES", picked);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        setContentView(listView);
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else {
                out.add(child);
            }
        }
    }

    private static int typeOf(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        if (endsWithAny(name, AUDIO_EXTENSIONS)) {
            return MediaFile.TYPE_AUDIO;
        } else if (endsWithAny(name, VIDEO_EXTENSIONS)) {
            return MediaFile.TYPE_VIDEO;
        } else if (endsWithAny(name, IMAGE_EXTENSIONS)) {
            return MediaFile.TYPE_IMAGE;
        }
        return MediaFile.TYPE_FILE;
    }

    private static boolean endsWithAny(String name, String[] extensions) {
        for (String extension : extensions) {
            if (name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
