package app.coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher of the app's shared background work (CPU-bound: the tab bar's state). */
object DispatcherHolder {
    val dispatcher: CoroutineDispatcher get() = Dispatchers.Default
}
