/*
 * Gathers process-wide dispatchers and schedulers in one object, each read once when the object is
 * first accessed.
 */
package app.concurrent

import app.coroutine.Dispatchers
import app.util6.GlobalConfig
import dispatching.CoroutineContext2
import dispatching.CoroutineDispatcher
import scheduling.Scheduler

/**
 * Shared default dispatchers and schedulers.
 */
object SharedDefaults {

    val ioScheduler: CoroutineContext2 = Dispatchers.IO
    val computeScheduler: Scheduler = GlobalConfig.computation

    /**
     * Read from computeScheduler, which is declared above and so is already set.
     */
    val defaultComponents: Scheduler = computeScheduler.components

    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
}
