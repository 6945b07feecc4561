package common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Carries out what a dialog's buttons ask for outside the dialog: opening this app's system
 * settings, where a denied permission can be granted.
 */
class DialogPresenter(private val context: Context) {

    fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
