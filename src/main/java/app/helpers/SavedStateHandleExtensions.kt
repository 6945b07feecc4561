package app.helpers

import androidx.lifecycle.SavedStateHandle

@Suppress("UNCHECKED_CAST")
fun <T> SavedStateHandle.getRequired(key: String): T {
    // A stored null is treated the same as a missing key, so both throw IllegalStateException.
    return checkNotNull(get<T>(key)) { "Value with key $key not found." }
}

/**
 * The function of this file under the object name its callers use.
 */
object SavedStateHandleExtensions {

    @JvmStatic
    fun <T> getRequired(handle: SavedStateHandle, key: String): T = handle.getRequired(key)
}
