package callbacks

import android.app.Activity
import android.content.Intent
import android.provider.Settings

/** An activity's button action by kind: 1 opens the device's Wi-Fi settings (the self-scan promotion's store Wi-Fi). */
class ActivityAction(private val activity: Activity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
    }
}
