package orderoverview

import androidx.lifecycle.SavedStateHandle

/**
 * Drops the payment state kept under [key] (the challenge that waits on its result), once that result is in.
 */
internal fun SavedStateHandle.track(key: String) {
    remove<Any>(key)
}
