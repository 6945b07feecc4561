package app.viewstate

import app.flow.StateStream

/**
 * Exposes a nullable state stream; null means no state loaded yet.
 */
interface ViewStateController<T : ViewStateData> {
    val viewState: StateStream<T?>

    fun load()

    fun reset()
}
