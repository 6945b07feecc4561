/*
 * Counts a failed trip call as finished, then passes its throwable to onError; other input fails
 * the cast.
 */
package app.bridevel

class ErrorCallbackHandler(
    private val repository: BelbetorTripRepository,
    private val onError: (Throwable) -> Unit
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        val throwable = input as Throwable
        repository.decrementPendingCalls()
        onError.invoke(throwable)
    }
}
