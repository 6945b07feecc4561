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
 * Reads wait for earlier queued writes holding the mutex, while writes run in the background
 * without blocking the caller.
 */
class LazyPersistor<T>(private val underlyingPersistor: Persistor<T>) : Persistor<T> {

    private val mutex = Mutex()

    override fun load(): Persistor.Loaded<T> {
        // Blocks the calling thread until the lock is free and the load finishes.
        return runBlocking {
            mutex.withLock { underlyingPersistor.load() }
        }
    }

    override fun save(data: T?) {
        // Write errors are logged and never reach the caller.
        GlobalScope.launch(Dispatchers.Default) {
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
