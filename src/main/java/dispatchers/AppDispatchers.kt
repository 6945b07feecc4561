package dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the app runs its coroutines on, under the names its callers use.
 */
object AppDispatchers {
    /** Blocking work: disk and network. */
    @JvmField
    val io: CoroutineDispatcher = Dispatchers.IO

    @JvmField
    val IO: CoroutineDispatcher = io

    @JvmField
    val background: CoroutineDispatcher = io

    @JvmField
    val backgroundContext: CoroutineDispatcher = io

    /** CPU-bound work. */
    @JvmField
    val default: CoroutineDispatcher = Dispatchers.Default

    @JvmField
    val DEFAULT: CoroutineDispatcher = default

    @JvmField
    val defaultDispatcher: CoroutineDispatcher = default

    @JvmField
    val computeScheduler: CoroutineDispatcher = default

    /** The UI thread. */
    @JvmField
    val main: CoroutineDispatcher = Dispatchers.Main

    @JvmField
    val dispatcher: CoroutineDispatcher = main

    @JvmField
    val launchDispatcher: CoroutineDispatcher = main
}
