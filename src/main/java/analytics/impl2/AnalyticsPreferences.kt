/*
 * Keeps server-analytics settings in a private SharedPreferences file. Each preview getter and
 * setter maps onto one stored key: the preview value is kept under "deviceId" and the enabled flag
 * under "skip_batching". The debug-mode answer is read from a key that this class never writes.
 */
package analytics.impl2

import android.content.Context
import androidx.core.content.edit
import app.analytics.ServerAnalyticsPreferences

class AnalyticsPreferences(context: Context) : ServerAnalyticsPreferences {
    /**
     * The preferences file is looked up only on first access, not when the object is built.
     */
    private val sharedPreferences by lazy {
        context.getSharedPreferences("server_analytics_preferences", Context.MODE_PRIVATE)
    }
    private val fallbackId = ""

    override fun getPreviewHeader(): String =
        fallbackId

    override fun getPreviewValue(): String? =
        sharedPreferences.getString("deviceId", null)

    override fun setPreviewEnabled(enabled: Boolean) {
        // By default this `edit` extension applies the change with apply(), so the write to disk
        // is asynchronous.
        sharedPreferences.edit {
            putBoolean("skip_batching", enabled)
        }
    }

    override fun setPreviewValue(value: String?) {
        sharedPreferences.edit {
            putString("deviceId", value)
        }
    }

    override fun isPreviewEnabled(): Boolean =
        sharedPreferences.getBoolean("skip_batching", false)

    override fun isDebugMode(): Boolean =
        sharedPreferences.getBoolean("isLoggingSuspended", false)

}
