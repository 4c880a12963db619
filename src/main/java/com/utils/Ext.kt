/*
 * Publishes a video file into the shared Movies/Video Reverse album and records it in
 * LocalMediaProvider. Below Android Q, saveToMediaStore copies the file into the public Movies
 * folder and inserts a MediaStore row that points at that path. From Q on, it inserts a pending
 * row under a relative path, streams the bytes into it and then clears the pending flag.
 * Afterwards it adds the published path to LocalMediaProvider and, on the main thread, sends a
 * scan broadcast, shows a toast and asks MediaScannerConnection to scan the file.
 */
package com.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.widget.Toast
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Ext {

    /**
     * This is the album folder under Movies; LocalMediaProvider.loadAll keeps only rows whose
     * bucket name equals this value.
     */
    const val TAG_VIDEO_ALBUM = "Video Reverse";

    fun Context.saveToMediaStore(file: File) {
        //.Save the file to show on the gallery
        val sdf = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.getDefault())
        // The name has one-second resolution, so two saves within the same second produce the same
        // file name.
        val currentDateAndTime = sdf.format(Date())
        val videoOrigin = "Video_$currentDateAndTime.mp4"
        var copyFile = file
        // Below Q the file is copied by path and that path goes into DATA. From Q on, the bytes of
        // the source file are streamed into the new row below, and copyFile then names the
        // published file.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val storePath =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).path + "/$TAG_VIDEO_ALBUM" + File.separator + videoOrigin
            copyFile = File(storePath)
            if (copyFile.parentFile != null && !copyFile.parentFile!!.exists()) {
                copyFile.parentFile?.mkdirs()
            }
            // copyTo is called without overwrite, so it throws if a file with that name already
            // exists.
            file.copyTo(copyFile)
        }
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, videoOrigin)
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
        values.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, TAG_VIDEO_ALBUM)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.DATA, copyFile.path)
        } else {
            // IS_PENDING = 1 keeps the new row hidden until the bytes are written and the update
            // below resets the flag.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)
            values.put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_MOVIES + "/$TAG_VIDEO_ALBUM"
            )
        }

        // When external storage is not mounted, the row goes into the internal video table
        // instead.
        val contentUri = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Video.Media.INTERNAL_CONTENT_URI
        }

        // insert can return null; in that case the Q-and-later copy block is skipped, while the
        // provider update, broadcast, toast and scan after it still run.
        val videoTableUri =
            contentResolver.insert(contentUri, values)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            videoTableUri?.let {
                var os: OutputStream? = null
                var inputReader: FileInputStream? = null
                try {
                    os = contentResolver.openOutputStream(it)
                    // On Q and later, copyFile still names the caller's source file here, because
                    // only the pre-Q branch reassigned it.
                    inputReader = FileInputStream(copyFile)
                    // The file is copied in 10 * 1024 = 10240-byte chunks until read returns -1 at
                    // end of stream.
                    val buff = ByteArray(10 * 1024)
                    var read: Int
                    while (inputReader.read(buff).also { read = it } > 0) {
                        os?.write(buff, 0, read)
                    }
                    // values is reused, so it is cleared first; the update then carries only
                    // IS_PENDING = 0, which publishes the row.
                    values.clear()
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    contentResolver.update(it, values, null, null)
                    // From here on, copyFile names the published location that the toast and scan
                    // below report.
                    copyFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).path + "/$TAG_VIDEO_ALBUM" + File.separator + videoOrigin)

                } catch (e: Exception) {
                    // On any failure the half-written row is deleted, so no empty entry is left in
                    // the gallery, and nothing is cached or reported as saved.
                    contentResolver.delete(it, null, null)
                    e.printStackTrace()
                    return
                } finally {
                    try {
                        inputReader?.close()
                        os?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // This path names the same published file as copyFile.
        LocalMediaProvider.add(
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).path +
                        "/$TAG_VIDEO_ALBUM" + File.separator + videoOrigin
            )
        )

        // Posted to the main looper so that the Toast can be shown even when saving runs on a
        // worker thread.
        Handler(Looper.getMainLooper()).post {
            this.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, videoTableUri))
            Toast.makeText(this, "Video Saved in: " + copyFile.absolutePath, Toast.LENGTH_SHORT)
                .show()
            val paths = arrayOf(copyFile.absolutePath)
            MediaScannerConnection.scanFile(this, paths, null, null)
        }
    }
}
