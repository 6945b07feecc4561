package app.concurrent

import inject.InstanceFactory
import app.io.IoModule
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Builds the IO executor; the module argument is not used when the pool is made.
 */
class ThreadPoolExecutorFactory : InstanceFactory {

    companion object {
        @JvmStatic
        fun getValue(ioModule: IoModule): DelegatingExecutorService {
            // With zero core threads and a SynchronousQueue, each task is handed to an idle thread
            // or to a new one, up to Int.MAX_VALUE threads; idle threads end after 60 seconds.
            val executor = ThreadPoolExecutor(
                0, Int.MAX_VALUE,
                60L, TimeUnit.SECONDS, SynchronousQueue(), IoThreadFactory()
            )
            return DelegatingExecutorService(executor)
        }
    }
}
