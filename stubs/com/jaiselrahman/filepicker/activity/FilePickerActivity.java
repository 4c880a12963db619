// Stand-in for the jaiselrahman FilePicker library: lists the shared audio files (the only kind the app picks), as the "CONFIGS" extra asks.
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
    private static final String[] AUDIO_EXTENSIONS = {".mp3", ".m4a", ".aac", ".wav", ".ogg", ".flac"};

    private final List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Configurations configs = getIntent().getParcelableExtra("CONFIGS");

        List<String> folders = new ArrayList<>();
        // Only the shared Music and Downloads folders are walked, with every subfolder, on the
        // main thread; the library's picker lists files from the media store instead.
        folders.add(Environment.DIRECTORY_MUSIC);
        folders.add(Environment.DIRECTORY_DOWNLOADS);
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
            // Audio is recognised by file-name extension alone, and nothing else is ever listed,
            // so when showAudios is false the list comes out empty.
            if (configs.isShowAudios() && endsWithAny(file.getName().toLowerCase(Locale.ROOT), AUDIO_EXTENSIONS)) {
                if (selected != null && file.getAbsolutePath().equals(selected.getPath())) {
                    checked = files.size();
                }
                files.add(file);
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
                picked.add(new MediaFile(files.get(position).getAbsolutePath(), MediaFile.TYPE_AUDIO));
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

    private static boolean endsWithAny(String name, String[] extensions) {
        for (String extension : extensions) {
            if (name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
