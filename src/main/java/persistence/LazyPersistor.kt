package persistence

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger
import java.io.IOException

/**
 * Writes run in the background without blocking the caller, one at a time in the order they were
 * asked for; a read waits for the writes asked for before it.
 */
class LazyPersistor<T>(private val underlyingPersistor: Persistor<T>) : Persistor<T> {

    private val mutex = Mutex()

    /** Writes and reads queue here in the order they are asked for (a lock alone let a read pass a write not yet started). */
    private val queue = Dispatchers.IO.limitedParallelism(1)

    override fun load(): Persistor.Loaded<T> {
        // Blocks the calling thread until the earlier writes and the load finish.
        return runBlocking(queue) {
            mutex.withLock { underlyingPersistor.load() }
        }
    }

    override fun save(data: T?) {
        // Write errors are logged and never reach the caller.
        GlobalScope.launch(queue) {
            mutex.withLock {
                try {
                    underlyingPersistor.save(data)
                } catch (e: IOException) {
                    Logger.error(e, "Couldn't persist data")
                } catch (e: Exception) {
                    Logger.error(e, "Failed to persist data to disk")
                }
            }
        }
    }

}
