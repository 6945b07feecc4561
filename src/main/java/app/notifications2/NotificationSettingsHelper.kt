/*
 * Extension helpers for notification permission and settings. openNotificationSettings opens the
 * system notification settings for this app. registerPermissionLauncher and
 * requestNotificationPermission form a pair: the launcher must be registered first, and requesting
 * the permission only does anything on API 33 and above. showPermissionDialog explains a denial
 * and offers a route to settings.
 */
@file:JvmName("NotificationSettingsHelper")

package app.notifications2

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.dialog3.setStyledTitle
import app.login.base.NoOpClickListener
import app.permission.dialog.NotificationPermissionDeniedDialogDefaults
import app.permission.dialog.PermissionStatus
import timber.log.Timber

fun Context.openNotificationSettings() {
    Intent().apply {
        // From API 26 the public constant and package extra are used. Older releases get the raw
        // action string with the app_package and app_uid extras instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        } else {
            action = "android.settings.APP_NOTIFICATION_SETTINGS"
            putExtra("app_package", packageName)
            putExtra("app_uid", applicationInfo.uid)
        }
    }.also(::startActivity)
}

/**
 * registerForActivityResult must be called before the fragment reaches CREATED, for example during
 * field initialisation or onCreate. Results are mapped to a PermissionStatus by
 * PermissionResultCallback2.
 */
fun Fragment.registerPermissionLauncher(onResult: (PermissionStatus) -> Unit): ActivityResultLauncher<String> =
    registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        PermissionResultCallback2(this, onResult),
    )

fun ActivityResultLauncher<String>.requestNotificationPermission() {
    // POST_NOTIFICATIONS is only a runtime permission from API 33. Below that, notifications are
    // allowed without asking, so the request is just logged.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        try {
            launch(POST_NOTIFICATIONS, null)
        } catch(e: ActivityNotFoundException) {
            Timber.e(e)
        }
    } else {
        Timber.d("Requested notification permission for SDK version that has permission by default")
    }
}

fun Context.showPermissionDialog() {
    val viewData = NotificationPermissionDeniedDialogDefaults.notificationPermissionDeniedDialogViewData
    // The dialog is cancelable. The positive button hands this context to SettingsClickListener,
    // and the neutral button uses NoOpClickListener, so that button only dismisses the dialog.
    AlertDialog.Builder(this).setCancelable(true).apply {
        setStyledTitle(viewData.title.resolve(resources))
        setMessage(viewData.message.resolve(resources))
        setPositiveButton(
            viewData.positiveButtonText.resolve(resources),
            SettingsClickListener(this@showPermissionDialog),
        )
        setNeutralButton(viewData.neutralButtonText.resolve(resources), NoOpClickListener())
    }.show()
}
