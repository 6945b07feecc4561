/*
 * Marks a failed call as no longer pending, then forwards the Throwable input to callback
 * unchanged.
 */
package app.bridevel

class FailureCallbackHandler(
    private val repository: BelbetorTripRepository,
    private val callback: (Throwable) -> Unit
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        val error = input as Throwable
        repository.decrementPendingCalls()
        callback.invoke(error)
    }
}
