package orderoverview

import kotlinx.coroutines.CancellationException

/**
 * A step of the order overview whose failure is handed to [onFailure] (a summary and the exception) instead of thrown
 *: [NotedStep.run] runs it.
 */
internal fun noteError(onFailure: (String, Throwable) -> Unit, block: suspend () -> Unit) = NotedStep(onFailure, block)

internal class NotedStep(private val onFailure: (String, Throwable) -> Unit, private val block: suspend () -> Unit) {
    suspend fun run() {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            onFailure(e.message ?: e.javaClass.simpleName, e)
        }
    }
}
