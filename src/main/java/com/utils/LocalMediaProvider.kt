/*
 * Keeps one process-wide in-memory list of media files from the Video Reverse album and tells
 * registered listeners when it changes. loadAll rebuilds the list by running one query each on the
 * external and internal image and video tables, joining them in a MergeCursor and keeping rows
 * whose bucket equals Ext.TAG_VIDEO_ALBUM; it calls onLoading before the rebuild and onLoaded
 * after it. add puts a newly saved file at the front without a reload. delete removes files from
 * the list and from disk, then calls onDelete. Only loadAll takes the lock; add, delete and
 * listener changes do not.
 */
package com.utils

import android.content.Context
import android.database.MergeCursor
import android.provider.MediaStore
import java.io.File
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object LocalMediaProvider {

    /**
     * Held for the whole body of loadAll.
     */
    private val lock = ReentrantLock()

    // store all video
    private val listImage = mutableListOf<File>()
    /**
     * Listeners are called in the order they were added; adding the same one twice makes it fire
     * twice, and remove drops only one copy.
     */
    private var listListener = mutableListOf<LocalMediaProviderLoaderListener>()

    // lấy tất cả video
    val listVideo: List<File>
        get() = listImage

    // trạng thái load file
    fun isLoading(): Boolean {
        // Returns true only while loadAll is running.
        return isLoading
    }

    // interface để trả load file
    interface LocalMediaProviderLoaderListener {
        fun onLoading()
        fun onLoaded()
        fun onDelete()
    }

    private var isLoading = false

    fun addListener(localMediaProviderLoaderListener: LocalMediaProviderLoaderListener) {
        listListener.add(localMediaProviderLoaderListener)
    }

    fun removeListener(localMediaProviderLoaderListener: LocalMediaProviderLoaderListener) {
        listListener.remove(localMediaProviderLoaderListener)
    }

    fun loadAll(context: Context) {
        // A call made while a load is running returns at once instead of waiting. The flag is read
        // before the lock is taken, so two threads that arrive together can both pass this check,
        // and the second then waits on the lock.
        if (isLoading) return
        try {
            lock.withLock {
                // The thread already holds this reentrant lock, so tryLock succeeds and raises the
                // hold count to two. withLock releases one hold and the unlock in the finally
                // block releases the other.
                lock.tryLock()
                isLoading = true
                try {
                    // If one listener throws, the remaining listeners in this loop are skipped,
                    // but the load itself goes on.
                    listListener.forEach {
                        it.onLoading()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The list is emptied before the queries run, so readers of listVideo see it empty
                // or partly filled during a load.
                listImage.clear()
                // The Images column constants are used for the video tables too.
                val projection = arrayOf(
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.DATE_TAKEN,
                )
                // Each table is sorted newest first, but MergeCursor only joins them end to end,
                // so the combined order is external images, external videos, internal images,
                // internal videos.
                val sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC"
                val mergeCursor = MergeCursor(
                    arrayOf(
                        context.contentResolver.query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            projection,
                            null,
                            null,
                            sortOrder
                        ),
                        context.contentResolver.query(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            projection,
                            null,
                            null,
                            sortOrder
                        ),
                        context.contentResolver.query(
                            MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                            projection,
                            null,
                            null,
                            sortOrder
                        ),
                        context.contentResolver.query(
                            MediaStore.Video.Media.INTERNAL_CONTENT_URI,
                            projection,
                            null,
                            null,
                            sortOrder
                        ),
                    )
                )

                if (mergeCursor.moveToFirst()) {
                    try {
                        val bucket =
                            mergeCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                        do {
                            // The per-row catch skips a row that fails to read and goes on with
                            // the next row.
                            try {
                                val folder = mergeCursor.getString(bucket)
                                val name =
                                    mergeCursor.getString(mergeCursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME))
                                val path =
                                    mergeCursor.getString(mergeCursor.getColumnIndex(MediaStore.Images.Media.DATA))
                                val size =
                                    mergeCursor.getString(mergeCursor.getColumnIndex(MediaStore.Images.Media.SIZE))
                                // A row is kept only when its bucket is exactly the album that Ext
                                // saves into.
                                if (folder == Ext.TAG_VIDEO_ALBUM) {
                                    listImage.add(File(path))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } while (mergeCursor.moveToNext())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                mergeCursor.close()

                // Reset before the callbacks so that isLoading() already reports false inside
                // onLoaded.
                isLoading = false
                try {
                    listListener.forEach {
                        it.onLoaded()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } finally {
            // Repeated here so that an exception escaping the block cannot leave isLoading stuck
            // at true.
            isLoading = false
            lock.unlock()
        }
    }

    // hàm thêm file vào
    fun add(file: File) {
        // Duplicates are matched by absolute path, so adding the same file twice leaves one entry.
        val listed = listImage.find { it.absolutePath == file.absolutePath }
        if (listed == null) {
            // New files go to the front, so a file just saved through Ext is listed first; the
            // empty-list branch ends the same way as inserting at index 0.
            if (listImage.isEmpty()) {
                listImage.add(file)
            } else {
                listImage.add(0, file)
            }
        }
    }

    // hàm xóa list media
    fun delete(context: Context, list: List<File>) {
        for (media in list) {
            // Every entry with the same absolute path is removed from the list, and the file is
            // then deleted from disk if it exists.
            listImage.removeAll { it.absolutePath == media.absolutePath }
            val f = File(media.absolutePath)
            if (f.exists()) {
                f.delete()
            }
        }
        // onDelete fires once per call, after the whole list is processed, even when the list was
        // empty.
        listListener.forEach {
            it.onDelete()
        }
    }
}
