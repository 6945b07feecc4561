/*
 * Holds the queued items, a recompose scope and a lock object.
 */
package app.settings

import androidx.compose.runtime.RecomposeScope

internal class SnackbarQueue<T> {
    val items = ArrayList<FadeInFadeOutItem<T>>()
    var snackbarState: RecomposeScope? = null
    var lock: Any? = Any()
}
