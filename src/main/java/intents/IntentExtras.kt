package intents

import android.content.Intent
import android.os.Parcelable
import androidx.core.content.IntentCompat

/**
 * Reads intent extras the same way on every API level.
 */
object IntentExtras {
    @JvmStatic
    fun <T : Parcelable> getParcelableExtra(intent: Intent, key: String, clazz: Class<T>): T? =
        IntentCompat.getParcelableExtra(intent, key, clazz)
}
