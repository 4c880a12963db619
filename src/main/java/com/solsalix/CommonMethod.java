/*
 * Helper bound to a Context that extracts text after a "Watch: " marker, asks for storage or
 * contact permissions, and gathers .mp3 files from a directory tree.
 */
package com.solsalix;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CommonMethod {
    private String TAG = "CommonMethod";
    private Context context;
    private int id = 1;

    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    private ProgressBar progressBar;
    private ProgressDialog mProgressDialog;
    private ArrayList<String> songIdList = new ArrayList<>();

    public CommonMethod(Context context) {
        this.context = context;
    }

    public String shrinkSource(String source) {
        // The split limit of 2 keeps any later "Watch: " in the result, so "A Watch: B Watch: C"
        // gives "B Watch: C". Without the marker the array has one element, and index 1 throws
        // ArrayIndexOutOfBoundsException.
        return source.split("Watch: ", 2)[1];
    }

    private void makeRequest(Context context) {
        // The context is cast to Activity, so passing any other Context throws ClassCastException.
        ActivityCompat.requestPermissions((Activity) context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 131);
    }

    private void makeRequestReadContact(Context context) {
        ActivityCompat.requestPermissions((Activity) context, new String[]{"android.permission.READ_CONTACTS"}, 121);
    }

    private void makeRequestReadExternal(Context context) {
        ActivityCompat.requestPermissions((Activity) context, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 222);
    }

    // Recursively collects all .mp3 files below the given directory
    public List<File> getListFiles(File parentDir) {
        ArrayList<File> inFiles = new ArrayList<>();
        // listFiles returns null when the path is not a directory or cannot be read.
        File[] files = parentDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    inFiles.addAll(getListFiles(file));
                } else {
                    // The suffix test is case-sensitive, so a name ending in ".MP3" is skipped.
                    if (file.getName().endsWith(".mp3")) {
                        inFiles.add(file);
                    }
                }
            }
        } else {
            // When the listing is null, the code tries to create the path as directories and then
            // as a file, and the method returns an empty list.
            try {
                parentDir.mkdirs();
                parentDir.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return inFiles;
    }
}
