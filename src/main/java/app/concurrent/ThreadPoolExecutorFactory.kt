package app.concurrent

import inject.InstanceFactory
import app.io.IoModule
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Builds the IO executor; the module argument is not used when the pool is made.
 */
class ThreadPoolExecutorFactory : InstanceFactory {

    companion object {
        @JvmStatic
        fun getValue(ioModule: IoModule): DelegatingExecutorService {
            // With zero core threads and an unbounded LinkedBlockingQueue, the pool never grows
            // past core size, so tasks wait in the queue and the maximum of Int.MAX_VALUE is never
            // reached.
            val executor = ThreadPoolExecutor(
                0, Int.MAX_VALUE,
                60L, TimeUnit.SECONDS, LinkedBlockingQueue(), IoThreadFactory()
            )
            return DelegatingExecutorService(executor)
        }
    }
}
