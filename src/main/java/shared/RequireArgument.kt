package shared

import androidx.lifecycle.SavedStateHandle

/** The screen argument [key] of the saved state; a missing argument is an error. */
fun requireArgument(savedStateHandle: SavedStateHandle, key: String): Any =
    requireNotNull(savedStateHandle.get<Any>(key)) { "Missing argument $key" }
