/*
 * Presents a ThreadPoolExecutor only through the ExecutorService interface. Each override forwards
 * its arguments unchanged to the wrapped pool and returns that pool's result, so submission, bulk
 * invocation, shutdown and termination queries behave as the pool's own. No state is added here,
 * so the lifecycle follows the ExecutorService contract: tasks are accepted until shutdown or
 * shutdownNow, and then awaitTermination and isTerminated report when the work has finished.
 */
package app.concurrent

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class DelegatingExecutorService(executorService: ThreadPoolExecutor) : ExecutorService {

    /**
     * Typed as ExecutorService, so pool-specific settings of the wrapped executor cannot be
     * reached through this property.
     */
    val delegate: ExecutorService = executorService

    override fun awaitTermination(timeout: Long, unit: TimeUnit): Boolean {
        return delegate.awaitTermination(timeout, unit)
    }

    override fun execute(command: Runnable) {
        delegate.execute(command)
    }

    override fun <T> invokeAll(tasks: MutableCollection<out Callable<T>>): MutableList<Future<T>> {
        return delegate.invokeAll(tasks)
    }

    override fun isShutdown(): Boolean {
        return delegate.isShutdown
    }

    override fun isTerminated(): Boolean {
        return delegate.isTerminated
    }

    override fun shutdown() {
        delegate.shutdown()
    }

    override fun <T> invokeAny(tasks: MutableCollection<out Callable<T>>): T {
        return delegate.invokeAny(tasks)
    }

    override fun shutdownNow(): MutableList<Runnable> {
        return delegate.shutdownNow()
    }

    override fun submit(task: Runnable): Future<*> {
        return delegate.submit(task)
    }

    override fun <T> invokeAll(
        tasks: MutableCollection<out Callable<T>>, timeout: Long, unit: TimeUnit
    ): MutableList<Future<T>> {
        return delegate.invokeAll(tasks, timeout, unit)
    }

    override fun <T> invokeAny(
        tasks: MutableCollection<out Callable<T>>, timeout: Long, unit: TimeUnit
    ): T {
        return delegate.invokeAny(tasks, timeout, unit)
    }

    override fun <T> submit(task: Runnable, result: T): Future<T> {
        return delegate.submit(task, result)
    }

    override fun <T> submit(task: Callable<T>): Future<T> {
        return delegate.submit(task)
    }
}
