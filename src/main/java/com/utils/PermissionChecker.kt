/*
 * Checks and requests runtime permissions through EasyPermissions and picks the permission set by
 * Android version. From API 33 (TIRAMISU) on, media access uses READ_MEDIA_IMAGES,
 * READ_MEDIA_VIDEO and READ_MEDIA_AUDIO; below that, it uses the write and read external storage
 * pair. Each request method first calls its matching is… check and asks only when some permission
 * in its set is missing. The caller's request code is passed through so the result returns to that
 * Activity. All three request methods show the same rationale string.
 */
package com.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import com.vuong.slide.R
import pub.devrel.easypermissions.EasyPermissions

object  PermissionChecker {

    /**
     * The All sets are the reader sets plus CAMERA.
     */
    private val permissionOver33All = arrayOf(
        android.Manifest.permission.READ_MEDIA_IMAGES,
        android.Manifest.permission.READ_MEDIA_VIDEO,
        android.Manifest.permission.READ_MEDIA_AUDIO,
        android.Manifest.permission.CAMERA
    )
    private val permissionOtherAll = arrayOf(
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.CAMERA
    )

    private val permissionOver33Reader = arrayOf(
        android.Manifest.permission.READ_MEDIA_IMAGES,
        android.Manifest.permission.READ_MEDIA_VIDEO,
        android.Manifest.permission.READ_MEDIA_AUDIO
    )
    private val permissionOtherReader = arrayOf(
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        android.Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * This set is not split by version; the same pair is checked and requested on every API level.
     */
    private val permissionRecorder = arrayOf(
        android.Manifest.permission.RECORD_AUDIO,
        android.Manifest.permission.CAMERA
    )

    /**
     * requestPermission is the request code that EasyPermissions passes back with the permission
     * result.
     */
    fun requestAllReaderPermission(context: Activity, requestPermission: Int) {
        if (!isPermissionAllReader(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                EasyPermissions.requestPermissions(
                    context,
                    context.getString(R.string.permission_read_write),
                    requestPermission,
                    *permissionOver33All
                )
            } else {
                EasyPermissions.requestPermissions(
                    context,
                    context.getString(R.string.permission_read_write),
                    requestPermission,
                    *permissionOtherAll
                )
            }
        }
    }

    fun requestReaderPermission(context: Activity, requestPermission: Int) {
        if (!isPermissionReader(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                EasyPermissions.requestPermissions(
                    context,
                    context.getString(R.string.permission_read_write),
                    requestPermission,
                    *permissionOver33Reader
                )
            } else {
                EasyPermissions.requestPermissions(
                    context,
                    context.getString(R.string.permission_read_write),
                    requestPermission,
                    *permissionOtherReader
                )
            }
        }
    }

    fun requestPermissionRecorder(context: Activity, requestPermission: Int) {
        if (!isPermissionRecorder(context)) {
            // Asks for both permissions together when either one is missing.
            EasyPermissions.requestPermissions(
                context,
                context.getString(R.string.permission_read_write),
                requestPermission,
                *permissionRecorder
            )
        }
    }

    fun isPermissionRecorder(context: Context): Boolean {
        // hasPermissions is true only when every listed permission is granted.
        return EasyPermissions.hasPermissions(context, *permissionRecorder)
    }

    fun isPermissionAllReader(context: Context): Boolean {
        // For example, on API 33 this checks the three READ_MEDIA permissions plus CAMERA; on API
        // 30 it checks WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE and CAMERA.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            EasyPermissions.hasPermissions(context, *permissionOver33All)
        } else {
            EasyPermissions.hasPermissions(context, *permissionOtherAll)
        }
    }

    /**
     * This uses the same version split without CAMERA, so a caller with storage access but no
     * camera permission passes here but fails isPermissionAllReader.
     */
    fun isPermissionReader(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            EasyPermissions.hasPermissions(context, *permissionOver33Reader)
        } else {
            EasyPermissions.hasPermissions(context, *permissionOtherReader)
        }
    }
}
