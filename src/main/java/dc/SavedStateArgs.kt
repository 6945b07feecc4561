package dc

import androidx.lifecycle.SavedStateHandle

/** Reads a screen's arguments from its saved state. */
object SavedStateArgs {
    /** The argument [key]; a missing one fails, naming the key. */
    fun getArgument(handle: SavedStateHandle, key: String): Any =
        handle.get<Any>(key) ?: throw IllegalArgumentException("Missing argument $key")
}
