/*
 * Exercises LazyPersistor over an in-memory Persistor whose saves can be made to throw from a
 * queue of prepared exceptions. A CountDownLatch, released in save's finally block, lets a test
 * wait for a background write whether it succeeded or failed. The tests check that loads pass
 * through to the underlying persistor and that a load sees every save asked for before it. They
 * also check that a failing write keeps the old value and does not block the next load.
 */
package persistence

import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LazyPersistorTest {
    private class MemoryPersistor(private val failures: MutableList<Exception> = mutableListOf()) : Persistor<String> {
        /**
         * Written by save and read from the test thread, hence volatile.
         */
        @Volatile var stored: String? = null
        var loads = 0
        /**
         * Released by the first save only; later count-downs leave it at zero.
         */
        val saved = CountDownLatch(1)
        override fun save(data: String?) {
            try {
                // Each queued failure is thrown by one save, in order; once the queue is empty,
                // saves store normally.
                if (failures.isNotEmpty()) throw failures.removeAt(0)
                stored = data
            } finally {
                saved.countDown()
            }
        }
        override fun load(): Persistor.Loaded<String> {
            loads++
            return Persistor.Loaded(stored)
        }
    }

    @Test
    fun savesInTheBackgroundAndLoadsThroughTheUnderlyingPersistor() {
        val memory = MemoryPersistor()
        val lazy = LazyPersistor(memory)
        assertNull(lazy.load().value)

        lazy.save("basket")
        assertTrue(memory.saved.await(5, TimeUnit.SECONDS))
        assertEquals("basket", lazy.load().value)
        // Both loads, the one before the save and the one after, reach the underlying persistor,
        // so the count is 2.
        assertEquals(2, memory.loads)
    }

    @Test
    fun aLoadSeesTheWritesAskedForBeforeIt() {
        val memory = MemoryPersistor().apply { stored = "old" }
        val lazy = LazyPersistor(memory)

        // Neither save is awaited, yet the load must return the last value, null, and neither
        // "old" nor "basket".
        lazy.save("basket")
        lazy.save(null)
        assertNull(lazy.load().value)
    }

    @Test
    fun writeErrorsNeverReachTheCallerAndReleaseTheLock() {
        // One checked and one unchecked exception, each run with its own persistor and
        // LazyPersistor.
        for (failure in listOf(IOException("disk full"), IllegalStateException("broken"))) {
            val memory = MemoryPersistor(mutableListOf(failure))
            memory.stored = "old"
            val lazy = LazyPersistor(memory)

            lazy.save("new")
            assertTrue(memory.saved.await(5, TimeUnit.SECONDS))
            // the failed write kept the old value, and the next load is not blocked by it
            assertEquals("old", lazy.load().value)
        }
    }
}
