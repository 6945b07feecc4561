package app.settings

import C0.H0_2

/**
 * Holds the current items, the snackbar state (null until set) and a lock object.
 */
internal class SnackbarQueue<T> {
    val items = ArrayList<FadeInFadeOutItem<T>>()
    var snackbarState: H0_2? = null
    var lock: Any? = Any()
}
