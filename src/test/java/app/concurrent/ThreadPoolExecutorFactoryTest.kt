/*
 * Checks that the executor ThreadPoolExecutorFactory returns for an IoModule runs a submitted task
 * on a thread named "IO thread" and then terminates after shutdown.
 */
package app.concurrent

import app.io.IoModule
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ThreadPoolExecutorFactoryTest {
    @Test
    fun theIoExecutorRunsTasksOnIoThreads() {
        val executor = ThreadPoolExecutorFactory.getValue(IoModule())
        try {
            // The five-second limit on get fails the test rather than letting it hang when no
            // thread takes the task.
            assertEquals("IO thread", executor.submit(Callable { Thread.currentThread().name }).get(5, TimeUnit.SECONDS))
        } finally {
            executor.shutdown()
        }
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS))
    }
}
