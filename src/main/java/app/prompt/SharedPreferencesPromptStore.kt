/*
 * Keeps each prompt value under its own SharedPreferences key. Each setter runs its own edit
 * block, which the androidx edit extension applies asynchronously by default. Each getter reads
 * the key back and returns zero when nothing has been stored yet.
 */
package app.prompt

import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Store for prompt dismissal and response information, backed by [SharedPreferences].
 *
 * Keys in shared preferences:
 * - dismissedMillis: Long
 * - respondedNegativeMillis: Long
 * - respondedPositiveMillis: Long
 * - dismissedCount: Int
 * - respondedPositiveCount: Int
 */
class SharedPreferencesPromptStore(private val sharedPreferences: SharedPreferences) : PromptStore {

    /**
     * Apply updates the in-memory preferences at once, so a read in the same process sees the new
     * value even before the write reaches disk.
     */
    override fun setDismissedMillis(millis: Long) {
        sharedPreferences.edit { putLong("dismissedMillis", millis) }
    }

    override fun setRespondedNegativeMillis(millis: Long) {
        sharedPreferences.edit { putLong("respondedNegativeMillis", millis) }
    }

    /**
     * Returns 0 until a dismissal time has been written, so "never dismissed" reads the same as a
     * stored time of zero.
     */
    override fun getDismissedMillis(): Long =
        sharedPreferences.getLong("dismissedMillis", 0L)

    /**
     * The count starts at 0 and only changes through setDismissedCount; nothing here increments
     * it.
     */
    override fun getDismissedCount(): Int =
        sharedPreferences.getInt("dismissedCount", 0)

    override fun setDismissedCount(count: Int) {
        sharedPreferences.edit { putInt("dismissedCount", count) }
    }

    override fun getRespondedPositiveCount(): Int =
        sharedPreferences.getInt("respondedPositiveCount", 0)

    override fun setRespondedPositiveCount(count: Int) {
        sharedPreferences.edit { putInt("respondedPositiveCount", count) }
    }

    override fun setRespondedPositiveMillis(millis: Long) {
        sharedPreferences.edit { putLong("respondedPositiveMillis", millis) }
    }

    override fun getRespondedNegativeMillis(): Long =
        sharedPreferences.getLong("respondedNegativeMillis", 0L)

    override fun getRespondedPositiveMillis(): Long =
        sharedPreferences.getLong("respondedPositiveMillis", 0L)
}
