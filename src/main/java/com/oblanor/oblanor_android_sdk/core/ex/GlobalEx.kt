/*
 * Helpers for choosing an image from storage, checking whether a timestamp is stale and debouncing
 * clicks. The storage helpers chain together: a permission check, then openStorage hands the
 * caller a GET_CONTENT intent for images, then handleStorageImageResult turns the returned Uri
 * into a Bitmap. debounce keeps one timestamp that every caller shares.
 */
package com.oblanor.oblanor_android_sdk.core.ex

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.MediaStore
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.eldevex.albertheijn.R
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.time.Duration.Companion.minutes

fun checkIfReadStoragePermissionsAreGranted(context: Context): Boolean {
    return ContextCompat.checkSelfPermission(
        context,
        android.Manifest.permission.READ_EXTERNAL_STORAGE
    ) == PackageManager.PERMISSION_GRANTED
}


/**
 * On API 29 and above the image is decoded through ImageDecoder, and below that through the older
 * MediaStore call. A missing file gives null, while any other IOException reaches the caller.
 */
@SuppressLint("Recycle")
@Throws(IOException::class)
fun handleStorageImageResult(context: Context, data: Uri): Bitmap? {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.contentResolver, data))
        else
            MediaStore.Images.Media.getBitmap(context.contentResolver, data)
    } catch (e: FileNotFoundException) {
        null
    }
}

/**
 * A null timeAdded always counts as stale. With the default of 30, the interval is 1,800,000 ms,
 * so a diff of 1,800,001 ms returns true and a diff of exactly 1,800,000 ms returns false.
 */
fun isOlderThanRefreshInterval(timeAdded: Long?, refreshInterval: Int = 30): Boolean {
    return if (timeAdded == null) {
        true
    } else {
        val diff =
            LocalDateTime.now().toInstant(ZoneOffset.UTC).toEpochMilli() - timeAdded
        val interval =
            refreshInterval.minutes.inWholeMilliseconds
        diff > interval //return if is older
    }
}

fun openStorage(open: (Intent?) -> Unit) {
    val intent = Intent(Intent.ACTION_GET_CONTENT).apply { type = "image/*" }
    // If open throws, it is called a second time with null.
    try {
        open(intent)
    } catch (e: Exception) {
        open(null)
    }
}

/**
 * This only reports a result and shows no dialog. It returns false when the system says a
 * rationale should be shown, and true otherwise.
 */
fun requestStoragePermissions(activity: FragmentActivity, granted: (Boolean) -> Unit) {
    if (ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            android.Manifest.permission.READ_EXTERNAL_STORAGE
        )
    ) {
        granted(false)
    } else {
        granted(true)
    }
}

fun showStoragePermissionExplanation(view: View, listener: () -> Unit) {
    // An indefinite length keeps the message on screen until it is dismissed, for example by the
    // OK action, which runs listener.
    val snackbar = Snackbar.make(view, R.string.storage_denied, Snackbar.LENGTH_INDEFINITE)
    snackbar.setAction(
        snackbar.context.getText(R.string.ok)
    ) {
        listener()
    }
    snackbar.show()
}

/**
 * Every debounce call shares this value, so a click on one view also blocks clicks on any other
 * view for 500 ms.
 */
private var lastClickAt = 0L

/**
 * Runs a view's click action unless another click ran one within the last 500 ms.
 */
fun debounce(view: View, action: () -> Unit) {
    val now = SystemClock.elapsedRealtime()
    // Zero means no click has run yet. elapsedRealtime is monotonic, so changes to the wall clock
    // do not affect the gap.
    if (lastClickAt == 0L || now - lastClickAt >= 500L) {
        lastClickAt = now
        action()
    }
}
