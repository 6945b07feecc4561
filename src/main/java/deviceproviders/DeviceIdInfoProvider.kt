package deviceproviders

import android.content.Context
import androidx.core.content.edit
import java.util.UUID

/**
 * The id the analytics events name this installation by: a random id made on first use and kept
 * in the app's preferences. Written from its caller (`AppInfoProvider`).
 */
class DeviceIdInfoProvider(private val context: Context) {

    fun get(): String {
        val preferences = context.getSharedPreferences("analytics_device_info", Context.MODE_PRIVATE)
        return preferences.getString("device_id", null)
            ?: UUID.randomUUID().toString().also { deviceId -> preferences.edit { putString("device_id", deviceId) } }
    }
}
