package util

import androidx.lifecycle.SavedStateHandle

/** Reads the saved state that a screen needs to run. */
object SavedStateUtils {
    fun requireValue(handle: SavedStateHandle, key: String): Any =
        handle.get<Any>(key) ?: throw IllegalStateException("No saved state under $key")
}
