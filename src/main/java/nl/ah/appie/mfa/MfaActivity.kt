/*
 * Reads the required uuid and code extras from the launching intent, cancels any active
 * notifications tagged "mfa", then shows MfaScreen inside the settings-driven theme; closing the
 * screen calls finishAffinity, ending this activity and those below it in the task.
 */
package nl.ah.appie.mfa

import android.app.NotificationManager
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.content.getSystemService
import app.mfa.InjectedActivity
import app.mfa.MfaScreen
import app.theme5.AppThemeFromSettings as AppTheme

class MfaActivity : InjectedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both extras are mandatory: if either is absent, checkNotNull throws
        // IllegalStateException and the activity crashes during onCreate.
        val uuid = checkNotNull(intent.getStringExtra("uuid")) { "Missing MFA UUID" }
        val code = checkNotNull(intent.getStringExtra("code")) { "Missing MFA code" }

        // activeNotifications exists only from API 23, so older devices skip the cleanup and keep
        // their notifications.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getSystemService<NotificationManager>()?.apply {
                activeNotifications
                    .filter { it.tag == "mfa" }
                    .forEach { notification ->
                        cancel(notification.tag, notification.id)
                    }
            }
        }

        setContent {
            AppTheme {
                MfaScreen(
                    uuid = uuid,
                    code = code,
                    onClose = { finishAffinity() },
                )
            }
        }
    }
}
